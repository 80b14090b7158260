package prinevo.signatures;

import java.security.MessageDigest;

import prinevo.utils.OIDs;

/**
 * J/CRYPTO implementation of the Signature Algorithm Service Provider
 * Interface (SPI) which allows to sign or verify data using RSA (MD5) signatures.
 * @see java.security.SignatureSpi
 */
public final class PRINEVO_RSAwithMD5Signature
        extends RSASignature {

    /**
     * Constructor initializes RSASignature with its corresponding MessageDigest
     * method.
     * @exception java.lang.Exception if method fails to initialise.
     * @see prinevo.utils.OIDs
     */
    public PRINEVO_RSAwithMD5Signature()
	throws Exception {
		super( "RSAwithMD5", OIDs.md5 );
		hash = MessageDigest.getInstance( "MD5", "PRINEVO" );
    }
    
}
