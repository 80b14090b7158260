package prinevo.signatures;

import java.security.MessageDigest;

import prinevo.utils.OIDs;

/**
 * J/CRYPTO implementation of the Signature Algorithm Service Provider
 * Interface (SPI) which allows to sign or verify data using RSA (SHA1) signatures.
 * @see java.security.SignatureSpi
 */
public final class PRINEVO_RSAwithSHASignature
        extends RSASignature {

    /**
     * Constructor initializes RSASignature with its corresponding MessageDigest
     * method.
     * @see prinevo.utils.OIDs
     */
    public PRINEVO_RSAwithSHASignature()
	throws Exception {
		super( "RSAwithSHA-1", OIDs.sha1 );
		hash = MessageDigest.getInstance( "SHA-1", "PRINEVO" );
    }
    
}
