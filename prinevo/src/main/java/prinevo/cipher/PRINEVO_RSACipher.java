/*
 * RSA is run as a block cipher here: an init call picks the public or private path by key type,
 * takes the modulus and exponent (plus p, q, dp, dq and u for private keys) from the PKCS_1
 * encoding, and derives blockSize from the modulus bit length and bytelen from blockSize minus the
 * padding's minimum overhead. The update methods add input to an internal buffer and process each
 * complete chunk. Encryption takes bytelen bytes, pads them to blockSize, and transforms them.
 * Decryption takes blockSize bytes, transforms them, and unpads them. The inherited state field
 * ties the calls together: 2 means encrypting, 3 means decrypting, and the final methods set it to
 * 1. crypt_data uses CRT for private keys when enabled, and modular exponentiation otherwise.
 */
package prinevo.cipher;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.PrivateKey;
import java.security.PublicKey;

import prinevo.ivgen.IV;
import prinevo.keygen.RSAPrivateKey;
import prinevo.keygen.RSAPublicKey;
import prinevo.mpa.mpa_num;
import prinevo.padding.Padding;
import prinevo.utils.Buffer;
import prinevo.utils.Obfuscator;
import prinevo.utils.asn1.ASN1Integer;
import prinevo.utils.asn1.ASN1Object;
import prinevo.utils.pkcs.PKCS_1;

public final class PRINEVO_RSACipher extends BlockCipher implements AsymmetricCipher
{
  	/**
  	 * Only consulted for private keys; a public key always takes the plain exponentiation path in
  	 * crypt_data.
  	 */
  	private boolean useCRT = true;

  	private Buffer buffer;
  	private boolean keyIsPublic;
	private mpa_num modulus;
  	private mpa_num exponent;
  	private mpa_num prime_p;
  	private mpa_num prime_q;
  	private mpa_num exponent_dp;
  	private mpa_num exponent_dq;
  	private mpa_num coefficient_u;
	/**
	 * Number of plaintext bytes taken per block, i.e. blockSize minus the padding's minimum
	 * length.
	 */
	private int bytelen;
	private int datalen;
  	/**
  	 * Working block, blockSize bytes long when padding is present; reused for each chunk and
  	 * replaced by mpa_getbytearray's result.
  	 */
  	private byte block[];
	
    public PRINEVO_RSACipher () throws Exception
    { 
        super ("RSA" , 0 , "PKCS#1");
    }
	
	private void encryptInit (PublicKey k) throws Exception{
			
		if(k == null)
			throw new CipherException("Key is null.");

		// 3 = initialised for decryption
		if(state == 3)
			throw new CipherException("PRINEVO_RSACipher is initialised for decryption, please finish the decryption session first.");

		keyIsPublic = true;

        ASN1Object object = PKCS_1.encode(k);

     	// A public key's encoding gives the modulus at component 0 and the exponent at component
     	// 1.
     	modulus = ((ASN1Integer) object.getComponent (0)).getValue();
		exponent = ((ASN1Integer) object.getComponent (1)).getValue();

     	// Clears private parts left by an earlier private-key session; crypt_data does not read
     	// them while keyIsPublic is true.
     	prime_p = prime_q = exponent_dp = exponent_dq = coefficient_u = null;

  		// identify modulus size	
  		Obfuscator.UnObfuscate(modulus);
		int nlen = modulus.mpa_bits();
  		Obfuscator.Obfuscate(modulus);

  		// identify exponent size
  		Obfuscator.UnObfuscate(exponent);
		int elen = exponent.mpa_bits();
  		Obfuscator.Obfuscate(exponent);  		

     	// An exponent with more bits than the modulus is rejected before any sizes are computed.
     	if(elen > nlen)
       		throw new CipherException("Modulus shorter than exponent");
    
		// Rounds the modulus bit length up to whole bytes: 1024 bits gives 128, and 1025 bits
		// gives 128 + 1 = 129.
		blockSize = (nlen >>> 3) + ((nlen % 8)==0?0:1);

		// The padding object is created once and reused across sessions, but it is re-initialised
		// every session with the current blockSize and direction flag.
		if(pad == null && paddingAlgorithm != null)
			pad = Padding.getInstance(paddingAlgorithm);
		
        if( pad != null )
		    pad.initialize(blockSize , keyIsPublic);

		// For example, blockSize 128 with a padMinLength of 11 leaves 117 plaintext bytes per
		// block.
		bytelen = blockSize - pad.padMinLength();

		if(pad != null)
			block = new byte[blockSize];
		else
			block = new byte[bytelen];

		if(bytelen == 0) // modulus too short
			throw new CipherException("Error: modulus too short");

		// The encryption buffer holds up to bytelen bytes; the decryption paths size it to
		// blockSize instead.
		buffer = new Buffer(bytelen);
	}
	
	private void encryptInit (PrivateKey k) throws Exception{
			
		if(k == null)
			throw new CipherException("Key is null.");

		// 3 = initialised for decryption
		if(state == 3)
			throw new CipherException("PRINEVO_RSACipher is initialised for decryption, please finish the decryption session first.");

		keyIsPublic = false;

        ASN1Object object = PKCS_1.encode(k);

     	// For private keys, component 1 is the modulus, 3 is the exponent used when CRT is off,
     	// and 4 to 8 feed the CRT path as p, q, dp, dq and u; components 0 and 2 are not read.
     	modulus = ((ASN1Integer) object.getComponent (1)).getValue();
  		exponent = ((ASN1Integer) object.getComponent (3)).getValue();
  		prime_p = ((ASN1Integer) object.getComponent (4)).getValue();
  		prime_q = ((ASN1Integer) object.getComponent (5)).getValue();
  		exponent_dp = ((ASN1Integer) object.getComponent (6)).getValue();
		exponent_dq = ((ASN1Integer) object.getComponent (7)).getValue();
		coefficient_u = ((ASN1Integer) object.getComponent (8)).getValue();

        // identify modulus size
  		Obfuscator.UnObfuscate(modulus);
		int nlen = modulus.mpa_bits();
  		Obfuscator.Obfuscate(modulus);

  		// identify exponent size
  		Obfuscator.UnObfuscate(exponent);
		int elen = exponent.mpa_bits();
  		Obfuscator.Obfuscate(exponent);

     	if(elen > nlen)
       		throw new CipherException("Modulus shorter than exponent");
    
		blockSize = (nlen >>> 3) + ((nlen % 8)==0?0:1);

		if(pad == null && paddingAlgorithm != null)
			pad = Padding.getInstance(paddingAlgorithm);
		
        if( pad != null )
		    pad.initialize(blockSize , keyIsPublic);

		bytelen = blockSize - pad.padMinLength();

		if(pad != null)
			block = new byte[blockSize];
		else
			block = new byte[bytelen];
			
		if(bytelen == 0) // modulus too short
			throw new CipherException("Error: modulus too short");

		buffer = new Buffer(bytelen);
	}
	
	private void decryptInit (PublicKey k) throws CipherException{
			
		if(k == null)
			throw new CipherException("Key is null.");

		// 2 = initialised for encryption
		if(state == 2)
			throw new CipherException("PRINEVO_RSACipher is initialised for encryption, please finish the decryption session first.");

		keyIsPublic = true;

		try{		
            ASN1Object object = PKCS_1.encode(k);
            
   		    modulus = ((ASN1Integer) object.getComponent (0)).getValue();
     		exponent = ((ASN1Integer) object.getComponent (1)).getValue();
     		
     		prime_p = prime_q = exponent_dp = exponent_dq = coefficient_u = null;
     
     		// identify modulus size
  		    Obfuscator.UnObfuscate(modulus);
  		    int nlen = modulus.mpa_bits();
  		    Obfuscator.Obfuscate(modulus);

  		    // identify exponent size
  		    Obfuscator.UnObfuscate(exponent);
  		    int elen = exponent.mpa_bits();
  		    Obfuscator.Obfuscate(exponent);

  		    if(elen > nlen)
       		    throw new CipherException("Modulus shorter than exponent");
       
	    	blockSize = (nlen >>> 3) + ((nlen % 8)==0?0:1);

	    	if(pad == null && paddingAlgorithm != null)
	    		pad = Padding.getInstance(paddingAlgorithm);
	    		
            if( pad != null )
	    	    pad.initialize(blockSize , !keyIsPublic);

	    	bytelen = blockSize - pad.padMinLength();
	    	
	    	if(pad != null)
	    		block = new byte[blockSize];
	    	else
	    		block = new byte[bytelen];
	    	
	    	if(bytelen == 0) // modulus too short
	    		throw new CipherException("Error: modulus too short");

	    	// Sized to one ciphertext block, since decryption consumes blockSize bytes per step.
	    	buffer = new Buffer(blockSize);
		}
		catch(Exception e){
			// Every failure, including a CipherException raised above, is rewrapped with its
			// message only.
			throw new CipherException(e.getMessage());
		}
	}
	
	private void decryptInit (PrivateKey k) throws CipherException{
			
		if(k == null)
			throw new CipherException("Key is null.");

		// 2 = initialised for encryption
		if(state == 2)
			throw new CipherException("PRINEVO_RSACipher is initialised for encryption, please finish the decryption session first.");

		keyIsPublic = false;

		try{		
            ASN1Object object = PKCS_1.encode(k);

            modulus = ((ASN1Integer) object.getComponent (1)).getValue();
            exponent = ((ASN1Integer) object.getComponent (3)).getValue();
            prime_p = ((ASN1Integer) object.getComponent (4)).getValue();
            prime_q = ((ASN1Integer) object.getComponent (5)).getValue();
            exponent_dp = ((ASN1Integer) object.getComponent (6)).getValue();
            exponent_dq = ((ASN1Integer) object.getComponent (7)).getValue();
            coefficient_u = ((ASN1Integer) object.getComponent (8)).getValue();

            // identify modulus size
  		    Obfuscator.UnObfuscate(modulus);
		    int nlen = modulus.mpa_bits();
  		    Obfuscator.Obfuscate(modulus);

  		    // identify exponent size
  		    Obfuscator.UnObfuscate(exponent);
		    int elen = exponent.mpa_bits();
  		    Obfuscator.Obfuscate(exponent);  		

     	    if(elen > nlen)
       		    throw new CipherException("Modulus shorter than exponent");
       
	    	blockSize = (nlen >>> 3) + ((nlen % 8)==0?0:1);

	    	if(pad == null && paddingAlgorithm != null)
	    		pad = Padding.getInstance(paddingAlgorithm);
	    		
            if( pad != null )
	    	    pad.initialize(blockSize , !keyIsPublic);

	    	bytelen = blockSize - pad.padMinLength();
	    	
	    	if(pad != null)
	    		block = new byte[blockSize];
	    	else
	    		block = new byte[bytelen];
	    	
	    	if(bytelen == 0) // modulus too short
	    		throw new CipherException("Error: modulus too short");

	    	buffer = new Buffer(blockSize);
		}
		catch(Exception e){
			throw new CipherException(e.getMessage());
		}
	}
	/**
	* Initialise cipher for encryption operation. 
	*/
	public void initEncrypt(Key key) throws InvalidKeyException
	{
		try{
    		// state is set before the key is examined, so it stays 2 even if initialisation then
    		// fails.
    		state = 2;

            // Only prinevo's RSAPublicKey and RSAPrivateKey are accepted; any exception on either
            // path becomes an InvalidKeyException.
            if(key instanceof RSAPublicKey)
                encryptInit((PublicKey)key);
			else if(key instanceof RSAPrivateKey)
                encryptInit((PrivateKey)key);
            else
                throw new CipherException("PRINEVO_RSACipher::initEncrypt(Key) - Key is neither an RSAPrivate or an RSAPublic.");
		}catch(Exception e){ throw new InvalidKeyException("Failed to init. encryption session  "+e.getMessage()); }
	}
	
	/**
	* Initialise cipher for encryption operation. 
	*/
	public void initEncrypt(Key key , IV iv) throws InvalidKeyException
	{
    	// RSA takes no IV, so this overload always throws.
    	throw new InvalidKeyException("PRINEVO_RSACipher::initEncrypt(Key, IV) - RSA cannot be initialised with an IV.");
	}
	
	/**
	* Initialise cipher for decryption operation. 
	*/
	public void initDecrypt(Key key) throws InvalidKeyException
	{
		try{
    		state = 3;

            if(key instanceof RSAPublicKey)
                decryptInit((PublicKey)key);
			else if(key instanceof RSAPrivateKey)
                decryptInit((PrivateKey)key);
            else
                throw new CipherException("PRINEVO_RSACipher::initDecrypt(Key) - Key is neither an RSAPrivate or an RSAPublic.");
		}catch(Exception e){ throw new InvalidKeyException("Failed to init. decryption session  "+e.getMessage()); }
	}
	
	/**
	* Initialise cipher for decryption operation. 
	*/
	public void initDecrypt(Key key , IV iv) throws InvalidKeyException
	{
    	throw new InvalidKeyException("PRINEVO_RSACipher::initDecrypt(Key, IV) - RSA cannot be initialised with an IV.");
	}
	
	/**
     * This method can be used for each successive of encryption on this cipher.
     * Returns zero or more bytes.
	 * Length of output depends upon the input data and left over data in this cipher. 
	*/
	public byte[] encryptUpdate(byte[] inp, int offset , int len) throws CipherException{
	
	    if(state != 2)
        	throw new CipherException("PRINEVO_RSACipher::encryptUpdate(byte[], int, int) -  not initialised for encryption");

		if(inp == null)
			throw new CipherException("Input bytes for encryption are null.");
      
        // Empty input returns NullByte and leaves the buffer untouched.
        if(inp.length == 0 || len == 0)
            return Cipher.NullByte;
      
       	try{
			buffer.addToBuf(inp , offset , len);
            
            // in case there is not enough data for a block
            if(buffer.size()/bytelen == 0)
                return Cipher.NullByte;
            
			byte tmp[] = new byte[bytelen];
			// Output is whole chunks times blockSize: with bytelen 117, blockSize 128 and 250
			// bytes buffered, 2 chunks give 256 bytes and 16 bytes stay buffered.
			byte outp[] = new byte[(buffer.size()/bytelen)*blockSize];

			mpa_num b = new mpa_num(0);
			mpa_num rem = new mpa_num(0);
			int counter=0;

			// Each pass removes one bytelen chunk, so the loop ends once fewer than bytelen bytes
			// remain.
			while(buffer.size()/bytelen > 0){
				buffer.flushBuf(tmp,((buffer.size())-bytelen));
	    		if(pad != null)
	    			pad.pad(tmp, block);
	    		
				b.mpa_make(block);
                
				crypt_data(b , b);
				// Writing the result back at blockSize length gives every ciphertext block the
				// same width, so decryption can split on blockSize.
				block = b.mpa_getbytearray(block , blockSize);
				System.arraycopy(block, 0, outp,counter*blockSize, blockSize);
				counter++;
			}

			return outp;
		}
		catch(Exception jce){
			throw new CipherException("PRINEVO_RSACipher::encryptUpdate(byte[], int, int) - " + jce.getMessage());	
		}
	}  

  /**
     *		{@link prinevo.cipher.Cipher#encryptFinal}
  */
	public byte[] encryptFinal(byte[] inp) throws CipherException{
	
	    if(state != 2)
        	throw new CipherException("PRINEVO_RSACipher::encryptUpdate(byte[], int, int) - not initialised for encryption");

		byte returned1[] = null, inp_data[]=null;

		byte lists[];

		// all the data in the buffer needs to be emptied.

		if(inp == null || inp.length == 0){
			// The final call always emits exactly one more block, built from the leftover bytes
			// (possibly none), added after whatever the update produced.
			lists = new byte[blockSize];
		}
		else{
            returned1 = encryptUpdate(inp , 0 , inp.length);
			lists = new byte[returned1.length+blockSize];	
		}

		try{
			inp_data = new byte[buffer.size()];
			buffer.flushBuf(inp_data);
            // The leftover, shorter than bytelen, is padded up to a full blockSize block; with an
            // exact multiple of bytelen the leftover is empty and still yields a padded block.
            block = pad.pad(inp_data, block);

            mpa_num b = new mpa_num(0);
			b.mpa_make(block);
			crypt_data(b , b);
			b.mpa_getbytearray(block , blockSize);
        	// State 1 ends the session; further update or final calls fail their state check until
        	// the cipher is initialised again.
        	state = 1; //finished encrypting

			if(block.length == 0)
				return returned1;
						
			if(returned1!=null){ 
				System.arraycopy(returned1, 0, lists, 0, returned1.length);
				System.arraycopy(block, 0, lists, returned1.length, blockSize);
			}
			else
				System.arraycopy(block, 0, lists, 0, blockSize);
			// For example, 117 input bytes with bytelen 117 give 128 bytes from the update plus
			// 128 from the padded empty leftover, 256 in all.
			return lists;
		}catch(Exception jce){ throw new CipherException("PRINEVO_RSACipher::encryptFinal(byte[], int, int) - " + jce.getMessage()); }
	}
		

	/**
    * This method can be used for each successive of decryption on this cipher.
    * Returns zero or more bytes.
	* Length of output depends upon input data and data left over from previous decryption cycle in this cipher.
	*/

	public byte[] decryptUpdate(byte[] inp , int offset , int len) throws CipherException{

	    if(state != 3)
        	throw new CipherException("PRINEVO_RSACipher::decryptUpdate(byte[], int, int) - not initialised for decryption");
      
        if(inp == null)
       		throw new CipherException("PRINEVO_RSACipher::decryptUpdate(byte[], int, int) - Input bytes for decryption are null.");
                
        if(inp.length == 0 || len == 0)
            return Cipher.NullByte;

		try{

            buffer.addToBuf(inp, offset, len);
            
            // in case there is not enough data to do decryption and unpadding
            if(buffer.size()/blockSize==0)
                return Cipher.NullByte;
            
            Buffer retbuf = new Buffer(inp.length);
            mpa_num b = new mpa_num(0);
            byte leftarray[] = new byte[bytelen];

            while(buffer.size()/blockSize> 0){
                if(pad!= null){
                    buffer.flushBuf(block,(buffer.size()-blockSize));  
        
        	        b.mpa_make(block);
        	        crypt_data(b,b);
        	        // A result wider than blockSize bytes is rejected before it is written into
        	        // the fixed-width block.
        	        if( b.mpa_bits() > blockSize<<3 ) throw new Exception ( "PRINEVO_RSACipher::decryptUpdate - " + b.mpa_bits() + " > " + (blockSize<<3));
        	        block = b.mpa_getbytearray(block , blockSize);
        	        // Unpadding removes the padding bytes, so each ciphertext block adds only its
        	        // recovered plaintext to the result.
        	        retbuf.addToBuf(pad.unpad(block));	                        
                }
                else{
                    buffer.flushBuf(block,(buffer.size()-bytelen));  
        
        	        b.mpa_make(block);
        	        crypt_data(b,b);
        	        if( b.mpa_bits() > bytelen<<3 ) throw new Exception ( "PRINEVO_RSACipher::decryptUpdate - " + b.mpa_bits() + " > " + (bytelen<<3));
        	        block = b.mpa_getbytearray(block , bytelen);
        	        retbuf.addToBuf(block);	                        
                }
            }
        
            return retbuf.getBuf();
        }
        catch(Exception jce){
            throw new CipherException("PRINEVO_RSACipher::decryptUpdate(byte[], int, int) - " + jce.getMessage()); 
        }
	}
	

	 /**
     *		{@link prinevo.cipher.Cipher#decryptFinal}
  	 */
	public byte[] decryptFinal(byte[] inp) throws CipherException
	{      
	    if(state != 3)
        	throw new CipherException("PRINEVO_RSACipher::decryptFinal(byte[], int, int) - not initialised for decryption");
         
        byte u[] = null;
        
        // With null input no update runs, and only the leftover check below applies.
        if(inp!=null)
        	u = decryptUpdate(inp , 0 , inp.length);
        
        // Leftover bytes mean the ciphertext length was not a whole number of blocks; the
        // exception is thrown before the reset, so state stays 3.
        if(buffer.size()!= 0)
            throw new CipherException("PRINEVO_RSACipher::decryptFinal(byte[], int, int) - unable to form a complete block");
        
    	state = 1;

        // Returns null, not NullByte, when inp was null.
        return u;
	}

    public void setCRT(boolean s)
{
      // Takes effect on the next crypt_data call, including partway through a session.
      useCRT=s;
}

    public boolean getCRT()
{
      return useCRT;
}

    private void crypt_data(mpa_num data, mpa_num result) throws Exception
	{
		if(keyIsPublic==false && useCRT==true)
    {
        Obfuscator.ifElementObfuscatedUnobfuscate(prime_p);
      Obfuscator.ifElementObfuscatedUnobfuscate(prime_q);
      Obfuscator.ifElementObfuscatedUnobfuscate(exponent_dp);
      Obfuscator.ifElementObfuscatedUnobfuscate(exponent_dq);
      Obfuscator.ifElementObfuscatedUnobfuscate(coefficient_u);
      			mpa_num.mpa_crt(data, 
                        prime_p, 
                        prime_q,
                        exponent_dp,
                        exponent_dq,
                        coefficient_u,
                        result );
     
      Obfuscator.ifElementUnobfuscatedObfuscate(prime_p);
      Obfuscator.ifElementUnobfuscatedObfuscate(prime_q);
      Obfuscator.ifElementUnobfuscatedObfuscate(exponent_dp);
      Obfuscator.ifElementUnobfuscatedObfuscate(exponent_dq);
      Obfuscator.ifElementUnobfuscatedObfuscate(coefficient_u);
    }
    else
    {
        Obfuscator.ifElementObfuscatedUnobfuscate(exponent);
      Obfuscator.ifElementObfuscatedUnobfuscate(modulus);
      mpa_num.mpa_expm(
                  data,
                  exponent,
                  modulus,
                  result ); 
      Obfuscator.ifElementUnobfuscatedObfuscate(exponent);
      Obfuscator.ifElementUnobfuscatedObfuscate(modulus);
    }
   }
}
