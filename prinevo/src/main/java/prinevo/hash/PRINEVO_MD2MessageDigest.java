/*
 * Supplies MD2 by handing the algorithm name to JDKMessageDigest, which does the hashing.
 */
package prinevo.hash;

import java.security.NoSuchAlgorithmException;

/** The MD2 message digest. */
public final class PRINEVO_MD2MessageDigest extends JDKMessageDigest
{
	public PRINEVO_MD2MessageDigest() throws NoSuchAlgorithmException
	{
		super("MD2");
	}
}
