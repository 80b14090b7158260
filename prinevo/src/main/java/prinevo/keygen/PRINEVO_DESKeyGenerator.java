package prinevo.keygen;

import java.security.SecureRandom;

import prinevo.cipher.PRINEVO_DESCipher;
import prinevo.utils.Buffer;
import prinevo.utils.Utils;

/** DES key generation class.
 * Implements DES Key generation procedure.
 * One can input <code>null</code> as the secure random number
 * generator; the generator already set is then kept.
 * @see PRINEVO_DES3KeyGenerator
 */
public final class PRINEVO_DESKeyGenerator
extends SecretKeyGenerator
implements SecretKey
{
    /** The size of a DES key in bytes.
     */
    private final static int DES_KEY_SIZE = 8;

    /** Creates a DES key generator with an 8 byte
     * key buffer.
     */
    public PRINEVO_DESKeyGenerator()
    throws Exception
    {
        super("DES");

        this.key = new Buffer(DES_KEY_SIZE);
    }

    /** Initialiser for the key generator interface.
     * @param strength This is ignored
     * @param random    The SecureRandom number generator for the
     * generator to use. If <code>null</code>, then it is ignored.
     */
    public void initialize(int strength, SecureRandom random)
    throws KeyInitialisationException
    {
        // Check to see what parameters the user wants
        if(random != null)
            this.rand = random;
        
        return;
    }

    // Class specific methods.
    /** Creates a secret key.
     * Construct a new PRINEVO DES
     * key of the specified 8 byte size.
     * @return This generator holding the newly created key.
     */
    public SecretKey generateKey()
    throws Exception
    {
        int[] expandedKey = new int[128];
        byte[] un_expandedKey = new byte[8];
        int[][] test = new int[16][8];
        boolean valid = false;

        while(!valid)
        {
            this.rand.nextBytes(un_expandedKey);

            PRINEVO_DESCipher.schedule(expandedKey, un_expandedKey, true);

            // Expand key into 16 blocks of 8 bytes each
            for(int i=0; i<16; ++i)
            {
                System.arraycopy(expandedKey, (i << 3),
                test[i], 0, 8);
            }
            
            // Analyse each of the 16 key sub-keys ensuring that no
            // identical sub-keys occur.
            valid = true;
            for(int j=0; j<15; ++j)
            {
                for(int k=(j+1); k<16; ++k)
                {
                    if(Utils.cmpIntArrays(test[j], test[k]))
                    {
                        valid = false;
                        j = k = 17;
                    }
                }
            }

        }

	Utils.setParity(un_expandedKey);

        // Input the final key
        this.key.resetBuf();
        this.key.addToBuf(un_expandedKey, 0, un_expandedKey.length);

        return (SecretKey) this;
    }

    /** Sets a secret key with a byte array.
     * @param key The byte array representation
     * of the new key. The byte array parity
     * bits are generated automatically as part of
     * this process.
     */
    public void setSecretKey(byte[] key)
    throws Exception
    {
        this.key.resetBuf();
	Utils.setParity(key);
        this.key.addToBuf(key, 0, key.length);
    }
    
}
// EOF
