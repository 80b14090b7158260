package prinevo.prng;

import java.security.SecureRandom;

/**
 * The library's random generators. default_prng and rand serve key, IV and padding generation;
 * weakrand only makes the masks of the in-memory obfuscation.
 */
public class prng extends SecureRandom
{
	private static final long serialVersionUID = 1L;

	public static final prng default_prng = new prng();
	public static final prng rand = default_prng;
	public static final prng weakrand = new prng();

	public prng()
	{
	}

	/** Returns n fresh random bytes. */
	public byte[] nextBytes(int n)
	{
		byte[] bytes = new byte[n];
		nextBytes(bytes);
		return bytes;
	}

	/** Mixes the seed into the generator's state; it never replaces it. */
	public void prng_seed(byte[] seed)
	{
		setSeed(seed);
	}
}
