package prinevo.signatures;

import java.security.MessageDigest;

import prinevo.utils.OIDs;

/**
 * J/CRYPTO implementation of the Signature Algorithm Service Provider
 * Interface (SPI) which allows to sign or verify data using RSA (SHA-256) signatures.
 * @see java.security.SignatureSpi
 */
public final class PRINEVO_RSAwithSHA256Signature
        extends RSASignature {

    /**
     * Constructor initializes RSASignature with its corresponding MessageDigest
     * method.
     * @see prinevo.utils.OIDs
     */
    public PRINEVO_RSAwithSHA256Signature()
	throws Exception {
		super( "RSAwithSHA-256", OIDs.sha256 );
		hash = MessageDigest.getInstance( "SHA-256", "PRINEVO" );
    }
    
}
