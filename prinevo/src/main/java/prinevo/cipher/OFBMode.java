package prinevo.cipher;

import prinevo.ivgen.IV;

/**
 * Implments the output Feedback Cipher Mode.
 * It is the output of the encryption of the IV that 
 * goes into the feed back, not the actual output of the cipher.
 */
public final class OFBMode extends Mode
{

	/**
	 * The key stream and feed back buffers of the cipher.
	 */
	byte[] keyBuffer, feedBack, nextFeedBack;
	
	/**
	 * Current position within the feedback buffer.
	 */
	private int pos;
	
	/**
	 * the byte size of the feedback segment: (bits >>> 3).
	 */
	private int FEED_BACK;

	/**
	 * Constructs the mode for the given cipher.
	 */
	public OFBMode(ModeCipher c) throws ModeException
	{
		super(c);
	}

	/**
	 * Public Default constuctor.
	 */
	public OFBMode()
	{
		super();
	}

	/**
	 * Initialises the mode with the given IV, encrypting the IV into the key buffer.
	 */
	public void initEncrypt(IV iv) throws ModeException
	{
		if (iv == null)
			throw new ModeException("OFB mode must be initialised with an Initialisation Vector!");
		
		try
		{
			// OFB only ever encrypts, because the keystream is the encryption of the feedback. The
			// cipher is set for encryption here and in initDecrypt.
			c.initialise(true);
			
			// All three buffers are one cipher block long. FEED_BACK must not exceed this, since
			// pos indexes keyBuffer.
			keyBuffer = new byte[c.getBlockSize()];
			feedBack = new byte[c.getBlockSize()];
			nextFeedBack = new byte[c.getBlockSize()];
			
			// now encrypt the IV
			
			iv.getIV(feedBack);
			
			// The first keystream block is the encrypted IV.
			c.mode_encrypt(feedBack, keyBuffer);
			
			// Clears the keystream position and any bytes left in the buffers by an earlier
			// session.
			pos = 0;
			in.resetBuf();
			out.resetBuf();
		}
		catch(Exception e)
		{
			throw new ModeException("OFBMode::initEncrypt(IV) - "+e.getMessage());
		}
	}

	/**
	 * Same as initEncrypt(IV iv)
	 */	
	public void initDecrypt(IV iv) throws ModeException
	{
		if (iv == null)
			throw new ModeException("OFB mode must be initialised with an Initialisation Vector!");
		
		try
		{				
			// Decryption XORs with the same keystream, so the cipher still runs in the encrypt
			// direction.
			c.initialise(true);			
			
			keyBuffer = new byte[c.getBlockSize()];
			feedBack = new byte[c.getBlockSize()];
			nextFeedBack = new byte[c.getBlockSize()];
			
			iv.getIV(feedBack);
			// now encrypt the IV
			c.mode_encrypt(feedBack, keyBuffer);

			pos = 0;
			in.resetBuf();
			out.resetBuf();			
		}
		catch(Exception e)
		{
			throw new ModeException("OFBMode::initDecrypt(IV) - "+e.getMessage());
		}		
	}

	/**
	 * Encrypts an input sequence (byte array) of arbitary length.  The values 
	 * are kept within buffers in the class, so external transactions are minimal.
	 *
	 * @param input The actual Input.
	 * @param offset The offset of where to start from with the 'unprocessed' bytes.
	 * @param length How much of input to process.
	 */	 
	public byte[] encryptUpdate(byte[] input, int offset, int length) throws ModeException
	{
		if (input == null)
			return Cipher.NullByte;			

		// Recomputed on each call from bits, so a feedback change between calls takes effect. For
		// example, 64 bits gives 8-byte segments.
		FEED_BACK = bits >>> 3;
		
		byte[] buf = new byte[FEED_BACK]; 
		
		try
		{
			// first partition the buffer into blocks of FEED_BACK size.
			
			int DSIZE = length;
			
			// Input is taken in chunks of FEED_BACK bytes with a shorter tail. With length 20 and
			// FEED_BACK 8 the chunks are 8, 8, 4, and DSIZE goes 20, 12, 4, -4. offset still
			// advances by FEED_BACK after the tail, which does no harm because the loop then ends.
			while (DSIZE > 0)
			{
				int in_size = (DSIZE > FEED_BACK ? FEED_BACK : DSIZE);
				
				System.arraycopy(input, offset, buf, 0, in_size);
				
				// XOR buf with the key stream
				
				for (int i=0; i < in_size; ++i)
				{
					buf[i] ^= keyBuffer[pos];
					
					// Collects the used keystream, not the ciphertext, as OFB requires.
					nextFeedBack[pos] = keyBuffer[pos];	
											
					// At the last byte of a segment, the next keystream block is produced before
					// pos wraps to 0, so the following byte already uses it.
					if (pos == FEED_BACK - 1)
					{
						Mode.shiftArrays(feedBack, nextFeedBack, FEED_BACK);
	
						c.mode_encrypt(feedBack, keyBuffer);
					}

					// pos persists across calls, so a call that stops mid-segment resumes at the
					// same keystream byte next time.
					pos = (pos +1)%FEED_BACK;
				}
	
				out.addToBuf(buf, 0, in_size);	
				
				DSIZE-=FEED_BACK;
				offset+=FEED_BACK;
			}		

			byte[] output = new byte[out.size()];

			out.flushBuf(output);
			
			return output;
		}
		catch (Exception e)
		{
			throw new ModeException("OFBMode::encryptUpdate(byte[], int, int) - "+e.getMessage());				
		}
	}


	/**
	 * Decrypts an input sequence (byte array) of arbitary length.  The values 
	 * are kept within buffers in the class, so external transactions are minimal.
	 *
	 * @param input The actual Input.
	 * @param offset The offset of where to start from with the 'unprocessed' bytes.
	 * @param length How much of input to process.
	 */	 
	public byte[] decryptUpdate(byte[] input, int offset, int length) throws ModeException
	{
		if (input == null)
			return Cipher.NullByte;			
		
		FEED_BACK = bits >>> 3;
		
		byte[] buf = new byte[FEED_BACK]; 
		
	    try
	    {
			// first partition the buffer into blocks of FEED_BACK size.
			
			int DSIZE = length;
			
			while (DSIZE > 0)
			{
				
				int in_size = (DSIZE > FEED_BACK ? FEED_BACK : DSIZE);
	
				System.arraycopy(input, offset, buf, 0, in_size);				
	
				// XOR buf with the key stream
																
				for (int i=0; i < in_size; ++i)
				{
					// Its order against the XOR does not matter, since the XOR changes only buf.
					nextFeedBack[pos] = keyBuffer[pos];				
					
					buf[i] ^= keyBuffer[pos];		
					
					if (pos == FEED_BACK - 1)
					{
						Mode.shiftArrays(feedBack, nextFeedBack, FEED_BACK);
	
						c.mode_encrypt(feedBack, keyBuffer);					
					}		
					
					pos = (pos +1)%FEED_BACK;	
				}
	
				out.addToBuf(buf, 0, in_size);	
				
				DSIZE-=FEED_BACK;
				offset+=FEED_BACK;
			}
			
			byte[] output = new byte[out.size()];

			out.flushBuf(output);
	
			return output;
		}
	    catch (Exception e)
	    {
			throw new ModeException("OFBMode::decryptUpdate(byte[], int, int) - "+e.getMessage());		    	
	    }
                
	}	

	/**
	 * Encrypts an input sequence (byte array) of arbitary length.  The values 
	 * are kept within buffers in the class, so external transactions are minimal.
	 *
	 * @param input the input to process.
	 */	 
	public byte[] encryptFinal(byte[] input) throws ModeException
	{
		try
		{
			
			// A null input adds nothing, but whatever is already buffered in out is still
			// returned.
			if (input != null) 
			{
				// first partition the buffer into blocks of FEED_BACK size.
				
				int DSIZE = input.length;
				
				FEED_BACK = bits >>> 3;
				
				byte[] buf = new byte[FEED_BACK];
				
			    // Reads the whole input from index 0; this method takes no offset or length.
			    int x = 0;
			    
				while (DSIZE > 0)
				{
					int in_size = (DSIZE > FEED_BACK ? FEED_BACK : DSIZE);
					
					System.arraycopy(input, x, buf, 0, in_size);
				    
					// XOR buf with the key stream
					
					for (int i=0; i < in_size; ++i)
					{
						buf[i] ^= keyBuffer[pos];
										
						nextFeedBack[pos] = keyBuffer[pos];
						
						if (pos == FEED_BACK - 1)
						{
							Mode.shiftArrays(feedBack, nextFeedBack, FEED_BACK);
		
							c.mode_encrypt(feedBack, keyBuffer);
						}
						
						pos = (pos +1)%FEED_BACK;		
					}					
		
					out.addToBuf(buf, 0, in_size);						
		
					DSIZE-=FEED_BACK;
					x+=FEED_BACK;
				}			
				
			}
			
			// pos and the keystream are not reset here. A new session needs initEncrypt or
			// initDecrypt.
			return out.getBuf();		
		}
		catch (Exception me)
		{
			throw new ModeException("OFBMode::encryptFinal(byte[]) - "+me.getMessage());	
		}
	}


	/**
	 * Decrypts an input sequence (byte array) of arbitary length.  The values 
	 * are kept within buffers in the class, so external transactions are minimal.
	 *
	 * @param input the input to process.
	 */	 
	public byte[] decryptFinal(byte[] input) throws ModeException
	{
		try
		{
			if (input != null) 
			{
				
				FEED_BACK = bits >>> 3;
				
				// first partition the buffer into blocks of FEED_BACK size.
				
				int DSIZE = input.length;
				
			
				int x = 0;
	
				byte[] buf = new byte[FEED_BACK]; 
	
				while (DSIZE > 0)
				{
					int in_size = (DSIZE > FEED_BACK ? FEED_BACK : DSIZE);
	
					System.arraycopy(input, x, buf, 0, in_size);
	
					// XOR buf with the key stream
									
					for (int i=0; i < in_size; ++i)
					{
						nextFeedBack[pos] = keyBuffer[pos];
						
						buf[i] ^= keyBuffer[pos];
												
						if (pos == FEED_BACK - 1)
						{
							Mode.shiftArrays(feedBack, nextFeedBack, FEED_BACK);
		
							c.mode_encrypt(feedBack, keyBuffer);
						}
						
						pos = (pos +1)%FEED_BACK;	
					}
					
					out.addToBuf(buf, 0, in_size);																				
					
					DSIZE-=FEED_BACK;
					x+=FEED_BACK;
				}		
				
			}
			
			return out.getBuf();
		}
		catch (Exception me)
		{
			throw new ModeException("OFBMode::decryptFinal(byte[]) - "+ me.getMessage());
		}
	}
}
