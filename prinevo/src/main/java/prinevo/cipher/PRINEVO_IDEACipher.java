/*
 * IDEA as a ModeCipher with 8-byte blocks, ECB mode and the default padding unless others are
 * named. initialise(byte[], boolean) derives the subkeys from a 16-byte key and stores them in
 * subkeys, reordered and inverted when decrypting. crypt runs the same rounds in both directions,
 * so encryption and decryption differ only in the key schedule. mul, inverse, word and put supply
 * the 16-bit arithmetic and the big-endian packing.
 */
package prinevo.cipher;

import java.math.BigInteger;

import prinevo.padding.Padding;

/**
 * The IDEA cipher: 64-bit blocks, a 128-bit key, eight rounds of multiplication modulo 2^16+1,
 * addition modulo 2^16 and exclusive or, then an output transformation.
 */
public final class PRINEVO_IDEACipher extends ModeCipher implements SymmetricCipher
{
	/**
	 * SUBKEYS is 52: six per round plus four for the output transformation.
	 */
	private static final int ROUNDS = 8, SUBKEYS = 6 * ROUNDS + 4;

	/**
	 * crypt reads these in order, so a key must be set through initialise(byte[], boolean) before
	 * any block is processed.
	 */
	private final int[] subkeys = new int[SUBKEYS];

	public PRINEVO_IDEACipher() throws Exception
	{
		super("IDEA", 8, Padding.DEFAULT_ALGORITHM, "ECB");
	}

	public PRINEVO_IDEACipher(String paddingAlgorithm, String cipherMode) throws Exception
	{
		super("IDEA", 8, paddingAlgorithm, cipherMode);
	}

	/** Not used by this cipher; the key schedule is made in initialise(byte[], boolean). */
	protected void initialise(boolean encrypting) throws ModeException
	{
	}

	/** The 52 encryption subkeys, inverted into the decryption order when decrypting. */
	protected void initialise(byte[] key, boolean encrypting) throws ModeException
	{
		if (key.length != 16)
			throw new ModeException("PRINEVO_IDEACipher::initialise - the key must be 16 bytes long");
		int[] z = new int[SUBKEYS];
		for (int i = 0; i < SUBKEYS; i++)
		{
			// subkey i is the 16 bits at bit offset 16*(i%8) of the key rotated left by 25*(i/8)
			int bit = (16 * (i % 8) + 25 * (i / 8)) % 128, value = 0;
			// Bits are read most significant first and wrap from bit 127 back to bit 0; e.g.
			// subkey 9 starts at bit (16 + 25) % 128 = 41.
			for (int b = 0; b < 16; b++)
			{
				int pos = (bit + b) % 128;
				value = (value << 1) | ((key[pos >> 3] >> (7 - (pos & 7))) & 1);
			}
			z[i] = value;
		}
		if (encrypting)
		{
			System.arraycopy(z, 0, subkeys, 0, SUBKEYS);
			return;
		}
		// Decryption group r comes from encryption group 8-r: the two multiplicative keys are
		// inverted mod 2^16+1, the two additive keys negated mod 2^16, and the additive pair
		// swapped in every group but the first and last.
		for (int r = 0; r <= ROUNDS; r++)
		{
			int from = 6 * (ROUNDS - r), to = 6 * r;
			boolean swap = r != 0 && r != ROUNDS;
			subkeys[to] = inverse(z[from]);
			subkeys[to + 1] = (0x10000 - z[from + (swap ? 2 : 1)]) & 0xffff;
			subkeys[to + 2] = (0x10000 - z[from + (swap ? 1 : 2)]) & 0xffff;
			subkeys[to + 3] = inverse(z[from + 3]);
			if (r < ROUNDS)
			{
				// The two multiply-add keys come unchanged from the end of the preceding
				// encryption round, because that layer undoes itself.
				subkeys[to + 4] = z[from - 2];
				subkeys[to + 5] = z[from - 1];
			}
		}
	}

	/** Multiplication modulo 2^16+1, where 0 stands for 2^16. */
	private static int mul(int a, int b)
	{
		// The product is taken in a long because 65536 * 65536 = 2^32 overflows an int; a result
		// of 65536 masks back to 0.
		long p = (long) (a == 0 ? 0x10000 : a) * (b == 0 ? 0x10000 : b) % 0x10001;
		return (int) p & 0xffff;
	}

	private static int inverse(int a)
	{
		// 65537 is prime, so every value, including 0 standing for 65536, has an inverse.
		return BigInteger.valueOf(a == 0 ? 0x10000 : a).modInverse(BigInteger.valueOf(0x10001)).intValue() & 0xffff;
	}

	private int crypt(byte[] in, byte[] out)
	{
		int x1 = word(in, 0), x2 = word(in, 2), x3 = word(in, 4), x4 = word(in, 6), k = 0;
		for (int r = 0; r < ROUNDS; r++)
		{
			x1 = mul(x1, subkeys[k++]);
			x2 = (x2 + subkeys[k++]) & 0xffff;
			x3 = (x3 + subkeys[k++]) & 0xffff;
			x4 = mul(x4, subkeys[k++]);
			int t0 = mul(x1 ^ x3, subkeys[k++]);
			int t1 = mul((t0 + (x2 ^ x4)) & 0xffff, subkeys[k++]);
			t0 = (t0 + t1) & 0xffff;
			x1 ^= t1;
			x4 ^= t0;
			// x2 and x3 trade places at the end of each round; the output step writes x3 before
			// x2, which swaps them back.
			int t = x2 ^ t0;
			x2 = x3 ^ t1;
			x3 = t;
		}
		put(out, 0, mul(x1, subkeys[k++]));
		// put keeps only the low 16 bits, so these additions need no mask.
		put(out, 2, x3 + subkeys[k++]);
		put(out, 4, x2 + subkeys[k++]);
		put(out, 6, mul(x4, subkeys[k]));
		return 8;
	}

	private static int word(byte[] b, int off)
	{
		return ((b[off] & 0xff) << 8) | (b[off + 1] & 0xff);
	}

	private static void put(byte[] b, int off, int value)
	{
		b[off] = (byte) (value >> 8);
		b[off + 1] = (byte) value;
	}

	protected int mode_encrypt(byte[] cleartext, byte[] ciphertext) throws ModeException
	{
		// An empty block yields 0 bytes; any other block yields 8.
		return cleartext.length == 0 ? 0 : crypt(cleartext, ciphertext);
	}

	protected int mode_decrypt(byte[] ciphertext, byte[] cleartext) throws ModeException
	{
		return ciphertext.length == 0 ? 0 : crypt(ciphertext, cleartext);
	}
}
