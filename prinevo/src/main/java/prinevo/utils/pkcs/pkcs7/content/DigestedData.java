/*
 * Wraps a content object together with a digest of it, producing or checking a PKCS #7
 * DigestedData. The MessageDigest built from the algorithm identifier is handed to the content
 * through setContent or setContentInfo, and Data content feeds its own bytes into it.
 * computeDigest finalizes that digest once and caches the result. toASN1Object writes the computed
 * digest, while fromASN1Object stores the received one in digestBytes so verify can compare the
 * two.
 */
package prinevo.utils.pkcs.pkcs7.content;

import java.security.MessageDigest;

import prinevo.utils.OIDs;
import prinevo.utils.Utils;
import prinevo.utils.asn1.ASN1Exception;
import prinevo.utils.asn1.ASN1Integer;
import prinevo.utils.asn1.ASN1Interface;
import prinevo.utils.asn1.ASN1Object;
import prinevo.utils.asn1.ASN1ObjectIdentifier;
import prinevo.utils.asn1.ASN1OctetString;
import prinevo.utils.asn1.ASN1Sequence;
import prinevo.utils.coders.BERCoder;
import prinevo.utils.coders.CoderException;
import prinevo.utils.coders.DERInterface;
import prinevo.utils.pkcs.PKCSException;
import prinevo.utils.pkcs.pkcs7.ContentInfo;
import prinevo.x509.utils.AlgorithmIdentifier;

/**
 * The PKCS #7 DigestedData content type. The digest algorithm is set in the constructor
 * or with setDigestAlgorithm(), and the content with setContent() or setContentInfo().
 * On verification, the digest computed from the content must equal the stored digest.
 *
 * The parts that are set:
 *  1) digestedData version              (always 0)
 *  2) digest algorithm ID
 *  3) the content info
 */

public class DigestedData extends Content implements ASN1Interface, DERInterface {
	private int version;
	private Content content;
	/**
	 * The digest carried in the encoding, read by fromASN1Object or set by toASN1Object; verify
	 * refuses to run while it is null.
	 */
	private byte[] digestBytes;
	private AlgorithmIdentifier digestAlgorithm = AlgorithmIdentifier.sha1;
	/**
	 * Raw input bytes from fromDER, passed to setBERBytes on encoding; cleared at the start of
	 * each parse.
	 */
	private byte[] digestedDataBytes;
	/**
	 * Cache of the finalized digest, cleared whenever the content changes.
	 */
	private byte[] computedDigestBytes;

	public DigestedData() throws Exception {
		contentType = OIDs.digestedData;
		// Builds the MessageDigest for the default SHA-1 identifier.
		setDigestAlgorithm(digestAlgorithm);
	}

	public DigestedData(byte[] digestedDataBytes) throws Exception {
		contentType = OIDs.digestedData;
		fromDER(digestedDataBytes);
	}

	public DigestedData(AlgorithmIdentifier digestAlgorithm) throws Exception {
		contentType = OIDs.digestedData;
		setDigestAlgorithm(digestAlgorithm);
	}

	public Content getContent() {
		return content;
	}

	public void setContentInfo(ContentInfo contentInfo) {
		content = contentInfo.getContent();
		computedDigestBytes = null;
		// Gives the content this object's MessageDigest; for Data this resets it and feeds in the
		// current data.
		content.setDigest(digest);
	}

	public void setContent(Content content) {
		this.content = content;
		computedDigestBytes = null;
		this.content.setDigest(digest);
	}

	public void setDigestAlgorithm(AlgorithmIdentifier digestAlgorithm) throws Exception {
		this.digestAlgorithm = digestAlgorithm;
		// The MessageDigest is looked up by the algorithm OID, and content receives it only
		// through setContent, so call this before setting the content.
		this.digest = (MessageDigest) OIDs.getInstance(digestAlgorithm.getAlgorithm(), "MessageDigest");
	}

	public boolean verify() throws PKCSException {
		if (digestBytes == null) throw new PKCSException("DigestedData::verify - the object has been parsed properly yet.");
		return Utils.cmpByteArrays(digestBytes, computeDigest());
	}

	private byte[] computeDigest() {
		// digest() resets the MessageDigest, so a second call would hash nothing; caching keeps
		// verify and toASN1Object working with the same value.
		if (computedDigestBytes == null) computedDigestBytes = content.getDigest().digest();
		return computedDigestBytes;
	}

	public void fromASN1Object(ASN1Object obj) throws ASN1Exception {
		try {
			digestedDataBytes = null;
			ASN1Sequence digestedDataObj = (ASN1Sequence) obj;
			if (!((ASN1ObjectIdentifier) digestedDataObj.getComponent(0)).equals(contentType)) throw (new ASN1Exception("DigestedData::fromASN1Object - this is not a digest-data type."));
			digestedDataObj = (ASN1Sequence) digestedDataObj.getComponent(1);
			// The inner sequence's index 0, the version, is not read.
			digestAlgorithm = new AlgorithmIdentifier(digestedDataObj.getComponent(1));	// get the algorithm identifier
			setDigestAlgorithm(digestAlgorithm);
			ASN1Sequence contentInfo = (ASN1Sequence) digestedDataObj.getComponent(2);	// get the contentInfo object
			// Creates an empty content object of the type named by the inner OID. setContent comes
			// before fromASN1Object so that Data feeds the parsed bytes into the digest as it
			// reads them.
			Content tempContent = (Content) OIDs.getInstance((ASN1ObjectIdentifier) contentInfo.getComponent(0), "Content");
			setContent(tempContent);	// this passes the digest to the content
			// A content info holding only its type OID carries no content, so nothing is parsed or
			// digested.
			if (contentInfo.getSize() > 1) tempContent.fromASN1Object(contentInfo);
			// get the stored digest
			digestBytes = ((ASN1OctetString) digestedDataObj.getComponent(3)).getValue();
		} catch (Exception ex) {
			throw new ASN1Exception(ex.getMessage());
		}
	}

	public ASN1Object toASN1Object() throws ASN1Exception {
		ASN1Sequence digestedDataObj = new ASN1Sequence();
		digestedDataObj.addComponent(contentType);
		ASN1Sequence sequence = new ASN1Sequence();
		sequence.addComponent(new ASN1Integer(0));
		sequence.addComponent(digestAlgorithm);
		sequence.addComponent(content);

		// Also stores the digest, so verify works on an object that was built rather than parsed.
		digestBytes = computeDigest();
		sequence.addComponent(new ASN1OctetString(digestBytes));

		digestedDataObj.addComponent(sequence);
		digestedDataObj.setExplicit(1, 0);
		// Non-null only after fromDER, since fromASN1Object clears it.
		digestedDataObj.setBERBytes(digestedDataBytes);
		return digestedDataObj;
	}

	public void fromDER(byte[] digestedDataBytes) throws ASN1Exception, CoderException {
		fromASN1Object(BERCoder.decode(digestedDataBytes));
		// Assigned after parsing because fromASN1Object clears this field first.
		this.digestedDataBytes = digestedDataBytes;
	}
}
