package prinevo.cipher;

import prinevo.ivgen.IV;

/**
 * The Cipher Block Chaining Mode of operation.
 ***/
public final class CBCMode extends Mode 
{
	/** old vector */
	private byte[] old;
 
	/** new vector */
	private byte[] current;

	/**
	 *	Construct a CBC Mode function using the ModeCipher passed.
	 *	@param c the cipher object to use
	 *	@exception ModeException CBCMode Constructor unable to complete.
	 ***/
	public CBCMode(ModeCipher c) throws ModeException
	{
		super(c);
	}

	/**
	 *	Constructs the mode without a cipher.
	 ***/
	public CBCMode()
	{
 	}

	/**
	 *	initialize CBC mode for a new encryption operation. The
	 *	<code>iv</code> is passed here and supplies the initial chaining vector
	 *	through <code>getIV</code>.
	 *	@param iv IV generator algorithm to use
	 *	@exception ModeException Mode's initEncrypt method unable to complete.
	 ***/
	public void
	initEncrypt(IV iv) throws ModeException
	{
		if (iv == null) {
			throw new ModeException("CBC must be initialised with an initialisation vector!");
		}

		try {
			// The cipher is initialised first so getBlockSize below sizes the chaining buffers for
			// this operation.
			c.initialise(true);

			old = new byte[c.getBlockSize()];
			current = new byte[c.getBlockSize()];

			// old starts as the IV and afterwards always holds the previous ciphertext block.
			// Resetting in and out discards any partial block left by an earlier operation.
			iv.getIV(old);
			in.resetBuf();
			out.resetBuf();
		}
		catch (Exception e)
		{
			throw new ModeException("CBCMode::initEncrypt(IV) - " + e.getMessage());
		}
		
	}

	/**
	 *	Initialise for a decrypt - because CBC encrypt and decrypt are
	 *	not symmetric we must call the correct routines
	 *	@param iv IV generator algorithm to use
	 *	@exception ModeException Mode's initDecrypt method unable to complete.
	 ***/
	public void
	initDecrypt (IV iv) throws ModeException
	{
		if (iv == null) {
			throw new ModeException("CBC must be initialised with an initialisation vector!");
		}

		try {
			c.initialise(false);

			old = new byte[c.getBlockSize()];
			current = new byte[c.getBlockSize()];

			// Decryption chains on the same IV as encryption, so old starts from it here too.
			iv.getIV(old);
			in.resetBuf();
			out.resetBuf();
		}
		catch (Exception e) 
		{
			throw new ModeException("CBCMode::initDecrypt(IV) - " + e.getMessage());
		}
		
	}

	/**update encryption with more bytes, returning the complete blocks produced so far*/
	public byte[]
	encryptUpdate(byte[] block, int offset, int length) throws ModeException
	{
		if (block == null)
			return Cipher.NullByte;

		cryptoEncrypt(block, offset, length);

		byte[] ret = new byte[out.size()];

		try
		{
			out.flushBuf(ret);
		}
		catch (Exception e) 
		{
			throw new ModeException("CBCMode::encryptUpdate(byte[], int, int) - " + e.getMessage());
		}

		return ret;
	}

	/**update decryption; when padding is used the last block is held back for decryptFinal */
	public byte[]
	decryptUpdate(byte[] block, int offset, int length) throws ModeException
	{
		if (block == null || length == 0)
			return Cipher.NullByte;

		cryptoDecrypt(block, offset, length);

		if (c.getPadder() != null)
		{
			// With padding, all of out except one block is returned. The held-back block is the
			// one decryptFinal must unpad. With block size 8 and 24 bytes in out, 16 are returned
			// and 8 are kept. With 8 or fewer in out, an empty array is returned.
			byte[] ret = new byte[(out.size() > c.getBlockSize()) ? out.size() - c.getBlockSize() : 0];

			try
			{
				out.flushBuf(ret, c.getBlockSize());
			}
			catch (Exception e) 
			{
				throw new ModeException("CBCMode::decryptUpdate(byte[], int, int) - " + e.getMessage());
			}

			return ret;
		}
		else
		{
			byte[] ret = new byte[out.size()];

			try
			{
				out.flushBuf(ret);
			}
			catch (Exception e) 
			{
				throw new ModeException("CBCMode::decryptUpdate(byte[], int, int) - " + e.getMessage());
			}
	
			return ret;
		}
	}

	/**
	 *	raw Encryption block function, we are after a cipher algorithm that will only accept multiples of
	 *	C.blockSize as lengths, the offset allows selective encryption of a block or piece of the block
	 *	@param block bytes to encrypt
	 *	@param offset byte offset into the block
	 *	@param length length of bytes to encrypt
	 *	@exception ModeException internal mode encryption operation had exception
	 ***/
	private void
	cryptoEncrypt(byte[] block, int offset, int length) throws ModeException
	{
		int start = 0;
		byte[] block2 = new byte[c.getBlockSize()];
		int copy = 0;
		
		while (length > 0)
		{
			// copy is the room left in the partial block, so input is consumed one block boundary
			// at a time. Bytes that do not fill a block stay in `in` for the next call.
			copy = c.getBlockSize() - in.size();
			try
			{
				in.addToBuf(block, offset, (length > copy) ? copy : length);
				if (in.isFull())
				{
					in.flushBuf(block2);

					for (int j = 0; j < c.getBlockSize(); j++)
					{
						// The plaintext is XORed with the previous ciphertext, or with the IV for
						// the first block, before it is encrypted.
						current[j] = (byte)(block2[j] ^ old[j]);
					}

					c.mode_encrypt(current, block2);

					System.arraycopy(block2, 0, old, 0, c.getBlockSize());

					out.addToBuf(block2, 0, block2.length);

				}

			}
			catch (Exception e)
			{
				throw new ModeException("CBCMode::cryptoEncrypt(byte[], int, int) - " + e.getMessage());
			}

			// On the last pass length can go below zero, which ends the loop.
			length -= copy;
			offset += copy;
		}
	}

	/**
	 *	Same as encrypt, but reversed
	 *	@param block bytes to decrypt
	 *	@param offset byte offset into the block
	 *	@param length length of bytes to decrypt
	 *	@exception ModeException internal mode decrypt operation had exception
	 ***/
	private void
	cryptoDecrypt(byte[] block, int offset, int length) throws ModeException
	{
		int copy, start = 0;
		byte[] block2 = new byte[c.getBlockSize()];
		
		while (length > 0)
		{
			copy = c.getBlockSize() - in.size();

			try
			{
				in.addToBuf(block, offset, (length > copy) ? copy : length);
				if (in.isFull())
				{
					in.flushBuf(block2);

					// mode_decrypt writes into current, so block2 still holds the ciphertext
					// needed as the next chaining value.
					c.mode_decrypt(block2, current);

					for (int j = 0; j < c.getBlockSize(); j++)
					{
						current[j] = (byte)(current[j] ^ old[j]);
					}

					// old may only be overwritten after the XOR above, which needs the previous
					// ciphertext block.
					System.arraycopy(block2, 0, old, 0, c.getBlockSize());

					out.addToBuf(current, 0, block2.length);
				}

			}
			catch (Exception e)
			{
				throw new ModeException("CBCMode::cryptoDecrypt(byte[], int, int) - " + e.getMessage());
			}

			length -= copy;
			offset += copy;

		}

	}

	/**
	 *	finalize encryption of block, using extra bytes and padding
	 *	@param block bytes to encrypt
	 *	@return resulting cipherText
	 *	@exception ModeException internal mode encryptFinal operation had exception
	 ***/
	public byte[]
	encryptFinal(byte[] block) throws ModeException
	{
		if (block != null)
			cryptoEncrypt(block, 0, block.length);

		try
		{
			if (c.getPadder() != null)
			{
				// The padder receives a zeroed block holding the end leftover bytes. It is called
				// even when end is 0. Without a padder, only whole blocks are ever encrypted.
				int end = in.size();
				byte[] pad = new byte[c.getBlockSize()];

				if (end > 0) {
					in.flushBuf(pad);
				}

				byte[] ret = c.getPadder().pad(pad, end);

				cryptoEncrypt(ret, 0, ret.length);
			}

			c.setState(1);

			return out.getBuf();

		}
		catch (Exception e)
		{
			throw new ModeException("CBCMode::encryptFinal(byte[]) - " + e.getMessage());
		}

	}

	/**
	 *	finalize decryption of block, using extra bytes and padding
	 *	@param block bytes to decrypt
	 *	@return resulting plainText
	 *	@exception ModeException internal mode decryptFinal operation had exception
	 ***/
	public byte[]
	decryptFinal(byte[] block) throws ModeException
	{
		if (block != null)
			cryptoDecrypt(block, 0, block.length);

		// Ciphertext must be a whole number of blocks; a leftover partial block is rejected.
		if (this.in.size() != 0)
		{
			throw new ModeException("CBCMode::decryptFinal(byte[]) - Internal error, in byte length is not empty, i.e. not a multiple of BlockSize.");
		}

		if ((out.size() % c.getBlockSize()) != 0)
		{
			throw new ModeException("CBCMode::decryptFinal(byte[]) - Internal error, out byte length is not a multiple of BlockSize.");
		}

		try
		{
			if (c.getPadder() != null)
			{
				// This buffer includes the block held back by decryptUpdate, so unpad sees the
				// last block.
				byte[] ret = out.getBuf();

				block = null;

				block = c.getPadder().unpad(ret);

				c.setState(1);

				return block;
			}
			else
			{
				c.setState(1);

				return out.getBuf();
			}
		}
		catch (Exception e)
		{
			throw new ModeException("CBCMode::decryptFinal(byte[]) - " + e.getMessage());
		}

	}
}
