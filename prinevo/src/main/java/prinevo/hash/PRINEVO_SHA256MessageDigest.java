/*
 * Supplies SHA-256 by handing the algorithm name to JDKMessageDigest, which does the hashing.
 */
package prinevo.hash;

import java.security.NoSuchAlgorithmException;

/** The SHA-256 message digest. */
public final class PRINEVO_SHA256MessageDigest extends JDKMessageDigest
{
	public PRINEVO_SHA256MessageDigest() throws NoSuchAlgorithmException
	{
		super("SHA-256");
	}
}
