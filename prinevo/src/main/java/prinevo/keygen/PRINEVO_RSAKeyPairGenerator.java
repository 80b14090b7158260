package prinevo.keygen;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.ProviderException;
import java.security.SecureRandom;

import prinevo.mpa.Prime;
import prinevo.mpa.mpa_num;
import prinevo.prng.prng;
import prinevo.utils.Obfuscator;

/** Creates a new RSA Key Pair. 
 * The modulus length defaults to 256 bits when a length below
 * 96 bits is requested. Be aware that if modulus n can be factored,
 * then the private exponent can be generated extremely easily,
 * as can p and q. 
 * 
 * @see java.security.KeyPairGenerator
 * @see RSAKey
 */
public final class PRINEVO_RSAKeyPairGenerator
extends KeyPairGenerator
implements RSAKeyPairGenerator
{
    /** RSA modulus n (p*q). */
    private mpa_num modulus;

    /** RSA modulus bit length n (p*q). */
    private mpa_num modlen;    

    /** RSA public exponent 'e'. Public use.*/
    private mpa_num publicExponent;

    /** RSA private exponent 'd'. */
    private mpa_num privateExponent;

    /** RSA prime value 1 (p) */
    private mpa_num prime1;

    /** RSA prime value 2 (q) */
    private mpa_num prime2;

    /** RSA private exponent 1. */
    private mpa_num exponent1;

    /** RSA private exponent 2. */
    private mpa_num exponent2;

    /** mpa_num coefficient. */
    private mpa_num coefficient;

    private static final int RSA_SIZEOF_PRIVATEKEY  = 9;

    private static final int RSA_SIZEOF_PUBLICKEY   = 2;

    /** The modulus bit length used when a length below
     * RSA_MIN_MODULUS_LEN is requested.
     */
    private static final int RSA_DEFAULT_MODLEN     = 256;

    /** The minimum modulus length allowed in bits.
     * Smaller moduli will cause the modLength to be set to
     * RSA_DEFAULT_MODLEN.
     */
    private static final int RSA_MIN_MODULUS_LEN    = 96;

    private static final int RSA_HASHTABLE_SIZE     = 9;

    /** Cryptographically secure Random number generator.
     */
    private SecureRandom rand = prng.default_prng;

    public static String type = null;

    /** Creates the generator.
     * initialize(int strength, java.security.SecureRandom rand)
     * must be called after the constructor but before
     * generateKeyPair().
     */
    public PRINEVO_RSAKeyPairGenerator() 
    {
        super("RSA");
    }

    /** Initialises the RSA Key generator for the given
     * modulus length. The public exponent is set
     * to 2^16+1. If modLength is below RSA_MIN_MODULUS_LEN then a
     * 256 bit modulus will be used.
     * @param modLength The size of the modulus n = pq in bits.
     * @param rand The secure random number generator to use.
     */
    public void initialize(int modLength, SecureRandom rand) 
    {
        if(modLength < RSA_MIN_MODULUS_LEN)
            modLength = RSA_DEFAULT_MODLEN;
        
        // Initialise the modulus length
		if(this.modlen == null)
			this.modlen = new mpa_num(modLength);
		else
        	this.modlen.mpa_make(modLength);

        // Initialise the random number generator
        this.rand = rand;

        // For the public exponent - use 4th Fermat number (5th prime)
        this.setPublicExponent(RSAKey.Fermat4); // 2^16+1
    }

    /** Creates a KeyPair for RSA. The KeyPair is the
     * collection of the public and private keys to be generated.
     */
    public KeyPair generateKeyPair()
    {

        try
        {

            if(this.modlen == null)
            {
                throw new KeyInitialisationException
                    ("PRINEVO_RSAKeyPairGenerator :: generateKeyPair SecureRandom "
                        + "and modulus length not initialised for "
                        + "PRINEVO_RSAKeyPairGenerator - use initialise(int strength, "
                        + "SecureRanodm random). ");
            }
	   
            // Get half the modulus bit length
            int nbits = (this.modlen.mpa_getint()) >>> 1;

            do // while key length invalid
            {
                // 1. Basic first stage of verification:
                // (a) Generate a random prime number p 
                Obfuscator.Remove(prime1);
                prime1 = Prime.prime_randomPrime(nbits, this.rand, true);

                // (b) Generate a random prime number q 
                Obfuscator.Remove(prime2);
                prime2 = Prime.prime_randomPrime(nbits, this.rand, true);
            
                // (c) Set modulus: n = p*q 
                Obfuscator.Remove(modulus);
                modulus = mpa_num.mpa_mul(prime1, prime2);      

            }
            while((modulus.mpa_bits() != (nbits << 1)));

            // Make sure P is less than Q
            if(prime1.mpa_lessthan(prime2))
                ;
            else
            {
                mpa_num temp_store = prime1;
                prime1 = prime2;
                prime2 = temp_store;
            }
		
		   // 2.
            // 2.1 Half the modulus bit length, used for a random public exponent
            int num_bits = (modulus.mpa_bits());
            num_bits >>>= 1; // same as dividing by 2.

            Obfuscator.Obfuscate(modulus);
            // Subtract 1's from primes and multiply to give group order 'phi'
            mpa_num pminusone = mpa_num.mpa_sub(prime1, mpa_num.MPA_ONE);
            mpa_num qminusone = mpa_num.mpa_sub(prime2, mpa_num.MPA_ONE);
            
            mpa_num phi = mpa_num.mpa_mul(pminusone, qminusone);
            
            // Set public exponent - random prime but only if not already set
            if(this.publicExponent == null)
            {
                this.publicExponent = Prime.prime_randomPrime(num_bits, rand);
            }
			else
			{
				Obfuscator.UnObfuscate(this.publicExponent);
			}

			Obfuscator.Remove(this.privateExponent);
			this.privateExponent =
				mpa_num.mpa_mulinv(this.publicExponent, phi);

			Obfuscator.Obfuscate(this.publicExponent);

			Obfuscator.Remove(this.exponent1);
			this.exponent1 = mpa_num.mpa_mod(this.privateExponent, pminusone);

			Obfuscator.Remove(this.exponent2);
			this.exponent2 = mpa_num.mpa_mod(this.privateExponent, qminusone);
			
			Obfuscator.Obfuscate(this.privateExponent);

			Obfuscator.Obfuscate(this.exponent1);
			Obfuscator.Obfuscate(this.exponent2);

			Obfuscator.Remove(this.coefficient);
			this.coefficient = mpa_num.mpa_mulinv(prime2, prime1);

			Obfuscator.Obfuscate(this.prime1);
			Obfuscator.Obfuscate(this.prime2);
			Obfuscator.Obfuscate(this.coefficient);
			
	   }
 	   catch(Exception e)
 	   {
			System.out.println(e.getMessage());
			throw new ProviderException(e.getMessage(), e);
		}
		
			return new KeyPair(  
				new RSAPublicKeyHolder(modulus, publicExponent),
				new RSAPrivateKeyHolder
					(modulus, publicExponent, privateExponent, prime1, prime2, 
					 exponent1, exponent2, coefficient));

	}

    /** Sets the public exponent in the public and private key for the
     * RSA Keys. Public exponent can only be set prior to
     * generateKeyPair() call. A <code>null</code> exponent makes
     * generateKeyPair() choose a random prime.
     * @param exponent The new public exponent value.
     */
    public void setPublicExponent(mpa_num exponent)
    {
        try
        {
		    if(exponent != null)
		    {
    		    this.publicExponent = new mpa_num(exponent);
		    Obfuscator.Obfuscate(this.publicExponent);
    		    return;
		    }

		    this.publicExponent = null;
        }catch(Exception e)
        {
            System.out.println(e.getMessage());
        }
    }

    /** Gets the modulus from an RSA key.
     * This is used in conjunction with getPublicExponent()
     * to set up an RSA Key.
     * @return The modulus of this RSA key pair.
     * @see #getPublicExponent
     */
    public mpa_num getModulus()
    {
        return this.modulus;
    }

    /** Gets the public exponent from an RSA key.
     * This is used in conjunction with getModulus()
     * to set up an RSA Key.
     * @return The public exponent of this RSA key pair.
     * @see #getModulus
     */
    public mpa_num getPublicExponent()
    {
        return this.publicExponent;
    }

    /** Gets the private exponent from an RSA key.
     * @return The private exponent.
     * @see #getPrime1
     * @see #getPrime2
     */
    public mpa_num getPrivateExponent()
    {
        return this.privateExponent;
    }

    /** Gets the first prime value P from an RSA key.
     * @return Prime value p.
     * @see #getPrime2
     * @see #getPrivateExponent
     */
    public mpa_num getPrime1()
    {
        return this.prime1;
    }

    /** Gets the second prime value Q from an RSA key.
     * @return Prime value Q.
     * @see #getPrime1
     * @see #getPrivateExponent
     */
    public mpa_num getPrime2()
    {
        return this.prime2;
    }

    /** Gets the private exponent 1 from an RSA key.
     * @return exponent1
     * @see #getPrivateExponent
     */
    public mpa_num getExponent1()
    {
        return this.exponent1;
    }

    /** Gets the private exponent 2 from an RSA key.
     * @return exponent2
     * @see #getPrivateExponent
     */
    public mpa_num getExponent2()
    {
        return this.exponent2;
    }

    /** Gets the private coefficient from an RSA key.
     * @return coefficient
     * @see #getPrivateExponent 
     */
    public mpa_num getCoefficient()
    {
        return this.coefficient;
    }

    // Begin java systembridge
    public String getFormat()
    {
		return "ASN.1";
    }

    public byte[] getEncoded()
    {
		byte[] ret_byte = new byte[RSA_SIZEOF_PUBLICKEY];
		return ret_byte;
    }
    // End java systembridge

    private String type()
    {
        return this.type;
    }

}
// EOF
