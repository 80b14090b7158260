package prinevo.dsa;

import prinevo.mpa.mpa_num;

/**
 * DSA values for one signature: r = (g^k mod p) mod q, kInverse = k^-1 mod q and
 * s1 = kInverse * x * r mod q, so that s = kInverse * H(m) + s1 mod q.
 */
public final class PRINEVO_SignValues implements SignValues
{
	private final mpa_num r, kInverse, s1;

	public PRINEVO_SignValues(mpa_num r, mpa_num kInverse, mpa_num s1)
	{
		this.r = r;
		this.kInverse = kInverse;
		this.s1 = s1;
	}

	public mpa_num getR()
	{
		return r;
	}

	public mpa_num getKInverse()
	{
		return kInverse;
	}

	public mpa_num getS1()
	{
		return s1;
	}
}
