package prinevo.keygen;

import prinevo.utils.Buffer;
import prinevo.utils.BufferException;

/** Holds the keying information of a secret key in a buffer.
 *  
 *  This class can also accept an existing key object and copy
 *  its keying information.
 */
public final class SecretKeyHolder implements SecretKey
{
    Buffer key;
    
    String algorithm;
    
    /** construct object containing secret key, 
     *  adds keying info to buffer */ 
    public SecretKeyHolder(String algorithm, byte[] key) 
        throws Exception
    {
        this.algorithm = algorithm;
        
        try
        {
            // Sized from the key length, so the buffer holds just this key.
            this.key = new Buffer(key.length);
            this.key.addToBuf(key);
        }
        catch (BufferException e)
        {
            throw e;
        }
    }
    
    /** Constructor which accepts an existing key object*/
    public SecretKeyHolder(String algorithm, SecretKey existing_key) 
        throws Exception
    {
        // The algorithm name comes from the argument, not from existing_key.
        this.algorithm = algorithm;
        
        try
        {
            byte[] key_bytes = existing_key.getSecretKey();
            
            key = new Buffer(key_bytes.length);
            
            key.addToBuf(key_bytes);
        }
        catch (BufferException e)
        {
            throw e;
        }
    }
    
    /** return the stored key to the caller */
    public byte[] getSecretKey()
    {
        byte[] out = new byte[key.size()];
        // Read errors are ignored; the caller then gets the new array untouched.
        try {key.getBuf(out);} catch (Exception e) {}
        return out;
    }
    
    public String getAlgorithm()
    {
        return algorithm;
    }
    
    /**
     * return the key format
     */
    public String getFormat() 
    {
        return "Byte Array";
    }

    /**
     * return the encoded key
     */
    public byte[] getEncoded() 
    {
        // Same content as getSecretKey.
        byte[] out = new byte[key.size()];
        try {key.getBuf(out);} catch (Exception e) {}
        return out;
    }
}
