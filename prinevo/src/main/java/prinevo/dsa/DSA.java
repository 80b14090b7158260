package prinevo.dsa;

import java.math.BigInteger;
import java.security.SecureRandom;

import prinevo.keygen.DSAPrivateKeyHolder;
import prinevo.mpa.mpa_num;
import prinevo.prng.prng;
import prinevo.utils.Obfuscator;

/** DSA (FIPS 186) domain parameter and per-signature value generation. */
public final class DSA
{
	private static final int Q_BITS = 160;
	private static final int CERTAINTY = 80;

	private DSA()
	{
	}

	/** Primes q (160 bits) and p (strength bits) with q | p-1, and g of order q mod p. */
	public static PRINEVO_DSAParams generateDSAParams(int strength) throws Exception
	{
		SecureRandom rand = prng.default_prng;
		BigInteger q = BigInteger.probablePrime(Q_BITS, rand), twoQ = q.shiftLeft(1), p;
		do
		{
			BigInteger x = new BigInteger(strength, rand).setBit(strength - 1);
			p = x.subtract(x.mod(twoQ)).add(BigInteger.ONE);
		}
		while (p.bitLength() != strength || !p.isProbablePrime(CERTAINTY));
		BigInteger e = p.subtract(BigInteger.ONE).divide(q), g;
		BigInteger h = BigInteger.TWO;
		while ((g = h.modPow(e, p)).equals(BigInteger.ONE))
			h = h.add(BigInteger.ONE);
		return new PRINEVO_DSAParams(toMpa(p), toMpa(q), toMpa(g));
	}

	/**
	 * k random in [1, q-1], r = (g^k mod p) mod q, kInverse = k^-1 mod q and
	 * s1 = kInverse * x * r mod q.
	 */
	public static SignValues generateSignValues(DSAPrivateKeyHolder key) throws Exception
	{
		PRINEVO_DSAParams params = (PRINEVO_DSAParams) key.getParams();
		BigInteger p = toBig(params.getP()), q = toBig(params.getQ()), g = toBig(params.getG());
		mpa_num xNum = (mpa_num) key.getX();
		Obfuscator.ifElementObfuscatedUnobfuscate(xNum);
		BigInteger x = toBig(xNum);
		Obfuscator.ifElementUnobfuscatedObfuscate(xNum);
		BigInteger k, r;
		do
		{
			do
				k = new BigInteger(q.bitLength(), prng.default_prng);
			while (k.signum() == 0 || k.compareTo(q) >= 0);
			r = g.modPow(k, p).mod(q);
		}
		while (r.signum() == 0);
		BigInteger kInverse = k.modInverse(q);
		BigInteger s1 = kInverse.multiply(x).multiply(r).mod(q);
		return new PRINEVO_SignValues(toMpa(r), toMpa(kInverse), toMpa(s1));
	}

	private static BigInteger toBig(mpa_num n) throws Exception
	{
		return new BigInteger(1, n.mpa_getbytearray(null));
	}

	private static mpa_num toMpa(BigInteger n) throws Exception
	{
		return new mpa_num(n.toByteArray());
	}
}
