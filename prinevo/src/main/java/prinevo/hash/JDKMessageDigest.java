package prinevo.hash;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Security;

/**
 * A digest computed by the JDK's own implementation of the algorithm, taken from the SUN
 * provider so that the PRINEVO provider, when first in the list, is not asked for itself.
 */
abstract class JDKMessageDigest extends MessageDigest implements Cloneable
{
	private MessageDigest digest;

	JDKMessageDigest(String algorithm) throws NoSuchAlgorithmException
	{
		super(algorithm);
		digest = MessageDigest.getInstance(algorithm, Security.getProvider("SUN"));
	}

	protected void engineUpdate(byte input)
	{
		digest.update(input);
	}

	protected void engineUpdate(byte[] input, int offset, int len)
	{
		digest.update(input, offset, len);
	}

	protected byte[] engineDigest()
	{
		return digest.digest();
	}

	protected void engineReset()
	{
		digest.reset();
	}

	protected int engineGetDigestLength()
	{
		return digest.getDigestLength();
	}

	public Object clone() throws CloneNotSupportedException
	{
		JDKMessageDigest copy = (JDKMessageDigest) super.clone();
		copy.digest = (MessageDigest) digest.clone();
		return copy;
	}
}
