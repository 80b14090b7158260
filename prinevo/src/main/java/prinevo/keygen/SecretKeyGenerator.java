/*
 * Provides a base for symmetric key generators. Each getInstance form reads a registered security
 * provider's "KeyGenerator.<name>" property to get a class name, creates that class reflectively,
 * and some forms then load a supplied key into it. generateKey reads the strength and rand fields,
 * which subclasses may assign in initialize(strength, rand). It draws strength random bytes,
 * stores them in the key buffer and returns them wrapped in a SecretKeyHolder. The key buffer is
 * shared by generateKey, setSecretKey, getSecretKey and getEncoded, so the latest generate or set
 * call decides what the getters return.
 */
package prinevo.keygen;

import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.Security;

import prinevo.prng.prng;
import prinevo.utils.Buffer;
import prinevo.utils.Utils;

public abstract class SecretKeyGenerator
{
    /**
     * Must be non-null before generateKey, setSecretKey, getSecretKey or getEncoded run, since
     * each of them dereferences it.
     */
    protected Buffer key;
    
    /**
     * A byte count rather than a bit count, because generateKey allocates exactly this many bytes;
     * at 0 it yields an empty key.
     */
    protected int strength;
    
    private String algorithm;
    
    /**
     * Random source for generateKey; it starts as the shared prng.default_prng unless a subclass
     * assigns another.
     */
    protected SecureRandom rand = prng.default_prng;
    
    protected SecretKeyGenerator(String algorithm) 
    {
        this.algorithm = algorithm;
    }
    
    /**
     * Both convenience overloads below delegate here, so a subclass puts all of its initialization
     * in this method.
     */
    public abstract void initialize(int strength, SecureRandom rand)
        throws Exception;
    
    public void initialize(int strenth)
        throws Exception
    {
        // Supplies prng.default_prng as the random source.
        initialize(strenth, prng.default_prng);
    }
    
    public void initialize(SecureRandom rand)
        throws Exception
    {
        // Passes 0 as strength, so the subclass decides how a zero strength is treated.
        initialize(0, rand);
    }
    
    public String getAlgorithm()
    {
        return algorithm;
    }
    
    public static SecretKeyGenerator getInstance(String algorithm_name)
        throws NoSuchAlgorithmException
    {
        SecretKeyGenerator keygen;
        // Security.getProvider returns null when no provider named PRINEVO is installed, and the
        // chained getProperty call then throws NullPointerException instead of
        // NoSuchAlgorithmException.
        String default_class = (String) Security.getProvider("PRINEVO")
            .getProperty("KeyGenerator."+algorithm_name);
        // A null property means the provider maps no class to this algorithm name.
        if (default_class == null)
            throw new NoSuchAlgorithmException("SecretKeyGenerator::getInstance() - no such algorithm defined in PRINEVO::KeyGenerator." + algorithm_name);
        try 
        {
            // Class.forName with newInstance needs the named class on the classpath with an
            // accessible no-argument constructor; a class that does not extend SecretKeyGenerator
            // fails the cast with a ClassCastException that is not caught here.
            keygen = (SecretKeyGenerator) Class.forName(default_class)
                .newInstance();
        }   
        catch (ClassNotFoundException e1) 
        {
            // Each reflective failure is rethrown as NoSuchAlgorithmException with the cause's
            // message appended, so callers only need to handle one checked type.
            throw new NoSuchAlgorithmException("SecretKeyGenerator::getInstance()"
                + " - no such algorithm defined in PRINEVO::IVGenerator."
                + algorithm_name + "\n" + e1.getMessage());
        } 
        catch (InstantiationException e2) 
        {
            throw new NoSuchAlgorithmException("SecretKeyGenerator::getInstance()"
                + " - Instantiation exception \n" + e2.getMessage());
        }
        catch (IllegalAccessException e3) 
        {
            throw new NoSuchAlgorithmException("SecretKeyGenerator::getInstance()"
                + " - Illegal Access exception \n" + e3.getMessage());
        }
        
        return keygen;
    }
    
    public static SecretKeyGenerator getInstance(String algorithm_name, byte[] key)
        throws NoSuchAlgorithmException
    {
        SecretKeyGenerator keygen = null;
        String default_class = (String) Security.getProvider("PRINEVO")
            .getProperty("KeyGenerator."+algorithm_name);
        if (default_class == null)
            throw new NoSuchAlgorithmException("SecretKeyGenerator::getInstance() - no such algorithm defined in PRINEVO::KeyGenerator." + algorithm_name);
        try 
        {
            keygen = (SecretKeyGenerator) Class.forName(default_class)
                .newInstance();
        }   
        catch (ClassNotFoundException e1) 
        {
            throw new NoSuchAlgorithmException("SecretKeyGenerator::getInstance()"
                + " - no such algorithm defined in PRINEVO::IVGenerator."
                + algorithm_name + "\n" + e1.getMessage());
        } 
        catch (InstantiationException e2) 
        {
            throw new NoSuchAlgorithmException("SecretKeyGenerator::getInstance()"
                + " - Instantiation exception \n" + e2.getMessage());
        }
        catch (IllegalAccessException e3) 
        {
            throw new NoSuchAlgorithmException("SecretKeyGenerator::getInstance()"
                + " - Illegal Access exception \n" + e3.getMessage());
        }
        
        try
        {
            // Any exception from setSecretKey, such as one caused by a null key array, is
            // converted to NoSuchAlgorithmException carrying the original message.
            keygen.setSecretKey(key);
        }
        catch (Exception e)
        {
            throw new NoSuchAlgorithmException("SecretKeyGenerator::getInstance()"
                + " - " + e.getMessage());
        }
       
        return keygen;
    }
    
    public static SecretKeyGenerator getInstance(String algorithm_name, 
        byte[] key, boolean has_provider)
        throws NoSuchAlgorithmException
    {
        SecretKeyGenerator keygen = null;
        // When has_provider is false the call always fails without touching the key; when it is
        // true the behaviour matches the two-argument form.
        if (has_provider)
        {
            String default_class = (String) Security.getProvider("PRINEVO")
                .getProperty("KeyGenerator."+algorithm_name);
            if (default_class == null)
                throw new NoSuchAlgorithmException("SecretKeyGenerator::getInstance() - no such algorithm defined in PRINEVO::KeyGenerator." + algorithm_name);
            try 
            {
                keygen = (SecretKeyGenerator) Class.forName(default_class)
                    .newInstance();
            }   
            catch (ClassNotFoundException e1) 
            {
                throw new NoSuchAlgorithmException("SecretKeyGenerator::getInstance()"
                    + " - no such algorithm defined in PRINEVO::IVGenerator."
                    + algorithm_name + "\n" + e1.getMessage());
            } 
            catch (InstantiationException e2) 
            {
                throw new NoSuchAlgorithmException("SecretKeyGenerator::getInstance()"
                    + " - Instantiation exception \n" + e2.getMessage());
            }
            catch (IllegalAccessException e3) 
            {
                throw new NoSuchAlgorithmException("SecretKeyGenerator::getInstance()"
                    + " - Illegal Access exception \n" + e3.getMessage());
            }
            try
            {
                keygen.setSecretKey(key);
            }
            catch (Exception e)
            {
                throw new NoSuchAlgorithmException("SecretKeyGenerator::getInstance()"
                    + " - " + e.getMessage());
            }
        }
        else
        {
            throw new NoSuchAlgorithmException("SecretKeyGenerator::getInstance()"
                + " - No Security Provider Error: ");
        }
        
        return keygen;
    }
    
    public static SecretKeyGenerator getInstance(String algorithm_name, 
        String provider_name)
        throws NoSuchAlgorithmException, NoSuchProviderException
    {
        SecretKeyGenerator keygen;
        // Same lookup as the one-argument form, but in the named provider instead of PRINEVO.
        String default_class = (String) Security.getProvider(provider_name)
            .getProperty("KeyGenerator."+algorithm_name);
        if (default_class == null)
            throw new NoSuchAlgorithmException("SecretKeyGenerator::getInstance() - no such algorithm defined in PRINEVO::KeyGenerator." + algorithm_name);
        try 
        {
            keygen = (SecretKeyGenerator) Class.forName(default_class)
                .newInstance();
        }   
        catch (ClassNotFoundException e1) 
        {
            throw new NoSuchAlgorithmException("SecretKeyGenerator::getInstance()"
                + " - no such algorithm defined in PRINEVO::IVGenerator."
                + algorithm_name + "\n" + e1.getMessage());
        } 
        catch (InstantiationException e2) 
        {
            throw new NoSuchAlgorithmException("SecretKeyGenerator::getInstance()"
                + " - Instantiation exception \n" + e2.getMessage());
        }
        catch (IllegalAccessException e3) 
        {
            throw new NoSuchAlgorithmException("SecretKeyGenerator::getInstance()"
                + " - Illegal Access exception \n" + e3.getMessage());
        }
        
        return keygen;
    }
    
    /** 
     * Generate a new secret key and return it
     */
    public SecretKey generateKey()
        throws Exception
    {
        // With strength 16 this yields a 16-byte key.
        byte[] key_array = new byte[strength];
        
        rand.nextBytes(key_array);
        
        // The reset comes first so the buffer holds only the new key instead of adding it after
        // the previous one.
        key.resetBuf();
        
        key.addToBuf(key_array,0,key_array.length);
        
        // The holder is built from key_array before the clear below, so the clear must stay after
        // this line.
        SecretKey holder = new SecretKeyHolder(algorithm,key_array);
        
        // The local array is cleared only after both the key buffer and the holder have been
        // filled from it.
        Utils.clear(key_array);
        
        return holder;
    }
    
    /** 
     * Get the currently stored secret key.
     * 
     * @return  byte[], the secret key.
     */
    public byte[] getSecretKey()
    {
        byte[] out = new byte[key.size()];
        try {
            key.getBuf(out);
        }
        catch (Exception e) {
            // A read failure is only printed, and out is still returned, so callers cannot tell a
            // failed read from stored bytes.
            System.out.println(e.getMessage());
        }
        return out;
    }
    
    /** 
     * Set the secret key.
     */
    public void setSecretKey(byte[] key)
        throws Exception
    {
        // Resetting before adding makes this a replacement of the stored key; a null key array
        // throws NullPointerException at key.length.
        this.key.resetBuf();
        this.key.addToBuf(key,0, key.length);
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
        // Returns the same bytes as getSecretKey, in a new array on each call, matching the "Byte
        // Array" format.
        return getSecretKey();
    }
}
