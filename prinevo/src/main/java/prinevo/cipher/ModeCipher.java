package prinevo.cipher;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import prinevo.ivgen.IV;
import prinevo.keygen.SecretKey;
import prinevo.padding.Padding;

/**
 * Binds a block cipher to a Mode. state is 1 when no session is open, 2 while encrypting and 3
 * while decrypting; the update and final calls check it before using mode.
 */
public abstract class ModeCipher extends BlockCipher
{
	protected Mode mode ;
	/**
	 * Name passed to Mode.getInstance whenever mode is null. Only the four-argument constructor
	 * and setCipherMode set it.
	 */
	protected String cipher_mode;

	public ModeCipher(String algorithm, int blockSize) throws Exception
	{
		super(algorithm, blockSize);
	}
	
	public ModeCipher(String algorithm, int blockSize, String provider) throws Exception
	{
		super(algorithm, blockSize, provider);
	}
	
	public ModeCipher(String algorithm, int blockSize, String provider, String cipher_mode) throws Exception
	{
		super(algorithm, blockSize, provider);		
		this.cipher_mode = cipher_mode;
	}

	/**
	 * Unlike the other constructors, this one sets the default padding name and leaves the block
	 * size to BlockCipher.
	 */
	public ModeCipher(String algorithm) throws Exception 
	{
		super(algorithm);		
		paddingAlgorithm = Padding.DEFAULT_ALGORITHM;
	}

	/**
	 * The mode is used as given. The init methods call mode.initialise(this) only on modes they
	 * create themselves.
	 */
	public final void setMode(Mode mode) throws ModeException
	{
		this.mode = mode ;
	}
	
	public final void setCipherMode(String cipher_mode) throws ModeException
	{
		if (cipher_mode != null) 
		{
			// Dropping the current mode makes the next init or setFeedBackBits build a new one
			// from this name. Clearing it during an open session makes the next update or final
			// call hit a null mode. A null name leaves both fields unchanged.
			mode = null ;
			this.cipher_mode = cipher_mode;
		}
	}
	
	/**
	* Encrypts one block of data.  Objects that extend ModeCipher will
	* use this method as the implimentation to the algorithm.
	* 
	* @param block The message bytes to encyrpt.
	* @param out The array to place the encrypted message.
	*/ 
	protected abstract int mode_encrypt(byte[] block, byte[] out) throws ModeException;	
		
	/**
	* Decrypts one block of data.  Objects that extend ModeCipher will
	* use this method as the implimentation to the algorithm.
	* 
	* @param block The message bytes to decrypt.
	* @param out The array to place the decrypted message.
	*/ 
	protected abstract int mode_decrypt(byte[] block, byte[] out)  throws ModeException;

	/**
	* Initialises the Cipher, this is called in for both encryption and decryption.
	*/
	protected abstract void initialise(boolean encryption) throws ModeException;
	
	/**
	* Sets the feed back size in bits.
	* @param bits the length in bits of the feed back.
	*/
	public void setFeedBackBits(int bits) throws ModeException
	{
		// A new mode must be bound to this cipher before its feedback size can be set.
		if (mode == null)
		{
			try  
			{
					mode = Mode.getInstance(cipher_mode);
			}
			catch (Exception e)
			{
				// Lookup failures are reported as ModeException, keeping only the original
				// message.
				throw new ModeException("ModeCipher::setFeedBackBits(bits) - "+e.getMessage()); 
			}
			mode.initialise(this);
			mode.setModeFeedBack(bits);
		}
		else
			mode.setModeFeedBack(bits);
	}
		
	/**
	* Initialises the Cipher with the given key, this is called in for both
	* encryption and decryption.
	*/
	protected abstract void initialise(byte[] key, boolean encryption)  throws ModeException;
	
	/**
	* Initalises this Cipher for encryption.  It is compulsory that this method is
	* called before either of the encryptFinal methods or the 
	* encrypt/decryptUpdate methods.
	*
	* @param key The secret key to initalise this Cipher with.
	* @exception InvalidKeyException If the key is invalid.
	*/
	public void initEncrypt(Key key)
	throws InvalidKeyException
	{				
		if (!(key instanceof SecretKey))
			throw new InvalidKeyException("ModeCipher::initEncrypt(Key) can only be initialised by a SecretKey");
		
		byte[] secretKey = ((SecretKey)key).getSecretKey();

		try
		{
			// A padding object set earlier is kept. A lookup happens only when none exists and a
			// name is set.
			if (pad == null && paddingAlgorithm != null)
			{
				pad = Padding.getInstance(paddingAlgorithm);
			}
			
			if (mode == null )
			{
				mode = Mode.getInstance(cipher_mode);
				mode.initialise(this);
			}
			
			// Without an IV the mode is started before the key is loaded, the reverse of the IV
			// overload.
			mode.initEncrypt(null);			
		}
		catch (NoSuchAlgorithmException nsae)
		{
			throw new InvalidKeyException(nsae.getMessage());
		}
		catch (ModeException me)
		{
			throw new InvalidKeyException(me.getMessage());
		}			
		
		try
		{
			// state changes only after every step succeeds, so a failed init leaves the previous
			// state in place.
			initialise(secretKey, true);		
		}
		catch (ModeException me)
		{
			throw new InvalidKeyException(me.getMessage());
		}
		
		// 2: encrypting
		state = 2;
	}
	
	/**
	* Initalises this Cipher for encryption.  It is compulsory that this method is
	* called before either of the encryptFinal methods or the 
	* encrypt/decryptUpdate methods.
	*
	* @param key The secret key to initalise this Cipher with.
	* @param iv The initialisation vector to use with this Mode.
	* @exception InvalidKeyException If the key is invalid.
	*/
	public void initEncrypt(Key key, IV iv) throws InvalidKeyException
	{	
		if (!(key instanceof SecretKey))
			throw new InvalidKeyException("ModeCipher::initEncrypt(Key) can only be initialised by a SecretKey");
		
		byte[] secretKey = ((SecretKey)key).getSecretKey();

		try
		{
			if (pad == null && paddingAlgorithm != null)
				pad = Padding.getInstance(paddingAlgorithm);
			
			if (mode == null)
			{
				mode = Mode.getInstance(cipher_mode);
				mode.initialise(this);
			}
			
			// The key must be loaded before mode.initEncrypt, because a mode such as OFB encrypts
			// the IV with this cipher during its own init.
			initialise(secretKey, true);
						
			mode.initEncrypt(iv);
			
		}
		catch (Exception e)
		{	
			// Every failure, including one from initialise, surfaces as InvalidKeyException with
			// the cause's message appended.
			throw new InvalidKeyException("ModeCipher::initEncrypt(Key) - failed to initialise mode "+ e.getMessage());
		}		
		
		// 2: encrypting
		state = 2;		
	}
	
	/**
	* Initalises this Cipher for decryption.  It is compulsory that this method is
	* called before either of the decryptFinal methods or the 
	* encrypt/decryptUpdate methods.
	*
	* @param key The secret key to initalise this Cipher with.
	* @exception InvalidKeyException If the key is invalid.
	*/
	public void initDecrypt(Key key)
	throws InvalidKeyException
	{		
		if (!(key instanceof SecretKey))
			throw new InvalidKeyException("ModeCipher::initDecrypt(Key) can only be initialised by a SecretKey");

		byte[] secretKey = ((SecretKey)key).getSecretKey();
		
		try
		{
			if (pad == null && paddingAlgorithm != null)
				pad = Padding.getInstance(paddingAlgorithm);
				
			if (mode == null)
			{
				mode = Mode.getInstance(cipher_mode);
				mode.initialise(this);
			}
						
			// Same order as initEncrypt(Key): mode first, then key.
			mode.initDecrypt(null);
		}
		catch (Exception e)
		{
			throw new InvalidKeyException("ModeCipher::initDecrypt(Key) - failed to initialise mode "+ e.getMessage());
		}
		
		try
		{
			initialise(secretKey, false);
		}
		catch (ModeException me)
		{
			throw new InvalidKeyException(me.getMessage());
		}
		
		// 3: decrypting
		state = 3;
	}
	
	/**
	* Initalises this Cipher for decryption.  It is compulsory that this method is
	* called before either of the decryptFinal methods or the 
	* encrypt/decryptUpdate methods.
	*
	* @param key The secret key to initalise this Cipher with.
	* @param iv The initialisation vector to use with this Mode.
	* @exception InvalidKeyException If the key is invalid.
	*/		
	public void initDecrypt(Key key, IV iv) throws InvalidKeyException
	{		
		if (!(key instanceof SecretKey))
			throw new InvalidKeyException("ModeCipher::initDecrypt(Key) can only be initialised by a SecretKey");		
		
		byte[] secretKey = ((SecretKey)key).getSecretKey();
		
		try
		{
			if (pad == null && paddingAlgorithm != null)
				pad = Padding.getInstance(paddingAlgorithm);
				
			if (mode == null)
			{
				mode = Mode.getInstance(cipher_mode);	
				mode.initialise(this);
			}
			
			// Key before IV, for the same reason as in initEncrypt(Key, IV).
			initialise(secretKey, false);	
			
			mode.initDecrypt(iv);

		}
		catch (Exception e)
		{
			throw new InvalidKeyException("ModeCipher::initDecrypt(Key, IV) - failed to initialise mode "+ e.getMessage());
		}
				
		// 3: decrypting
		state = 3;
	}
	
	
	/**
	* Encrypts the final chunk of input and ends the session.
	*
	* @param input The bytes to encrypt.
	* @return The encrypted input.
	*/
	public byte[] encryptFinal(byte[] input) throws CipherException
	{		
		// Only a session opened by initEncrypt may finish here. State 3 means a decrypt session is
		// open.
		if (state == 1)
			throw new CipherException("ModeCipher::encryptFinal(byte[]) - Session not started.");
		else if (state != 2)
			throw new CipherException("ModeCipher::encryptFinal(byte[]) - Session is not currently encrypting");		
		
		byte[] output = null;
		
		try
		{
			// state returns to 1 only on success. If the mode throws, the session stays open in
			// state 2.
			output = mode.encryptFinal(input);			
			state = 1;
		}
		catch (NullPointerException npe)
		{
			// A null mode, for example after setCipherMode mid-session, is reported through this
			// branch.
			throw new CipherException("NullPointerException - this.mode.encryptFinal() - "+npe.getMessage());			
		}
		catch (Exception e)
		{
			throw new CipherException("ModeCipher::encryptFinal(byte[]) - "+e.getMessage());
		}
		return output;
	}
	
	/**
	* Decrypts the final chunk of input and ends the session.
	* @param input The bytes to decrypt.
	* @return The decrypted input.
	*/
	public byte[] decryptFinal(byte[] input) throws CipherException
	{	
		if (state == 1)
			throw new CipherException("ModeCipher::decryptFinal(byte[]) - Session not started.");
		else if (state != 3)
			throw new CipherException("ModeCipher::decryptFinal(byte[]) - Session is not currently decrypting");		
				
		byte[] output = null;
		
		try
		{
			// As in encryptFinal, state returns to 1 only if the mode succeeds.
			output = mode.decryptFinal(input);		
			state = 1;
		}
		catch (NullPointerException npe)
		{
			throw new CipherException("NullPointerException - this.mode.decryptFinal() - "+npe.getMessage());
			
		}
		catch (Exception e)
		{
			throw new CipherException("ModeCipher::decryptFinal(byte[]) - "+e.getMessage());			
		}
		
		return output;	
	}

	/**
	* Update a session with more data to encrypt.
	* 
	* @param input The byte array of data to be encrypted.
	* @param within The offset of where within input the next bytes of data are to be 
	*               located from
	* @param length The amount of data to use from input.
	* 
	* @return the processed array of bytes.
	*/
	public byte[] encryptUpdate(byte[] input, int within, int length) throws CipherException
	{
		if (state == 1)
			throw new CipherException("ModeCipher::encryptUpdate(byte[], int, int) - Session not started");
		else if (state != 2)
			throw new CipherException("ModeCipher::encryptUpdate(byte[], int, int) - Session is currently decrypting");	
		
		try
		{
			// Only ModeException is wrapped here. Unchecked exceptions from the mode propagate
			// unchanged.
			return mode.encryptUpdate(input, within, length);
		}
		catch (ModeException me)
		{
			throw new CipherException("ModeCipher::encryptUpdate(byte[], int, int) - "+ me.getMessage());
		}
	}

	/**
	* Update a session with more data to decrypt.
	* 
	* @param input The byte array of data to be decrypted.
	* @param within The offset of where within input the next bytes of data are to be 
	*               located from
	* @param length The amount of data to use from input.
	* 
	* @return the processed array of bytes.
	*/
	public byte[] decryptUpdate(byte[] input, int within, int length) throws CipherException
	{		
		if (state == 1)
			throw new CipherException("ModeCipher::decryptUpdate(byte[], int, int) - Session not started");
		else if (state != 3)
			throw new CipherException("ModeCipher::decryptUpdate(byte[], int, int) - Session is currently encrypting");	
		
		try
		{
			// Unlike encryptUpdate, every exception is wrapped in CipherException.
			return mode.decryptUpdate(input, within, length);
		}
		catch (Exception e)
		{
			throw new CipherException("ModeCipher::decryptUpdate(byte[], int, int) - "+ e.getMessage());
		}
	}
}
