package prinevo.utils.pkcs.pkcs7.content;

import java.security.PrivateKey;

import prinevo.utils.OIDs;
import prinevo.utils.asn1.ASN1;
import prinevo.utils.asn1.ASN1Exception;
import prinevo.utils.asn1.ASN1Integer;
import prinevo.utils.asn1.ASN1Interface;
import prinevo.utils.asn1.ASN1Object;
import prinevo.utils.asn1.ASN1ObjectIdentifier;
import prinevo.utils.asn1.ASN1OctetString;
import prinevo.utils.asn1.ASN1Sequence;
import prinevo.utils.asn1.ASN1SetOf;
import prinevo.utils.coders.BERCoder;
import prinevo.utils.coders.CoderException;
import prinevo.utils.coders.DERInterface;
import prinevo.utils.pkcs.pkcs7.ContentInfo;
import prinevo.utils.pkcs.pkcs7.RecipientInfo;
import prinevo.x509.PRINEVO_X509Certificate;
import prinevo.x509.utils.AlgorithmIdentifier;

/**
 * The PKCS #7 EnvelopedData content type. The content is encrypted with the Cipher
 * of the single RecipientInfo. Only Data content can be enveloped.
*/

public class EnvelopedData extends Content implements ASN1Interface, DERInterface {
	private int version;
	private RecipientInfo recipientInfo;	// this also holds the content
											// encryption alg ID
	private Content content;	// the only content is Data at the moment...
	private byte[] envelopedDataBytes;
	private PrivateKey privKey;

	public EnvelopedData() {
		contentType = OIDs.envelopedData;
	}

	public EnvelopedData(RecipientInfo recipientInfo) {
		contentType = OIDs.envelopedData;
		setRecipientInfo(recipientInfo);
	}

	public EnvelopedData(PRINEVO_X509Certificate cert) {
		contentType = OIDs.envelopedData;
		setRecipientInfo(new RecipientInfo(cert));
	}

	public Content getContent() {
		return content;
	}

	public void setContentInfo(ContentInfo contentInfo) {
		content = contentInfo.getContent();
		content.setCipher(cipher);
	}

	public void setContent(Content content) {
		this.content = content;
		this.content.setCipher(cipher);
	}

	/**
	* Sets the recipient info and takes over its Cipher.
	*/
	public void setRecipientInfo(RecipientInfo recipientInfo) {
		this.recipientInfo = recipientInfo;
		cipher = recipientInfo.getCipher();
	}

	/* the private key is needed to decrypt the content encryption key when decoding */
	public void setPrivateKey(PrivateKey privKey) throws Exception {
		this.privKey = privKey;
	}

	public RecipientInfo getRecipientInfo() {
		return recipientInfo;
	}

	public void fromASN1Object(ASN1Object obj) throws ASN1Exception {
		try {
			envelopedDataBytes = null;
			ASN1Sequence envelopedDataObj = (ASN1Sequence) ((ASN1Sequence) obj).getComponent(1);
			recipientInfo = new RecipientInfo(((ASN1SetOf) envelopedDataObj.getComponent(1)).getComponent(0));
			ASN1Sequence contentInfo = (ASN1Sequence) envelopedDataObj.getComponent(2);
			if (!((ASN1ObjectIdentifier) contentInfo.getComponent(0)).equals(OIDs.data)) throw new ASN1Exception("EnvelopedData::fomASN1Object - only Data content can be enveloped currently");
			recipientInfo.setCipherAlgID(new AlgorithmIdentifier(contentInfo.getComponent(1)));
			// decrypt the content encryption key here because it is needed to decrypt the content
			recipientInfo.decryptKey(privKey);
			content = new Data();
			// decrypt the content
			((Data) content).setData(recipientInfo.getCipher().decrypt(((ASN1OctetString) contentInfo.getComponent(2)).getValue()));
		} catch (Exception ex) {
			throw new ASN1Exception(ex.getMessage());
		}
	}

	public ASN1Object toASN1Object() throws ASN1Exception {
		ASN1Sequence envelopedDataObj = new ASN1Sequence();
		envelopedDataObj.addComponent(contentType);
		ASN1Sequence sequence = new ASN1Sequence();
		sequence.addComponent(new ASN1Integer(version));
		ASN1SetOf recipientInfosObj = new ASN1SetOf(ASN1.SEQUENCE);
		recipientInfosObj.addComponent(recipientInfo);
		sequence.addComponent(recipientInfosObj);
		// the content is always Data, so it is cast below
		content.setCipher(recipientInfo.getCipher());
		ASN1Sequence encryptedContentObj = new ASN1Sequence();	// Content obj is in seq
		encryptedContentObj.addComponent(content.getContentType());
		encryptedContentObj.addComponent(recipientInfo.getCipherAlgID());
		// encoding the content encrypts its data with the cipher
		content.toASN1Object();
		byte[] encryptedDataBytes = ((Data) content).getData();
		if (encryptedDataBytes != null) {
			encryptedContentObj.addComponent(new ASN1OctetString(encryptedDataBytes));
			encryptedContentObj.setImplicit(2, 0);
		}
		sequence.addComponent(encryptedContentObj);
		envelopedDataObj.addComponent(sequence);
		envelopedDataObj.setExplicit(1, 0);
		envelopedDataObj.setBERBytes(envelopedDataBytes);
		return envelopedDataObj;
	}

	public void fromDER(byte[] envelopedDataBytes) throws ASN1Exception, CoderException {
		fromASN1Object(BERCoder.decode(envelopedDataBytes));
		this.envelopedDataBytes = envelopedDataBytes;
	}
}
