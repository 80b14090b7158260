package prinevo.cipher;

import prinevo.ivgen.IV;

/**
 * The Cipher Feed Back Mode of operation, supports k-bit feedback sizes
 * where k % 8 = 0.
 ***/
public final class CFBMode extends Mode 
{
	byte[] keyBuffer, feedBack, nextFeedBack;
	private int pos;
	private int FEED_BACK;

	/**
	 *	Construct a CFB Mode function using the ModeCipher passed.
	 *	@param c the cipher object to use
	 ***/
	public CFBMode(ModeCipher c) throws ModeException
	{
		super(c);
	}

	/**
	 *	Constructs the mode without a cipher.
	 ***/
	public CFBMode() 
	{
	}

	/**
	 *	initialize CFB mode for a new encryption operation. The
	 *	<code>iv</code> is passed here and supplies the initial feedback register
	 *	through <code>getIV</code>.
	 *	@param iv IV generator algorithm to use
	 ***/
	public void
	initEncrypt(IV iv) throws ModeException
	{
		if (iv == null) {
			throw new ModeException("CFB mode must be initialised with an Initialisation Vector!");
		}

		try
		{
			c.initialise(true);

			keyBuffer = new byte[c.getBlockSize()];
			feedBack = new byte[c.getBlockSize()];
			nextFeedBack = new byte[c.getBlockSize()];

			iv.getIV(feedBack);

			// The first keystream is produced before any data arrives, so the first byte can be
			// XORed at once.
			c.mode_encrypt(feedBack, keyBuffer);

			pos = 0;
			in.resetBuf();
			out.resetBuf();
		}
		catch (Exception e)
		{
			throw new ModeException("CFBMode::initEncrypt(IV) - " + e.getMessage());
		}
		
	}

	/**
	 *	Initialise for a decrypt. CFB decryption also runs the cipher in its
	 *	encrypt direction, so this sets up the same state as initEncrypt.
	 *	@param iv IV generator algorithm to use
	 ***/
	public void
	initDecrypt(IV iv) throws ModeException 
	{
		if (iv == null) {
			throw new ModeException("CFB mode must be initialised with an Initialisation Vector!");
		}

		try
		{
			// pos and the register carry over between update calls, so a feedback segment may span
			// several calls.
			c.initialise(true);

			keyBuffer = new byte[c.getBlockSize()];
			feedBack = new byte[c.getBlockSize()];
			nextFeedBack = new byte[c.getBlockSize()];

			iv.getIV(feedBack);

			c.mode_encrypt(feedBack, keyBuffer);

			pos = 0;
			in.resetBuf();
			out.resetBuf();
		}
		catch (Exception e)
		{
			throw new ModeException("CFBMode::initEncrypt(IV) - " + e.getMessage());
		}
	}

	/**
	 *	Update encrypt CFB mode with a byte array.
	 *	@param block plainText data to encrypt
	 *	@param start byte offset into the block
	 *	@param length number of bytes to encrypt
	 *	@exception ModeException CFBMode's encryptUpdate method unable to complete.
	 ***/
	public byte[]
	encryptUpdate(byte[] block, int start, int length) throws ModeException
	{
		if (block == null)
			return Cipher.NullByte;

		try
		{
			// The feedback size is converted from bits to bytes, so 64 bits gives 8. bits must be
			// at least 8 or the loops below never advance. Its byte count must not exceed the
			// block size, because keyBuffer and nextFeedBack are block-sized.
			FEED_BACK = this.bits >>> 3;
			byte[] inBuf = new byte[FEED_BACK];
			int copy = 0;

			while (length > 0)
			{
				copy = (length > FEED_BACK) ? FEED_BACK : length;

				System.arraycopy(block, start, inBuf, 0, copy);

				for (int k = 0; k < copy; k++)
				{
					// The ciphertext byte, not the plaintext, is what feeds back into the
					// register.
					inBuf[k] = (byte)(inBuf[k] ^ keyBuffer[pos]);
					nextFeedBack[pos] =  inBuf[k];

					// Once FEED_BACK ciphertext bytes have been gathered, the register is updated
					// and re-encrypted to give the next keystream. With 8 bits, this happens after
					// every byte.
					if (pos == (FEED_BACK-1))
					{
						Mode.shiftArrays(feedBack, nextFeedBack, FEED_BACK);
						c.mode_encrypt(this.feedBack, this.keyBuffer);
					}

					pos = (pos + 1) % FEED_BACK;
				}

				out.addToBuf(inBuf, 0, copy);

				// The loop advances by a full segment, so a short final chunk drives length
				// negative and stops it.
				length -= FEED_BACK;
				start += FEED_BACK;
			}

			block = new byte[out.size()];
			out.flushBuf(block);

			return block;
		}
		catch (Exception e)
		{
			throw new ModeException("CFBMode::encryptUpdate(byte[], int, int) - " + e.getMessage());
		}
	}

	/**
	 *	Update decrypt CFB mode with a byte array.
	 *	@param block cipherText data to decrypt
	 *	@param start byte offset into the block
	 *	@param length number of bytes to decrypt
	 *	@exception ModeException CFBMode's decryptUpdate method unable to complete.
	 ***/
	public byte[]
	decryptUpdate(byte[] block, int start, int length) throws ModeException
	{
		if (block == null)
			return Cipher.NullByte;

		try
		{
			FEED_BACK = this.bits >>> 3;
			byte[] outBuf = new byte[FEED_BACK];
			int copy = 0;

			while (length > 0)
			{
				copy = (length > FEED_BACK) ? FEED_BACK : length;

				System.arraycopy(block, start, outBuf, 0, copy);

				for (int k = 0; k < copy; k++)
				{
					// The ciphertext byte is saved before the XOR turns outBuf into plaintext.
					// Swapping these two lines would feed plaintext back and break decryption.
					nextFeedBack[pos] =  outBuf[k];
					outBuf[k] = (byte)(outBuf[k] ^ keyBuffer[pos]);

					if (pos == (FEED_BACK-1))
					{
						Mode.shiftArrays(feedBack, nextFeedBack, FEED_BACK);
						c.mode_encrypt(this.feedBack, this.keyBuffer);
					}

					pos = (pos + 1) % FEED_BACK;
				}

				out.addToBuf(outBuf, 0, copy);

				length -= FEED_BACK;
				start += FEED_BACK;
			}

			block = new byte[out.size()];
			out.flushBuf(block);

			return block;
		}
		catch (Exception e)
		{
			throw new ModeException("CFBMode::decryptUpdate(byte[], int, int) - " + e.getMessage());
		}
	}

	/**
	 *	Finalize encrypt for a CFB mode
	 *	@param block data to encrypt
	 *	@return encrypted data
	 *	@exception ModeException CFBMode's encryptFinal method unable to complete.
	 ***/
	public byte[]
	encryptFinal(byte[] block) throws ModeException
	{
		// CFB needs no padding; a final input of any length is processed byte by byte with the
		// same keystream state.
		try
		{
			if (block != null)
			{
				FEED_BACK = this.bits >>> 3;
				int length = block.length, start = 0, copy = 0;
				byte[] inBuf = new byte[FEED_BACK];

				while (length > 0)
				{
					copy = (length > FEED_BACK) ? FEED_BACK : length;

					System.arraycopy(block, start, inBuf, 0, copy);

					for (int k = 0; k < copy; k++)
					{
						inBuf[k] = (byte)(inBuf[k] ^ keyBuffer[pos]);
						nextFeedBack[pos] =  inBuf[k];

						if (pos == (FEED_BACK-1))
						{
							Mode.shiftArrays(feedBack, nextFeedBack, FEED_BACK);
							c.mode_encrypt(this.feedBack, this.keyBuffer);
						}

						pos = (pos + 1) % FEED_BACK;
					}

					out.addToBuf(inBuf, 0, copy);

					length -= FEED_BACK;
					start += FEED_BACK;
				}

			}

			return out.getBuf();
		}
		catch (Exception e)
		{
			throw new ModeException("CFBMode::encryptFinal(byte[]) - " + e.getMessage());
		}
	}

	/**
	 *	Finalize decrypt for a CFB mode
	 *	@param block data to decrypt
	 *	@return decrypted data
	 *	@exception ModeException CFBMode's decryptFinal method unable to complete.
	 ***/
	public byte[]
	decryptFinal(byte[] block) throws ModeException
	{
		try
		{
			if (block != null)
			{
				FEED_BACK = this.bits >>> 3;
				int length = block.length, start = 0, copy = 0;
				byte[] outBuf = new byte[FEED_BACK];

				while (length > 0)
				{
					copy = (length > FEED_BACK) ? FEED_BACK : length;

					System.arraycopy(block, start, outBuf, 0, copy);

					for (int k = 0; k < copy; k++)
					{
						nextFeedBack[pos] =  outBuf[k];
						outBuf[k] = (byte)(outBuf[k] ^ keyBuffer[pos]);

						if (pos == (FEED_BACK-1))
						{
							Mode.shiftArrays(feedBack, nextFeedBack, FEED_BACK);
							c.mode_encrypt(this.feedBack, this.keyBuffer);
						}

						pos = (pos + 1) % FEED_BACK;
					}

					out.addToBuf(outBuf, 0, copy);

					length -= FEED_BACK;
					start += FEED_BACK;
				}

			}

			return out.getBuf();
		}
		catch (Exception e)
		{
			throw new ModeException("CFBMode::decryptFinal(byte[]) - " + e.getMessage());
		}
	}
}
