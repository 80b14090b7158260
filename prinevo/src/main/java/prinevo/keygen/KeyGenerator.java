package prinevo.keygen;

import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.Security;

import prinevo.prng.prng;

/**
 * Abstract base for key generators. Concrete classes are found by name in a security provider's
 * "KeyGenerator.<algorithm>" property and built by reflection, so they need an accessible
 * no-argument constructor.
 */
public abstract class KeyGenerator {

    /*	Name of the algorithm used by this key generator	*/
    private String algorithm;
    protected KeyGenerator (String algorithm) { this.algorithm = algorithm; }

    /*	Get the name of the algorithm used by this key generator	*/
    public String getAlgorithm() { return algorithm; }

    /**
     * Looks the class up in the PRINEVO provider. A missing class, an abstract class or an
     * inaccessible constructor is rethrown as NoSuchAlgorithmException with the cause message
     * appended.
     */
    public static KeyGenerator getInstance(String algorithm) throws NoSuchAlgorithmException {
	String s = "";
	/* Find its definition in the current provider */
	s = Security.getProvider("PRINEVO").getProperty("KeyGenerator."+ algorithm);
	if (s == null)
	    throw new NoSuchAlgorithmException("KeyGenerator::getInstance() - no such algorithm defined in PRINEVO::KeyGenerator." + algorithm);
	try { 
	    return (KeyGenerator) Class.forName(s).newInstance();
	} catch (ClassNotFoundException e) {
	    throw new NoSuchAlgorithmException("KeyGenerator::getInstance() - no such algorithm defined in PRINEVO::KeyGenerator." + algorithm + "\n" + e.getMessage());
	} catch (InstantiationException e) {
	    throw new NoSuchAlgorithmException("KeyGenerator::getInstance() - Instantiation exception " + "\n" + e.getMessage());
	} catch (IllegalAccessException e) {
	    throw new NoSuchAlgorithmException("KeyGenerator::getInstance() - Illegal Access exception " + "\n" + e.getMessage());
	}
    }
    /**
     * Same lookup as the one-argument form, then hands sKey to the new instance through
     * setSecretKey before returning it.
     */
    public static KeyGenerator getInstance(String algorithm, byte [] sKey) throws NoSuchAlgorithmException {
	KeyGenerator kg = null;
	String s = "";
	/* Find its definition in the current provider */
	s = Security.getProvider("PRINEVO").getProperty("KeyGenerator."+ algorithm);
	if (s == null)
	    throw new NoSuchAlgorithmException("KeyGenerator::getInstance() - no such algorithm defined in PRINEVO::KeyGenerator." + algorithm);
	try { 
	    kg = (KeyGenerator) Class.forName(s).newInstance();
	} catch (ClassNotFoundException e) {
	    throw new NoSuchAlgorithmException("KeyGenerator::getInstance() - no such algorithm defined in PRINEVO::KeyGenerator." + algorithm + "\n" + e.getMessage());
	} catch (InstantiationException e) {
	    throw new NoSuchAlgorithmException("KeyGenerator::getInstance() - Instantiation exception " + "\n" + e.getMessage());
	} catch (IllegalAccessException e) {
	    throw new NoSuchAlgorithmException("KeyGenerator::getInstance() - Illegal Access exception " + "\n" + e.getMessage());
	}
	kg.setSecretKey(sKey);
	return kg;
    }

    /**
     * When status is false no lookup is made and NoSuchAlgorithmException is always thrown. When
     * true it behaves like the two-argument form.
     */
    public static KeyGenerator getInstance(String algorithm, byte [] sKey, boolean status) throws NoSuchAlgorithmException {
	KeyGenerator kg = null;
	String s = "";
	if (status) {
	    /* Find its definition in the current provider */
	    s = Security.getProvider("PRINEVO").getProperty("KeyGenerator."+ algorithm);
	    if (s == null)
		throw new NoSuchAlgorithmException("KeyGenerator::getInstance() - no such algorithm defined in PRINEVO::KeyGenerator." + algorithm);
	    try { 
		kg = (KeyGenerator) Class.forName(s).newInstance();
	    } catch (ClassNotFoundException e) {
		throw new NoSuchAlgorithmException("KeyGenerator::getInstance() - no such algorithm defined in PRINEVO::KeyGenerator." + algorithm + "\n" + e.getMessage());
	    } catch (InstantiationException e) {
		throw new NoSuchAlgorithmException("KeyGenerator::getInstance() - Instantiation exception " + "\n" + e.getMessage());
	    } catch (IllegalAccessException e) {
		throw new NoSuchAlgorithmException("KeyGenerator::getInstance() - Illegal Access exception " + "\n" + e.getMessage());
	    }
	    kg.setSecretKey(sKey);
	    return kg;
	} else {
	    throw new NoSuchAlgorithmException("KeyGenerator::getInstance() - No Security Provider Error: ");
	}
    }
    
    /*	Get a key generator from the security provider given by name
     */
    public static KeyGenerator getInstance(String algorithm, String provider) throws NoSuchAlgorithmException,NoSuchProviderException{
	// Searches the named provider rather than PRINEVO.
	String s = "";
	/* Find its definition in the given provider */
	if (Security.getProvider(provider) == null)
	    throw new NoSuchProviderException("KeyGenerator::getInstance() - no such provider " + provider);
	s = Security.getProvider(provider).getProperty("KeyGenerator."+ algorithm);
	if (s == null)
	    throw new NoSuchAlgorithmException("KeyGenerator::getInstance() - no such algorithm defined in PRINEVO::KeyGenerator." + algorithm);
	try { 
	    return (KeyGenerator) Class.forName(s).newInstance();
	} catch (ClassNotFoundException e) {
	    throw new NoSuchAlgorithmException("KeyGenerator::getInstance() - no such algorithm defined in PRINEVO::KeyGenerator." + algorithm + "\n" + e.getMessage());
	} catch (InstantiationException e) {
	    throw new NoSuchAlgorithmException("KeyGenerator::getInstance() - Instantiation exception " + "\n" + e.getMessage());
	} catch (IllegalAccessException e) {
	    throw new NoSuchAlgorithmException("KeyGenerator::getInstance() - Illegal Access exception " + "\n" + e.getMessage());
	}
    }

    /*	Initialize this key generator
     */
    public abstract void initialize(int bits, SecureRandom randomSource);

    /*	Initialize this key generator
     */
    public void initialize(int bits) {
	// Falls back to the shared prng.default_prng as the random source.
	initialize(bits, prng.default_prng);
    }

    /*	Initialize this key generator
     */
    public void initialize(SecureRandom randomSource) {
	// Passes 0 bits; what 0 means is left to the subclass.
	initialize(0, randomSource);
    }

    /*	Generate a Key with the specified parameter set.
     */
    public abstract SecretKey generateKey();

    /**
     * Receives the raw bytes given to the getInstance forms that take sKey.
     */
    public abstract void setSecretKey (byte[] sKey);
}
