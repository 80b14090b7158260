package prinevo.keygen;

import java.security.SecureRandom;

import prinevo.cipher.PRINEVO_DES3Cipher;
import prinevo.utils.Buffer;
import prinevo.utils.Utils;

/** Triple DES (TDES) key generation class.
 * Implements Triple DES Key generation procedure.
 * One can input <code>null</code> as the secure random number
 * generator; the generator already set is then kept.
 */
public final class PRINEVO_DES3KeyGenerator
extends SecretKeyGenerator
implements SecretKey
{
    /** Triple DES EDE key size is 24 bytes.
     */
    private final static int DES3_KEY_SIZE = 24;

    /** Creates a Triple DES key generator with a 24 byte
     * key buffer.
     */
    public PRINEVO_DES3KeyGenerator()
    throws Exception
    {
        super("Triple-DES");

        this.key = new Buffer(DES3_KEY_SIZE);
    }

    /** Initialiser for the key generator interface.
     * @param keyLength Ignored for Triple DES Key generation.
     * @param random    The SecureRandom number generator for the
     * generator to use.
     */
    public void initialize(int keyLength, final SecureRandom random)
    throws Exception
    {
        // Check to see what parameters the user wants
        if(random != null)
            this.rand = random;
        
        return;
    }

    // Class specific methods.
    /** Creates a Triple DES EDE secret key.
     * Construct a new Triple DES EDE key
     * of the specified 24 byte size.
     * @return This generator holding the newly created key.
     */
    public SecretKey generateKey()
    throws Exception
    {
        int[][] expandedKey = new int[3][128];
        int[][][] test = new int[3][16][8];
        byte[][] un_expandedKey = new byte[3][8];
        boolean valid = false;

        // Keep generating until a valid key is found:
        while(!valid)
        {
            // Generate random key parts and schedule each of them:
            for(int w=0; w<3; ++w)
            {
                this.rand.nextBytes(un_expandedKey[w]);
                PRINEVO_DES3Cipher.schedule(expandedKey[w], un_expandedKey[w], true);
            }

            // Expand key into 16 blocks of 8 bytes each extracted from each
            //part of the Triple DES key
            for(int i=0; i<3; ++i)
            {
                for(int j=0; j<16; ++j)
                {
                    System.arraycopy(expandedKey[i], (j << 3),
                    test[i][j], 0, 8);
                }
            }

            // Analyse each of the three key schedules and ensure that no
            // identical sub-keys occur within any of the keys.
            valid = true;
            for(int i=0; i<3; ++i)
            {
                for(int j=0; j<15; ++j)
                {
                    for(int k=(j+1); k<16; ++k)
                    {
                        if(Utils.cmpIntArrays(test[i][j], test[i][k]))
                        {
                            valid = false;
                            j = k = 17;
                        }
                    }
                }
            }

        }

        // Clean up
        this.key.resetBuf();

        // Set up the final array, but set the parity bits of each key part first..
        byte[] expandedKeyFinal = new byte[DES3_KEY_SIZE];
        for(int i=0; i<3; ++i)
        {
            Utils.setParity(un_expandedKey[i]);
            System.arraycopy(un_expandedKey[i], 0, 
	      expandedKeyFinal, (i << 3), 8);
	    this.key.addToBuf(un_expandedKey[i], 0,
                un_expandedKey[i].length);
        }

        return (SecretKey) this;
    }

    public byte[] getSecretKey()
    {
    	byte[] ret_me = new byte[this.key.size()];
	    

	try
	{
            this.key.getBuf(ret_me);
	} catch(Exception e){System.out.println(e.getMessage());}
    	

     	return ret_me;
    }

    public void setSecretKey(byte[] key)
    	throws Exception
    {
        this.key.resetBuf();
	Utils.setParity(key);
	this.key.addToBuf(key, 0, key.length);
    }
    
    
    public String getFormat(){
         return "Byte Array";
    } 
    public byte[] getEncoded(){
         return this.getSecretKey();
    } 
    
}
// EOF
