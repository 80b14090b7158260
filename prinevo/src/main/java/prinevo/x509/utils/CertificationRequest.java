package prinevo.x509.utils;

import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;

import prinevo.security.cert.CertificateException;
import prinevo.utils.OIDException;
import prinevo.utils.OIDs;
import prinevo.utils.asn1.ASN1BitString;
import prinevo.utils.asn1.ASN1Exception;
import prinevo.utils.asn1.ASN1Interface;
import prinevo.utils.asn1.ASN1Object;
import prinevo.utils.asn1.ASN1Sequence;
import prinevo.utils.coders.CoderException;
import prinevo.utils.coders.DERCoder;
import prinevo.x509.Name;

/** The certificateRequest class encapsulates a standard Certificate
 *	Request Object.  This class is composed of a CertificationRequestInfo,
 *	a signature AlgorithmIdentifier and the signature.  This class can be
 *	converted to ASN1 form, signed, and DER encoded for use by
 *	the Distinguished Encoding Rules.
 *
 */
public final class CertificationRequest implements ASN1Interface {
	/**
	 * When this request was read with fromDER, certRequestBytes and certRequestInfoBytes hold the
	 * received encodings until it is signed again. Verification and toDER use those bytes in place
	 * of a new encoding.
	 */
	private CertificationRequestInfo certificationRequestInfo;
	private AlgorithmIdentifier signatureAlgorithm;
	private byte[] signature;
	private boolean signed = false;
	private byte[] certRequestBytes;
	private byte[] certRequestInfoBytes;

	/** This constructor creates and initializes the
	 *	underlying primitives to null.
	 */
	public CertificationRequest() {
	}

	/** Creates and initializes the object with the 
	 *	given ASN1Object containing information about the 
	 *	Certification Request information.  This constructor
	 *	will parse the given ASN1 object.
	 *
	 *	@param asnCertReq This represents a ASN1Object containing
	 *	information about the certificationRequest (ASN1Sequence).
	 *	@exception Exception Thrown if the "asnCertReq" parameter
	 *	is malformed, missing, wrong, etc.
	 */
	public CertificationRequest(ASN1Object asnCertReq) 
	throws Exception {
		fromASN1Object(asnCertReq);
	}

	/** Creates and initializes the object with the given arguments.
	 *
	 *	@param certificationRequestInfo This the CertificationRequestInfo to be
	 *	signed by some Certificate Authority.
	 *	@param signatureAlgorithm This the algorithm used to sign the certRequest interested part.
	 */
	public CertificationRequest(CertificationRequestInfo certificationRequestInfo,AlgorithmIdentifier signatureAlgorithm) {
        this.certificationRequestInfo = certificationRequestInfo;
        this.signatureAlgorithm = signatureAlgorithm;
    }

	/** This from ASN1Object instantiates this CertificationRequest from the given
	 *	"asnCertReq" parsing it for the various parameters to set this
	 *	object.
	 *
	 *	@param asnCertReq This represents a ASN1Object containing the object to be
	 *		converted into a CertificationRequest.
	 *	@exception ASN1Exception Thrown if anything is wrong with the
	 *	"asnCertReq" object.
	 */
    public void fromASN1Object(ASN1Object asnCertReq) 
	throws ASN1Exception {
		// Old cached encodings are cleared so they cannot stand for the new contents. Callers that
		// want them kept must set them after this call, as fromDER does.
		certRequestBytes = null;
		certRequestInfoBytes = null;
        certificationRequestInfo = new CertificationRequestInfo(((ASN1Sequence)asnCertReq).getComponent(0));
        signatureAlgorithm = new AlgorithmIdentifier(((ASN1Sequence)asnCertReq).getComponent(1));
        signature = ((ASN1BitString)((ASN1Sequence)asnCertReq).getComponent(2)).getByteValue();
		// Any parsed request counts as signed, because the signature is read from the third
		// component.
		signed = true;
	}

	/** This method, converts this CertificationRequest to its corresponding ASN1Object
	 *	using the CertificationRequestInfo, the signature algorithm and the signature.
 	 *	@exception ASN1Exception Thrown if any field of a CertificationRequest is uninitialized.
	 */
    public ASN1Object toASN1Object() 
	throws ASN1Exception {

		if (certificationRequestInfo == null || signatureAlgorithm == null || signature == null)
			throw new ASN1Exception(
				"CertificationRequest::toASN1Object() - " +
				"CertificationRequest contains empty fields.");

        ASN1Sequence cert = new ASN1Sequence(3);
        cert.addComponent(certificationRequestInfo);
        cert.addComponent(signatureAlgorithm);
        cert.addComponent(new ASN1BitString(signature,0));

        /* The original DER encoding, if any, is kept with the object
         * so that a parsed request is encoded back unchanged.
         */
        cert.setBERBytes(certRequestBytes);

		return cert;
	}

	/** Returns whether the Signed field was set. */
	public boolean isSigned() {
		return signed;
	}

	/** This method signs this objects CertificationRequestInfo that makes up the CertificationRequest.
	 *
	 *	@param privateKey The private key used to sign this CertificationRequest.
	 *	@exception CertificateException Thrown if the signature algorithm is not set, or the signing
	 * 	algorithm couldn't be acquired or signing fails.
	 *	@exception OIDException Thrown if the OID of the signature process cannot be retrieved as
	 * 	specified by the Java 2 Security Architecture.
	 */
    public void signCertificationRequest(PrivateKey privateKey)
	throws CertificateException, OIDException {

		if (signatureAlgorithm == null)
			throw new CertificateException(
				"CertificationRequest::signCertificationRequest - "+
				"The Signature Algorithm has not been set.");

		/* Now convert the given signatureAlgorithm into a Signature
		 * structure which can sign the certificate itself.
		 */
		Signature sig = null;
		Object tmp;
		
        // This maps the signature AlgorithmIdentifier to a java.security.Signature instance; a
        // null result means no mapping is available.
        if ((tmp = OIDs.getInstance(signatureAlgorithm,"Signature")) == null)
            throw new CertificateException(
				"CertificationRequest::signCertificationRequest - "+
				"The Signature Algorithm is not one of the available "+
				"signature algorithms.");
		else
			sig = (Signature)tmp;

        byte[] certRequestInfoDER;

		try {
			// The signature covers a new DER encoding of the request info made now, not the cached
			// certRequestInfoBytes.
			certRequestInfoDER = DERCoder.encode(certificationRequestInfo);
        sig.initSign(privateKey);
        sig.update(certRequestInfoDER);
        signature = sig.sign();
        certRequestBytes = null;
        certRequestInfoBytes = certRequestInfoDER;
		} catch (Exception e) {
			throw new CertificateException(e.getMessage());
		}

		// This is reached only when signing succeeded; any failure above throws before the flag is
		// set.
		signed = true;
    }

	/** This method verifies the signature of the given CertificationRequest
	 * with the subject public key contained in the request.
	 *
	 *	@param certRequest The CertificationRequest to verify.
	 *	@exception CertificateException Thrown if the CertificationRequest is not signed or
	 *		its signature algorithm is not available.
	 *	@return The result of the signature verification of the given request's signature.  
	 */
    public static boolean verifyCertificationRequest(CertificationRequest certRequest)
	throws Exception {

		if (!certRequest.isSigned()) {
			throw new CertificateException(
				"CertificationRequest::verifyCertificationRequest() - "+
				"Cannot verify an unsigned Certificate.");
		}

        // For a request read with fromDER, these are the received info bytes, so the signature is
        // checked over exactly what was signed and not over a re-encoding.
        byte[] certRequestInfoDER = certRequest.getCertRequestInfoBytes();
        // The key used is the one inside the request itself, so verification shows the requester
        // holds its private key and nothing more.
        PublicKey key = certRequest.getCertificationRequestInfo().
			getSubjectPublicKeyInfo().getSubjectPublicKey();

		/* Get the Signature Algorithm.
		 */
		Signature sig = null;
		Object tmp;
        if ((tmp = OIDs.getInstance(
			certRequest.getSignatureAlgorithm(),
			"Signature")) == null)
            throw new CertificateException(
				"CertificationRequest::verifyCertificationRequest - "+
				"The Signature Algorithm is not one of the available "+
				"signature algorithms.");
		else
			sig = (Signature)tmp;

		/* Now verify the processing of the signature.
		 */
        sig.initVerify(key);
        // Signature exceptions from these calls are not wrapped and reach the caller as they are.
        sig.update(certRequestInfoDER);

        return sig.verify(certRequest.getSignature());
	}

	/** Returns this CertificationRequest's CertificationRequestInfo object. 
	 */
	public CertificationRequestInfo getCertificationRequestInfo() {
		return certificationRequestInfo;
	}

	/** Returns this CertificationRequest's signature AlgorithmIdentifier.
	 */
	public AlgorithmIdentifier getSignatureAlgorithm() {
		return signatureAlgorithm;
	}

	/** Returns this CertificationRequest CertificationRequestInfo's Subject object. 
	 */
	public Name getName() {
		return certificationRequestInfo.getSubject();
	}

	/** Returns this CertificationRequest CertificationRequestInfo's SubjectPublicKeyInfo object. 
	 */
	public SubjectPublicKeyInfo getSubjectPublicKeyInfo() {
		return certificationRequestInfo.getSubjectPublicKeyInfo();
	}

	/** Returns this CertificationRequest's signature value as a byte array. 
	 */
	public byte[] getSignature() {
		return signature;
	}

	/** Sets this CertificationRequest's CertificationRequestInfo object. 
	 */
	public void
	setCertificationRequestInfo(CertificationRequestInfo certificationRequestInfo) {
		this.certificationRequestInfo = certificationRequestInfo;
	}

	/** Sets this signatureAlgorithm.
	 *
	 *	@param signatureAlgorithm The AlgorithmIdentifier to set this signatureAlgorithm, a deep copy
	 *	is not performed, so changing the passed AlgorithmIdentifier "signatureAlgorithm" 
	 *	will in fact change this signatureAlgorithm.
	 */
	public void
	setSignatureAlgorithmIdentifier(AlgorithmIdentifier signatureAlgorithm) {
		this.signatureAlgorithm = signatureAlgorithm;
	}

	/** This sets the signature byte array with the given parameter signature.
	 *
	 *	@param signature The byte array representation of the signature for this CertificationRequest.
	 */
	public void setSignature(byte[] signature) {
		this.signature = signature;
		// The flag only ever goes from false to true here; passing null leaves signed as it was.
		if (signature != null)
			signed = true;
	}

	/** Sets this CertificationRequest as faulty, upon reading in the CertificationRequest
	 *	certain elements of the CertificationRequest may not be encoded properly.  This method
	 *	marks the underlying CertificationRequestInfo as faulty.
	 */
	public void setFaulty() {
		certificationRequestInfo.setFaulty(true);
	}

	/** Instantiates this CertificationRequest from the given byte array "certRequestBytes".
	 *	  
	 *	@param certRequestBytes This is the byte array encoded in the Distinguished Encoding Rules (DER)
	 *	that represents the CertificationRequest (without the wrapper of a pem envelope).
	 *	@exception Exception Thrown if anything goes wrong with the "certRequestBytes" array.
	 */
	public void fromDER(byte[] certRequestBytes) 
	throws Exception {
		// This must run before the cached bytes are stored, because fromASN1Object clears them.
		fromASN1Object(DERCoder.decode(certRequestBytes));
		this.certRequestBytes = certRequestBytes;
		// Component 0 of the outer sequence is the request info. Its raw bytes are kept for
		// signature verification.
		certRequestInfoBytes = DERCoder.getComponent(certRequestBytes,0);
	}

	/** Returns this CertificationRequest as a byte array in the Distinguished Encoding Rules, without any
	 *	pem wrappers.
	 *
	 *	@exception Exception Thrown if anything goes wrong with during the encoding of this CertificationRequest.
	*/
	public byte[] toDER() 
	throws Exception {
		// The encoding is made once and then reused; the cached bytes are returned on every later
		// call.
		if (certRequestBytes == null)
			certRequestBytes = DERCoder.encode(this);
		return certRequestBytes;
	}

	/*  Returns this CertificationRequest's certRequestInfoBytes, encoding the
	 *	underlying certRequestInfo if it is null.
	 *
	 *	@return certRequestInfoBytes The DER encoded value of the CertificationRequestInfo that will
	 *	be signed by the certificate authority.
	 */
	public byte[] getCertRequestInfoBytes() 
	throws ASN1Exception, CoderException {
		// A request that was not parsed encodes its info on first use, and that result is then
		// kept.
		if (certRequestInfoBytes == null)
			certRequestInfoBytes = DERCoder.encode(certificationRequestInfo);
		return certRequestInfoBytes;
	}
}
