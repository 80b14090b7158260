package prinevo.keygen;

import java.security.Key;

/*	This is the interface to be implemented by all key classes
 */
public interface SecretKey extends Key{
    /*      Provide SecretKey key as byte array
     */
    public byte[] getSecretKey();
    
}
