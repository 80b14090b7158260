package prinevo.signatures;

import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;

import prinevo.cipher.Cipher;
import prinevo.cipher.PRINEVO_RSACipher;
import prinevo.utils.asn1.ASN1Object;
import prinevo.utils.asn1.ASN1ObjectIdentifier;
import prinevo.utils.asn1.ASN1OctetString;
import prinevo.utils.asn1.ASN1Sequence;
import prinevo.utils.coders.DERCoder;
import prinevo.utils.pkcs.PKCS_1;

/**
 * J/CRYPTO implementation of the Signature Algorithm Service Provider
 * Interface (SPI) which allows to sign or verify data using RSA signatures.
 * @see java.security.SignatureSpi
 */
public class RSASignature
	extends Signature {

	private PublicKey publicKey;
	private PrivateKey privateKey;

	/**
	 * Constructor initializes RSASignature with its corresponding MessageDigest
	 * method and the corresponding RSA PKCS_1 ASN1 Object Identifier
	 * 
	 * @exception java.lang.Exception if method fails to initialise.
	 * @param algorithm Signature algorithm name
	 * @param myObjectIdentifier RSA PKCS_1 ASN1 Object Identifier
	 * @see prinevo.utils.pkcs.PKCS_1
	 */
	public RSASignature( String algorithm, ASN1ObjectIdentifier myObjectIdentifier )
		throws Exception {
			super( algorithm);
			this.myObjectIdentifier = myObjectIdentifier;
	}    

	/**
	 * Instance of PRINEVO RSA Cipher.
	 */
	private Cipher cipher = Cipher.getInstance("RSA");
	
	/**
	 * Instance of an arbitrary PRINEVO Message digest Algorithm.
	 * @see java.security.MessageDigest
	 */
	protected MessageDigest hash;

	private ASN1ObjectIdentifier myObjectIdentifier;

  	/**
	 * Enable or disable CRT in the underlying RSA cipher.
     * @param use is on or off, evaluate to true or false.
	 * @see prinevo.cipher.PRINEVO_RSACipher
	 */
    public void setCRT(boolean use) {
       ((PRINEVO_RSACipher)cipher).setCRT(use);
    }
    
  	/**
	 * Get whether the underlying RSA cipher uses CRT.
	 * @return true if CRT is in use
	 */
    public boolean getCRT() {
        return ((PRINEVO_RSACipher)cipher).getCRT();
    }
    
	/**
	 * Initialise RSA signature class for signature verification using public key.
	 * 
	 * @param pk Public key used to verify signatures
	 */
	protected void engineInitVerify( PublicKey pk )
	throws InvalidKeyException {
		if ( pk == null )
			throw new InvalidKeyException( "RSASignature::engineInitVerify() - PublicKey for RSASignature.InitVerify() is null." );
		this.publicKey  = pk;
		this.privateKey = null;
		hash.reset();
	}
	
	/**
	 * Initialise RSA signature class for signature generation using private key.
	 * 
	 * @param pk Private key used to sign documents
	 */
	protected void engineInitSign( PrivateKey pk )
	throws InvalidKeyException {
		if ( pk == null )
			throw new InvalidKeyException( "RSASignature::engineInitSign() - PrivateKey for RSASignature.InitSign() is null." );
		this.publicKey  = null;
		this.privateKey = pk;
		hash.reset();
	}
	
	/**
	 * Update the current hash value with byte b (see MessageDigest).
	 * 
	 * @param b Byte used to update hash algorithm.
	 */
	protected void engineUpdate(byte b)
	throws SignatureException {
		if(hash==null)
			throw new SignatureException("RSASignature::engineUpdate() - Hash function no initialised within RSASignature.");
		hash.update(b);
	}

	/**
	 * Update the current hash value with the given subarray of bytes (see MessageDigest).
	 * 
	 * @param b Array of bytes used to update hash algorithm.
	 * @param off Offset into the array used to update the algorithm with selected bytes.
	 * @param len Number of bytes used to update the algorithm.
	 */
	protected void engineUpdate(byte b[],int off,int len) 
	throws SignatureException {
		if(hash==null)
			throw new SignatureException("RSASignature::engineUpdate() - Hash function no initialised within RSASignature.");
		hash.update(b, off, len);
	}

	/**
	 * Finalise signature generation operation on the hash value, using current
	 * private key.
	 */
	protected byte[] engineSign() 
	throws SignatureException {
		if(this.hash==null)
			throw new SignatureException("RSASignature::engineSign() - Hash function not initialised within PRINEVO_RSAwithSHASignature.");
		if ( privateKey == null )
			throw new SignatureException( "RSASignature::engineSign() - Signature algorithm not initialised for signing, private key is null." );
		byte[] sig = null;
		try {
			ASN1Sequence alg = (ASN1Sequence) PKCS_1.encode(myObjectIdentifier, hash.digest());
			
			// perform signing operations
			cipher.initEncrypt( privateKey );
			byte[] alg_enc = DERCoder.encode(alg);
			sig = cipher.encrypt(alg_enc);
			return sig;
		} catch (Exception e) {
			throw new SignatureException("RSASignature::engineSign " + e.getMessage());
		}
	}

	/**
	 * Verify a signature on the current hash value with current public key.    
	 * 
	 * @param b Signature to be verified
	 * @return true if the signature matches the public key, false otherwise
	 */
	protected boolean engineVerify(byte[] b)
	throws SignatureException {
		// verify the public key was set
		if (publicKey == null)
			throw new SignatureException( "RSASignature::engineSign() - Signature algorithm not initialised for verification, public key is null." );
		
		byte[] plainBytes = null;
		byte[] verifyBytes = null;
		
		// decrypt the signature to get the algorithm and digest
		try {
			cipher.initDecrypt( publicKey );
			plainBytes = cipher.decrypt(b);
			ASN1Object aux = DERCoder.decode( plainBytes );
			verifyBytes = ((ASN1OctetString)((ASN1Sequence)aux).getComponent(1)).getValue();
		} catch (Exception e) {
			hash.reset();
			throw new SignatureException("RSASignature::engineVerify " + e.getMessage());
		}

		// check the algorithm and digest in the signature match the calculated ones
		byte[] digest = hash.digest();
		byte[] expected = null;
		try {
			ASN1Sequence alg = (ASN1Sequence) PKCS_1.encode(myObjectIdentifier, digest);
			expected = DERCoder.encode(alg);
		} catch (Exception e) {
			throw new SignatureException("RSASignature::engineVerify " + e.getMessage());
		}
		return MessageDigest.isEqual(expected, plainBytes);
	}

	//not yet implemented
	protected void engineSetParameter( String param, Object value )
	throws InvalidParameterException {
		throw new InvalidParameterException("RSASignature::engineSetParameter(String, Object) - Method not yet implemented.");
	}

	//not yet implemented
	protected Object engineGetParameter( String param )
	throws InvalidParameterException {
		throw new InvalidParameterException("RSASignature::engineGetParameter(String) - Method not yet implemented.");
	}

}
