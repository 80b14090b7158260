package prinevo.keygen;

import java.math.BigInteger;
import java.security.InvalidParameterException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.interfaces.DSAKeyPairGenerator;
import java.security.interfaces.DSAParams;

import prinevo.dsa.DSA;
import prinevo.dsa.PRINEVO_DSAParams;
import prinevo.mpa.mpa_num;
import prinevo.prng.prng;
import prinevo.utils.Obfuscator;

/** Implementation of a DSA Key Pair Generator.
 * The generated keys hold the DSA parameters P, Q and G
 * together with the public value Y or the private value X.
 * @see java.security.KeyPairGenerator
 */
public class PRINEVO_DSAKeyPairGenerator
extends KeyPairGenerator
implements DSAKeyPairGenerator
{
    private PRINEVO_DSAParams params;

    private SecureRandom rand = prng.default_prng;

    /** The DSA prime p.
     */
    private BigInteger keygenP = new mpa_num(0);

    /** The DSA prime q.
     */
    private BigInteger keygenQ = new mpa_num(0);

    /** The DSA generator g.
     */
    private BigInteger keygenG = new mpa_num(0);

    /** Private key x.
     */
    private mpa_num x;

    /** Public key y.
     */
    private mpa_num y;

    private int plength;

    /** Creates the generator. Must be followed by one of the
     * initialize(int, SecureRandom) or initialize(DSAParams, SecureRandom)
     * methods before the user is able to generate a KeyPair.
     */
    public PRINEVO_DSAKeyPairGenerator()
    {
        super("DSA");
    }

    public void initialize(int strength, java.security.SecureRandom random)
    {
	// This is a bit dodgy to not include P Q and G here too.
        initialize(strength, true, random);
    }

    /** Initialise the key pair generator using precalculated values
     * for p, q and g.
     * @param params An object representing the new DSA key parameters
     * @param rand The source of randomness that the generator
     * will use when generating the keys.
     */
    public void initialize(DSAParams params, java.security.SecureRandom rand)
    {
		this.params = (PRINEVO_DSAParams)params;
        this.keygenP = params.getP();
        this.keygenQ = params.getQ();
        this.keygenG = params.getG();

		// Check to see what parameters the user wants
        if(rand != null)
            this.rand = rand;
    }

    /** Initialise the key pair generator using strength required
     * in bits.
     * This will generate new p, q and g values for the key parameters.
     * For more flexibility, use <code>initialize(DSAParams, SecureRandom)</code>.
     * @param strength The bitlength of the key required.
     * @param defaultValues This is ignored.
     * @param rand The source of randomness that the generator
     * will use when generating the keys.
     */
    public void initialize(int strength, boolean defaultValues,
        java.security.SecureRandom rand)
    {
        try
        {
            this.params =
            (PRINEVO_DSAParams)DSA.generateDSAParams(strength);

            this.keygenP = this.params.getP();
            this.keygenQ = this.params.getQ();
            this.keygenG = this.params.getG();

            if(rand != null)
                this.rand = rand;
        }
        catch(Exception e)
        {
            System.out.println(e.getMessage());
            throw new InvalidParameterException(e.getMessage());
        }
    }

    /** Generates the keys for the DSA algorithm.
     * @return A KeyPair holding the public and private key holders.
     */
    public KeyPair generateKeyPair()
    {
		if(this.params == null)
		{
			System.out.println("PRINEVO_DSAKeyPairGenerator::generateKeyPair() - "
				+ "DSAKeyPairGenerator not initialised.");
			throw new IllegalStateException("DSAKeyPairGenerator not initialised.");
		}

		this.x = new mpa_num(0);
		try
		{
        	// Generate x from 19 random bytes
			byte[] xbits = new byte[19];
			this.rand.nextBytes(xbits);
        	this.x.mpa_make(xbits);
		}
		catch(Exception e)
		{
        	System.out.println("PRINEVO_DSAKeyPairGenerator::generateKeyPair() - "
				+ e.getMessage());
			throw new IllegalStateException(e.getMessage());
		}

		// Generate y
		try
		{
			this.y = mpa_num.mpa_expm(
				(mpa_num)this.keygenG,
				(mpa_num)this.x,
				(mpa_num)this.keygenP);
		}
		catch(Exception e)
		{
        	System.out.println("PRINEVO_DSAKeyPairGenerator::generateKeyPair() - "
				+ e.getMessage());
			throw new IllegalStateException(e.getMessage());
		}
			
    	Obfuscator.Remove(this.y);
    	
     	try
    	{
    		Obfuscator.Obfuscate(this.y);
    		Obfuscator.Remove(this.x);
			Obfuscator.Obfuscate(this.x);
        } catch(Exception e)
    {
		System.out.println("PRINEVO_DSAKeyPairGenerator::generateKeyPair() - "
			+ e.getMessage());
	}

		DSAPrivateKeyHolder Holder = null;
		DSAPublicKeyHolder pHolder = null;

		try
                {
                        Holder = new DSAPrivateKeyHolder();
                        Holder.setX(this.x);
						Holder.setParams(this.params);
                        pHolder = new DSAPublicKeyHolder();
                        pHolder.setY(this.y);
						pHolder.setParams(this.params);
                }
                catch(Exception e)
                {
                        System.out.println("PRINEVO_DSAKeyPairGenerator::generateKeyPair() - "
                                + e.getMessage());
                }


		KeyPair Pair = new KeyPair(pHolder, Holder);

		return Pair;
    }
}
// EOF
