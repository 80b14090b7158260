/*
 * Electronic Code Book mode over a ModeCipher. Input collects in the inherited in buffer until a
 * full block is there, each full block is encrypted or decrypted alone into the out buffer, and
 * the update calls return what out holds. initEncrypt or initDecrypt must run first, since they
 * set the cipher's direction and empty both buffers. The final calls deal with padding through the
 * cipher's padder and set the cipher's state to 1.
 */
package prinevo.cipher;

import prinevo.ivgen.IV;

/**
 * The Electronic Code Book mode of operation: each block is encrypted on its own. It takes no
 * initialisation vector (any IV given is ignored). It is the block ciphers' default mode.
 ***/
public final class ECBMode extends Mode
{
	public ECBMode(ModeCipher c) throws ModeException
	{
		super(c);
	}

	public ECBMode()
	{
	}

	public void initEncrypt(IV iv) throws ModeException
	{
		init(true);
	}

	public void initDecrypt(IV iv) throws ModeException
	{
		init(false);
	}

	private void init(boolean encrypting) throws ModeException
	{
		try
		{
			// Any failure from the cipher or the buffers is rethrown as a ModeException that
			// carries only its message.
			c.initialise(encrypting);
			in.resetBuf();
			out.resetBuf();
		}
		catch (Exception e)
		{
			throw new ModeException("ECBMode::init - " + e.getMessage());
		}
	}

	public byte[] encryptUpdate(byte[] block, int offset, int length) throws ModeException
	{
		if (block == null)
			return Cipher.NullByte;
		crypt(block, offset, length, true);
		// When encrypting nothing is held back, so every block finished so far is returned.
		return flush(out.size());
	}

	/** When padding is used the last block is held back for decryptFinal. */
	public byte[] decryptUpdate(byte[] block, int offset, int length) throws ModeException
	{
		if (block == null || length == 0)
			return Cipher.NullByte;
		crypt(block, offset, length, false);
		// Keeping one block back lets decryptFinal strip padding from the true last block; e.g.
		// with 8-byte blocks and 24 bytes in out, 16 are returned and 8 stay.
		if (c.getPadder() != null)
			return flush(Math.max(0, out.size() - c.getBlockSize()));
		return flush(out.size());
	}

	private byte[] flush(int size) throws ModeException
	{
		byte[] ret = new byte[size];
		try
		{
			out.flushBuf(ret, out.size() - size);
		}
		catch (Exception e)
		{
			throw new ModeException("ECBMode::flush - " + e.getMessage());
		}
		return ret;
	}

	/** Runs every complete block through the cipher; a partial block waits in `in`. */
	private void crypt(byte[] block, int offset, int length, boolean encrypting) throws ModeException
	{
		byte[] inBlock = new byte[c.getBlockSize()], outBlock = new byte[c.getBlockSize()];
		while (length > 0)
		{
			// copy is the room left in the in buffer; e.g. with 8-byte blocks, 3 bytes waiting and
			// length 10, copy is 5, the block fills and is processed, and then copy is 8 for the
			// remaining 5 bytes.
			int copy = c.getBlockSize() - in.size();
			try
			{
				in.addToBuf(block, offset, Math.min(length, copy));
				if (in.isFull())
				{
					in.flushBuf(inBlock);
					if (encrypting)
						c.mode_encrypt(inBlock, outBlock);
					else
						c.mode_decrypt(inBlock, outBlock);
					out.addToBuf(outBlock, 0, outBlock.length);
				}
			}
			catch (Exception e)
			{
				throw new ModeException("ECBMode::crypt - " + e.getMessage());
			}
			// Advancing by copy instead of the bytes actually added only overshoots on the last
			// pass, where length drops to zero or below and the loop ends; in the example length
			// ends at -3 with 5 bytes waiting.
			length -= copy;
			offset += copy;
		}
	}

	public byte[] encryptFinal(byte[] block) throws ModeException
	{
		if (block != null)
			crypt(block, 0, block.length, true);
		// Without a padder, bytes left in the in buffer mean the input was not block aligned,
		// which is an error.
		if (c.getPadder() == null && in.size() != 0)
			throw new ModeException("ECBMode::encryptFinal(byte[]) - the input is not a multiple of BlockSize.");
		try
		{
			if (c.getPadder() != null)
			{
				// The partial block is copied into a zeroed block-sized array, and the padder is
				// told through end how many bytes are real; with end 0 it gets an all-zero array.
				int end = in.size();
				byte[] pad = new byte[c.getBlockSize()];
				if (end > 0)
					in.flushBuf(pad);
				byte[] padded = c.getPadder().pad(pad, end);
				// The padded bytes go back through crypt, so they are encrypted into out like any
				// other block.
				crypt(padded, 0, padded.length, true);
			}
			c.setState(1);
			return out.getBuf();
		}
		catch (Exception e)
		{
			throw new ModeException("ECBMode::encryptFinal(byte[]) - " + e.getMessage());
		}
	}

	public byte[] decryptFinal(byte[] block) throws ModeException
	{
		if (block != null)
			crypt(block, 0, block.length, false);
		// Ciphertext must be whole blocks, so input left in the in buffer or an out size that is
		// not a multiple of the block size is rejected.
		if (in.size() != 0 || (out.size() % c.getBlockSize()) != 0)
			throw new ModeException("ECBMode::decryptFinal(byte[]) - the input is not a multiple of BlockSize.");
		try
		{
			byte[] ret = out.getBuf();
			c.setState(1);
			// The block held back by decryptUpdate is now in out, so unpad sees the true end of
			// the plaintext.
			return c.getPadder() != null ? c.getPadder().unpad(ret) : ret;
		}
		catch (Exception e)
		{
			throw new ModeException("ECBMode::decryptFinal(byte[]) - " + e.getMessage());
		}
	}
}
