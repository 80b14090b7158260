package prinevo.keygen;

import java.security.SecureRandom;

import prinevo.utils.Buffer;

/** Key Generator for the Blowfish algorithm.
 * Creates Blowfish PRINEVO_Keys.<br>
 * Implements Blowfish Key Generator techniques
 *
 */
public final class PRINEVO_BlowfishKeyGenerator
extends SecretKeyGenerator
implements SecretKey
{
    private final static int Blowfish_KEY_SIZE = 16;

    public PRINEVO_BlowfishKeyGenerator()
    {
        super("Blowfish");
        this.strength = Blowfish_KEY_SIZE;
    }

    /** Initialiser for the key generator interface.
     * @param keyLength The size of the key to be generated in bytes.
     * @param random    The SecureRandom number generator for the
     * generator to use.
     */
    public void initialize(int keyLength, SecureRandom random)
    throws Exception
    {
        // Check to see what parameters the user wants
        if(random != null)
            this.rand = random;

        if(((keyLength < 0) | (keyLength > 128))&&(keyLength != -1))
            throw new KeyInitialisationException("PRINEVO_BlowfishKeyGenerator::"
                + "initialize(int, SecureRandom) - "
                + "Strength param outside normal range.");

        else if(keyLength == 0)
            this.strength = Blowfish_KEY_SIZE;
        else
            this.strength = keyLength;
        this.key = new Buffer(this.strength);
        
        return;
    }
}
// EOF
