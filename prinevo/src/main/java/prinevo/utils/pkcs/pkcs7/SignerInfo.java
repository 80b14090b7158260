/*
 * Builds, signs, parses and verifies one PKCS #7 signer entry using an RSA Cipher. A caller
 * supplies the signer's certificate, a content object and a MessageDigest already fed with the
 * content, then calls sign or verify. Both go through getDigestInfo, which turns the content
 * digest, and the authenticated attributes when present, into a DER DigestInfo. Whether
 * encryptedDigestInfo is set decides if getDigestInfo adds attributes for signing or checks them
 * for verification. fromASN1Object and toASN1Object map the object to and from its ASN.1 sequence,
 * reading the optional attribute sets from the ends of the sequence.
 */
package prinevo.utils.pkcs.pkcs7;

import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.Date;

import prinevo.cipher.Cipher;
import prinevo.utils.OIDs;
import prinevo.utils.Utils;
import prinevo.utils.asn1.ASN1Exception;
import prinevo.utils.asn1.ASN1IA5String;
import prinevo.utils.asn1.ASN1Integer;
import prinevo.utils.asn1.ASN1Interface;
import prinevo.utils.asn1.ASN1Object;
import prinevo.utils.asn1.ASN1ObjectIdentifier;
import prinevo.utils.asn1.ASN1OctetString;
import prinevo.utils.asn1.ASN1Sequence;
import prinevo.utils.asn1.ASN1String;
import prinevo.utils.asn1.ASN1Time;
import prinevo.utils.coders.CoderException;
import prinevo.utils.coders.DERCoder;
import prinevo.utils.pkcs.PKCSException;
import prinevo.utils.pkcs.pkcs7.content.Content;
import prinevo.x509.PRINEVO_X509Certificate;
import prinevo.x509.utils.AlgorithmIdentifier;
import prinevo.x509.utils.Attributes;
import prinevo.x509.utils.IssuerAndSerialNumber;

/**
 * A PKCS #7 SignerInfo. The signer is identified by IssuerAndSerialNumber.
 *
 * If the authenticatedAttributes field is present, it must contain at least two attributes
 * (the contentType and the messageDigest attributes).
*/

public class SignerInfo implements ASN1Interface {
	/**
	 * Written as the first INTEGER of the encoded sequence; parsing replaces it with the stored
	 * value.
	 */
	private int version = 1;	/* version of the signerInfo */
	private IssuerAndSerialNumber issuerAndSerialNumber;	/* identifies the signer */
	/**
	 * Kept by the certificate constructor; it is written both into the DigestInfo and into the
	 * encoded sequence.
	 */
	private AlgorithmIdentifier digestAlgorithm = AlgorithmIdentifier.sha1;	/* default Algorithm */
	private Attributes authenticatedAttributes;
	private AlgorithmIdentifier digestEncryptionAlgorithm = AlgorithmIdentifier.rsaEncryption;
											// default algorithm ID is RSA
	private byte[] contentDigest;
	/**
	 * Only its content type is read here, to choose between the plain digest and the
	 * attribute-based digest in getDigestInfo.
	 */
	private Content content;
	/**
	 * Null until sign runs or a sequence is parsed; getDigestInfo uses this null or non-null state
	 * to pick the signing or the verification branch.
	 */
	private byte[] encryptedDigestInfo;
	private Attributes unauthenticatedAttributes;

	/**
	 * Set only by fromASN1Object; while set, toASN1Object returns it unchanged, so later setter or
	 * sign calls do not reach the encoding.
	 */
	private ASN1Sequence asnSignerInfo;
	/**
	 * Supplied by the caller already fed with the content; getDigestInfo finalizes it and then
	 * reuses it to hash the attributes.
	 */
	private MessageDigest digest;

	/**
	 * Takes issuer and serial number from the certificate and the signature algorithm from its
	 * public key info; the digest algorithm keeps its SHA-1 default.
	 */
	public SignerInfo(PRINEVO_X509Certificate cert) {
		setIssuerAndSerialNumber(cert);
		setDigestEncryptionAlgorithm(cert);
	}

	public SignerInfo(ASN1Object obj) throws ASN1Exception {
		fromASN1Object(obj);
	}

	/**
	 * Returns false when the messageDigest attribute does not match the content digest; other
	 * exceptions propagate. The result is true only when the RSA-decrypted signature equals the
	 * recomputed DigestInfo bytes.
	 */
	public boolean verify(PublicKey pub) throws Exception {
		// decrypt the encrypted digestInfo with the public key and compare it to the
		// digestInfo computed from the content
		Cipher c = Cipher.getInstance("RSA");
		c.initDecrypt(pub);
		byte[] digesti = null;
		try {
			digesti = getDigestInfo();
		} catch (PKCSException e) {
			return false;
		}
		return Utils.cmpByteArrays(digesti, c.decrypt(encryptedDigestInfo));
	}

	public boolean verify(PRINEVO_X509Certificate cert) throws Exception {
		return verify(cert.getPublicKey());
	}

	/**
	 * Must run while encryptedDigestInfo is still null, because getDigestInfo adds the contentType
	 * and messageDigest attributes only in that state. Encrypting the DigestInfo with the private
	 * key yields the stored signature.
	 */
	public void sign(PrivateKey prv) throws Exception {
		Cipher c = Cipher.getInstance("RSA");
		c.initEncrypt(prv);
		encryptedDigestInfo = c.encrypt(getDigestInfo());
	}

	public void setContent(Content cont) {
		content = cont;
	}

	private byte[] getEncryptedDigestInfo() {
		return encryptedDigestInfo;
	}

	public void setIssuerAndSerialNumber(IssuerAndSerialNumber id) {
		issuerAndSerialNumber = id;
	}

	public void setIssuerAndSerialNumber(PRINEVO_X509Certificate cert) {
		setIssuerAndSerialNumber(new IssuerAndSerialNumber(cert));
	}

	public IssuerAndSerialNumber getIssuerAndSerialNumber() {
		return issuerAndSerialNumber;
	}

	/**
	 * Sets the digest that has been updated with the content to be signed or verified.
	*/
	public void setDigest(MessageDigest digest) {
		this.digest = digest;
	}

	public void setDigestAlgorithm(AlgorithmIdentifier algo) {
		digestAlgorithm = algo;
	}

	public AlgorithmIdentifier getDigestAlgorithm() {
		return digestAlgorithm;
	}

	public void setDigestEncryptionAlgorithm(AlgorithmIdentifier algo) {
		digestEncryptionAlgorithm = algo;
	}

	/**
	 * Uses the certificate's public key algorithm as the signature algorithm, e.g. rsaEncryption
	 * for an RSA certificate.
	 */
	public void setDigestEncryptionAlgorithm(PRINEVO_X509Certificate cert) {
		setDigestEncryptionAlgorithm(cert.getSubjectPublicKeyInfo().getAlgorithmIdentifier());
	}

	public AlgorithmIdentifier getDigestEncryptionAlgorithm() {
		return digestEncryptionAlgorithm;
	}

	/**
	 * Requires setDigest and setContent first. Calling digest() finalizes and resets the
	 * MessageDigest, so each call needs a digest freshly fed with the content.
	 */
	public byte[] getDigestInfo() throws ASN1Exception, CoderException, PKCSException {
		// this method serves two purposes:
		// 1) to set up the digestInfo for signing
		// 2) to set up the digestInfo for verification

		// first get the digest of the content
		contentDigest = digest.digest();
		// The plain content digest is used only for Data content with no authenticated attributes.
		// Any other content type, or Data after setSigningTime or setEmailAddress added an
		// attribute, leads to a digest over the DER-encoded attribute set instead.
		if (!(content.getContentType().equals(OIDs.data) && authenticatedAttributes == null)) {
			if (encryptedDigestInfo == null) {
				// this is for signing
				if (authenticatedAttributes == null) authenticatedAttributes = new Attributes();
				addAuthenticatedAttribute(OIDs.contentType, content.getContentType());
				addAuthenticatedAttribute(OIDs.messageDigest, new ASN1OctetString(contentDigest));
			} else {
				// now verify
				ASN1OctetString digest = (ASN1OctetString) authenticatedAttributes.parseAttribute(OIDs.messageDigest);
				if (!Utils.cmpByteArrays(digest.getValue(), contentDigest)) throw new PKCSException("SignerInfo::getDigestInfo - the content digest in the authenticated attributes is not equal to the content digest computed from the content.");
			}
			// The MessageDigest was reset by the digest() call above, so this hash covers only the
			// encoded attributes, which now carry the content digest.
			digest.update(DERCoder.encode(authenticatedAttributes));
			contentDigest = digest.digest();
		}
		// Encodes SEQUENCE { digestAlgorithm, OCTET STRING digest }, the structure that is
		// RSA-encrypted when signing and compared after decryption when verifying.
		ASN1Sequence digestInfo = new ASN1Sequence(2);
		digestInfo.addComponent(digestAlgorithm);
		digestInfo.addComponent(new ASN1OctetString(contentDigest));

		return DERCoder.encode(digestInfo);
	}

	/**
	 * Adds to the signed attributes, so it must be called before sign for the time to be covered
	 * by the signature.
	 */
	public void setSigningTime(Date t) throws ASN1Exception {
		addAuthenticatedAttribute(OIDs.signingTime, ASN1Time.getTime(t));
	}

	public void setSigningTime() throws ASN1Exception {
		setSigningTime(new Date());
	}

	public Date getSigningTime() throws ASN1Exception {
		ASN1Time t = (ASN1Time) authenticatedAttributes.parseAttribute(OIDs.signingTime);
		return t.getTimeValue();
	}

	public void setEmailAddress(String addr) throws ASN1Exception {
		addAuthenticatedAttribute(OIDs.emailAddressOID, new ASN1IA5String(addr));
	}

	public String getEmailAddress() throws ASN1Exception {
		ASN1String s = (ASN1String) authenticatedAttributes.parseAttribute(OIDs.emailAddressOID);
		return s.getValue();
	}

	public Attributes getAuthenticatedAttributes() {
		return authenticatedAttributes;
	}

	public Attributes getUnauthenticatedAttributes() {
		return unauthenticatedAttributes;
	}

	/**
	 * Creates the attribute set on first use, after which the Data shortcut in getDigestInfo no
	 * longer applies.
	 */
	public void addAuthenticatedAttribute(ASN1ObjectIdentifier name, ASN1Object value) throws ASN1Exception {
		if (authenticatedAttributes == null) authenticatedAttributes = new Attributes();
		authenticatedAttributes.addAttribute(name, value);
	}

	/**
	 * Any failure, including a cast error from an unexpected structure, is rethrown as an
	 * ASN1Exception carrying only the original message.
	 */
	public void fromASN1Object(ASN1Object obj) throws ASN1Exception {
		try {
			asnSignerInfo = (ASN1Sequence) obj;
			int n = asnSignerInfo.getSize();
/*
			= {
Version				[0]
IssuerAndSerialNumber				[1]
DigestAlgorithmIdentifier					[2]
[Authenticated Attributes: if present]		[3]
	[0] implicit
DigestEncryptionAlgorithmIdentifier
EncryptedDigest
[UnAuthenticated Attributes: if present]
	[1] implicit
}
			the optional fields are found from the end of the sequence
																	*/
			version = ((ASN1Integer) asnSignerInfo.getComponent(0)).getIntValue();
			issuerAndSerialNumber = new IssuerAndSerialNumber(asnSignerInfo.getComponent(1));
			digestAlgorithm = new AlgorithmIdentifier(asnSignerInfo.getComponent(2));
			// Walks backward from the last component. With both attribute sets there are 7
			// components: index 6 is tagged [1], 5 is the encrypted digest, 4 the algorithm and 3
			// tagged [0]. With neither there are 5: index 4 is the encrypted digest, 3 the
			// algorithm, and index 2 (the digest algorithm) is untagged, so no authenticated
			// attributes are set.
			ASN1Object obj_tmp = asnSignerInfo.getComponent(--n);
			if (obj_tmp.isTaggedType() == 1 && obj_tmp.getTaggedType() == 1) {
				// decode the implicitly tagged field as a SET
				ASN1Object obj_tmp2 = DERCoder.decodeImplicit((ASN1OctetString) obj_tmp, (byte) 49);
				unauthenticatedAttributes = new Attributes(obj_tmp2);
				obj_tmp = asnSignerInfo.getComponent(--n);
			}
			encryptedDigestInfo = ((ASN1OctetString) obj_tmp).getValue();
			obj_tmp = asnSignerInfo.getComponent(--n);
			digestEncryptionAlgorithm = new AlgorithmIdentifier(obj_tmp);
			obj_tmp = asnSignerInfo.getComponent(--n);
			// Tag [0] marks the authenticated attributes, which are rewrapped as a SET in the same
			// way as the unauthenticated ones.
			if (obj_tmp.isTaggedType() == 1 && obj_tmp.getTaggedType() == 0) {
				ASN1Object obj_tmp2 = DERCoder.decodeImplicit((ASN1OctetString) obj_tmp, (byte) 49);
				authenticatedAttributes = new Attributes(obj_tmp2);
			}
			// Enforces the class rule that a present authenticated attribute set holds at least
			// two attributes.
			if (authenticatedAttributes != null) {
				if (authenticatedAttributes.getNumberAttributes() < 2)
					throw new ASN1Exception("SignerInfo::toASN1Object() - If the authenticatedAttributes field is present in PKCS #7, it must contain, at a minimum, two attributes.");
			}
		} catch (Exception ex) {
			throw new ASN1Exception(ex.getMessage());
		}
	}

	public ASN1Object toASN1Object() throws ASN1Exception {
		// A parsed object is emitted exactly as it was read.
		if (asnSignerInfo != null) return asnSignerInfo;
		ASN1Sequence seq_tmp = new ASN1Sequence();
		seq_tmp.addComponent(new ASN1Integer(version));
		seq_tmp.addComponent(issuerAndSerialNumber);
		seq_tmp.addComponent(digestAlgorithm);
		// index of the next component in the sequence
		int current = 3;
		if (authenticatedAttributes != null) {
			seq_tmp.addComponent(authenticatedAttributes);
			// Tags the attributes just added at index 3 as implicit [0] and advances the index to
			// 4.
			seq_tmp.setImplicit(current++, 0);
		}
		seq_tmp.addComponent(digestEncryptionAlgorithm);
		try {
			seq_tmp.addComponent(new ASN1OctetString(getEncryptedDigestInfo()));
		} catch (Exception ex) {
			throw new ASN1Exception(ex.getMessage());
		}
		// Steps past the signature algorithm and the encrypted digest, so unauthenticated
		// attributes land at index 6 when authenticated attributes are present, or at index 5 when
		// they are not.
		current++;
		current++;
		if (unauthenticatedAttributes != null) {
			seq_tmp.addComponent(unauthenticatedAttributes);
			seq_tmp.setImplicit(current, 1);
		}
		return seq_tmp;
	}
}
