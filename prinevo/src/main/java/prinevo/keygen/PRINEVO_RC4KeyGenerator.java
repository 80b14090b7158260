package prinevo.keygen;

import java.security.SecureRandom;

import prinevo.utils.Buffer;

/** Key Generator for the RC4 algorithm. <br>
 * Creates RC4 PRINEVO_Keys.<br>
 * Implements RC4 Key Generator techniques.<p>
 *
 * The default key size is 16 bytes; keys of 1 to 32 bytes
 * may be requested.<p>
 * 
 * There is no check on weak keys.
 *
 */
public final class PRINEVO_RC4KeyGenerator
extends SecretKeyGenerator
implements SecretKey
{
    /** The default key size. */
    private final static int RC4_KEY_SIZE = 16;

    /** Creates the generator with the default key size.
     */
    public PRINEVO_RC4KeyGenerator() 
    {
        super("RC4");
        this.strength = RC4_KEY_SIZE;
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

        if(((keyLength <= 0) | (keyLength > 32))&&(keyLength != -1))
            throw new KeyInitialisationException("PRINEVO_RC4KeyGenerator::"
                + "initialize(int, SecureRandom) - "
                + "Strength param outside normal range.");

        else 
            this.strength = (keyLength == -1) ? RC4_KEY_SIZE : keyLength;
        this.key = new Buffer(this.strength);
        
        return;
    }
}
// EOF
