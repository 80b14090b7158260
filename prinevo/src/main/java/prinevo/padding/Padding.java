/*
 * Abstract base for the padding schemes. Subclasses set blockSize and minPaddingLength in their
 * initialize methods and supply padding, unpadding and pad-length arithmetic. getInstance creates
 * a scheme by name from the PRINEVO security provider. OAEP, PKCS1 and PKCS5 return the matching
 * name constant from paddingScheme.
 */
package prinevo.padding;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.Security;

import prinevo.prng.prng;

public abstract class Padding{

    public static final String PKCS5 = "PKCS#5";
    public static final String PKCS1 = "PKCS#1";
    public static final String OAEP = "OAEP";
    public static final String NULL = "NULL";
    public static final int DEFAULT_SIZE = 8;
    public static String DEFAULT_ALGORITHM = PKCS5;

    protected int minPaddingLength;
    protected int blockSize;
    /**
     * Random source for schemes that need fresh bytes; it starts as prng.default_prng.
     */
    protected SecureRandom rand = prng.default_prng;

    public abstract void initialize();

    public abstract void initialize(int remainder);

    public abstract void initialize(int remainder, boolean us);

    /**
     * Get Padding based on the transformation algorithm passed in.
     *
     * @throws NoSuchAlgorithmException
     */
    public static Padding getInstance(String transformation) throws NoSuchAlgorithmException{

        // The provider property Padding.<transformation> holds a class name, and a missing
        // provider or property gives NoSuchAlgorithmException. The class is built through its
        // no-arg constructor, which in the subclasses shown applies default settings.
        java.security.Provider provider = Security.getProvider("PRINEVO");
        String className = provider == null ? null : provider.getProperty("Padding."+transformation);
        if(className == null) throw new NoSuchAlgorithmException("Padding::getInstance() - no such algorithm defined in PRINEVO::Padding."+transformation);
        try{
            // Reflection failures are rethrown as NoSuchAlgorithmException, so callers handle a
            // single checked exception type.
            return (Padding) Class.forName(className).newInstance();
        }catch(ClassNotFoundException e){
            throw new NoSuchAlgorithmException("Padding::getInstance() - no such algorithm defined in PRINEVO::Mode."+transformation+"\n"+e.getMessage());
        }catch(InstantiationException e){
            throw new NoSuchAlgorithmException("Padding::getInstance() - Instantiation exception \n"+e.getMessage());
        }catch(IllegalAccessException e){
            throw new NoSuchAlgorithmException("Padding::getInstance() - Illegal Access exception \n"+e.getMessage());
        }
    }

    public final int getBlockSize(){
        return blockSize;
    }

    /**
     * Sets the prng used in random byte generation usually.
     */
    public void setRandomGenerator(SecureRandom pseudoGenerator){
        // A null argument keeps the current generator.
        if(pseudoGenerator!=null) this.rand = pseudoGenerator;
    }

    public abstract byte[] pad(byte[] in, int inputLen) throws PaddingException;

    public abstract byte[] pad(byte[] in, byte[] out) throws PaddingException;

    public abstract byte[] unpad(byte[] in) throws PaddingException;

    public abstract int padLength(int byteLen);

    /**
     * Returns whatever initialize stored; Null overrides this with 0.
     */
    public int padMinLength(){
        return minPaddingLength;
    }

    public abstract String paddingScheme();
}
