/*
 * Sets the block size to 1 when a stream cipher is constructed.
 */
package prinevo.cipher;

public abstract class StreamCipher extends Cipher 
{
	public StreamCipher(String algorithm)
	{
		super(algorithm);
		setBlockSize(1);
	}
}
