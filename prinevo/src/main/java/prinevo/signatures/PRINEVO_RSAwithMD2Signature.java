package prinevo.signatures;

import java.security.MessageDigest;

import prinevo.utils.OIDs;

/**
 * J/CRYPTO implementation of the Signature Algorithm Service Provider
 * Interface (SPI) which allows to sign or verify data using RSA (MD2) signatures.
 * @see java.security.SignatureSpi
 */
public final class PRINEVO_RSAwithMD2Signature
        extends RSASignature {

    /**
     * Constructor initializes RSASignature with its corresponding MessageDigest
     * method.
     * @see prinevo.utils.OIDs
     */
    public PRINEVO_RSAwithMD2Signature()
 	throws Exception {
		super( "RSAwithMD2", OIDs.md2 );
		hash = MessageDigest.getInstance( "MD2", "PRINEVO" );
    }
    
}
