package prinevo.prng;

import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * Blum-Blum-Shub generator: x <- x^2 mod n, where n = p*q and p = q = 3 mod 4. Each squaring
 * gives the low byte of x.
 */
public class bbs extends prng
{
	private static final long serialVersionUID = 1L;
	private static final int PRIME_BITS = 512;
	private static final BigInteger THREE = BigInteger.valueOf(3), FOUR = BigInteger.valueOf(4);

	private final BigInteger n;
	private BigInteger x;

	public bbs()
	{
		SecureRandom seeder = new SecureRandom();
		n = prime3mod4(seeder).multiply(prime3mod4(seeder));
		BigInteger s;
		do
			s = new BigInteger(n.bitLength() - 1, seeder);
		while (s.signum() == 0 || !s.gcd(n).equals(BigInteger.ONE));
		x = s.modPow(BigInteger.TWO, n);
	}

	private static BigInteger prime3mod4(SecureRandom seeder)
	{
		BigInteger p;
		do
			p = BigInteger.probablePrime(PRIME_BITS, seeder);
		while (!p.mod(FOUR).equals(THREE));
		return p;
	}

	public synchronized void nextBytes(byte[] bytes)
	{
		for (int i = 0; i < bytes.length; i++)
		{
			x = x.multiply(x).mod(n);
			bytes[i] = (byte) x.intValue();
		}
	}
}
