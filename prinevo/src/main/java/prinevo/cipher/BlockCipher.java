package prinevo.cipher;

import prinevo.padding.Padding;

/**
 * So called Symmetric Block Ciphers should inherit from here.
 ***/
public abstract class BlockCipher extends Cipher 
{
	/** which padding algorithm will be used (defaults to Padding.DEFAULT_ALGORITHM) */
	protected String paddingAlgorithm = Padding.DEFAULT_ALGORITHM;

	/** padding object */
	protected Padding pad;

	/**
	 *	Constructor allowing the setting of the block size.
	 *	@param name algorithm name
	 *	@param blockSize how big the block is (in bytes)
	 *	@exception Exception unable to complete this method.
	 ***/
	public BlockCipher(String name, int blockSize) throws Exception	
	{
		// blockSize keeps whatever Cipher's constructor gives it until the next line overwrites
		// it.
		super(name);
		this.blockSize = blockSize;
	}

	/**
	 *	Constructor allowing the setting of the block size and the padding algorithm to
	 *  use.
	 ***/
	public BlockCipher(String name, int blockSize, String paddingAlgorithm) throws Exception
	{
		super(name);
		this.blockSize = blockSize;
		// Replaces the Padding.DEFAULT_ALGORITHM set at the field, so an explicit null here
		// overrides the default.
		this.paddingAlgorithm = paddingAlgorithm;
	}

	/**
	 *	Constructor taking only the algorithm name.
	 *	@param name the algorithm's name
	 *	@exception Exception unable to complete this method.
	 ***/
	public BlockCipher(String name) throws Exception
	{
		super(name);
	}

	/**
	 *	This method sets the padding algorithm to use and clears the current padder.
	 *
	 *	@param paddingAlgorithm padding algorithm to use
	 *	@exception Exception setPaddingAlgorithm method unable to complete.
	 ***/
	public final void setPaddingAlgorithm(String paddingAlgorithm) throws Exception
	{
		// Dropping the old padder keeps it from being used under the new algorithm name. getPadder
		// returns null until pad is assigned again.
		this.pad = null;
		this.paddingAlgorithm = paddingAlgorithm;
	}

	/**
	 *	Retrieves the Padding Algorithm.
	 *	@return private variable pad
	 ***/
	public final Padding getPadder()
	{
		return pad;
	}
}
