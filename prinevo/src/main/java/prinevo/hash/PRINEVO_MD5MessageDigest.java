/*
 * Supplies MD5 by handing the algorithm name to JDKMessageDigest, which does the hashing.
 */
package prinevo.hash;

import java.security.NoSuchAlgorithmException;

/** The MD5 message digest. */
public final class PRINEVO_MD5MessageDigest extends JDKMessageDigest
{
	public PRINEVO_MD5MessageDigest() throws NoSuchAlgorithmException
	{
		super("MD5");
	}
}
