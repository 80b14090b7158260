package prinevo.keygen;

import java.security.SecureRandom;

import prinevo.utils.Buffer;

/** Key Generator for the IDEA algorithm.
 * Generates IDEA keys.
 * One can input <code>null</code> as the secure random number
 * generator; the generator already set is then kept.
 */
public final class PRINEVO_IDEAKeyGenerator
extends SecretKeyGenerator
implements SecretKey
{
    private static int IDEA_KEY_SIZE = 16;

    public PRINEVO_IDEAKeyGenerator()
    {
        super("IDEA");
        this.strength = IDEA_KEY_SIZE;
    }

    /** Initialiser for the key generator interface.
     * @param keyLength The size of the key to be generated in bytes.
     * @param random    The SecureRandom number generator for the
     * generator to use.
     */
    public void initialize(int keyLength, SecureRandom random)
    {
        // Check to see what parameters the user wants
        if(random != null)
            this.rand = random;

        if(keyLength > 0)
            this.strength = keyLength;
        
        try
        {
            this.key = new Buffer(this.strength);
        }
        catch(Exception e)
        {
            System.out.println(e.getMessage());
        }
        
        return;
    }
}
// EOF
