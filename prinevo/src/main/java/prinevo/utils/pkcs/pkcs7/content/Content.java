package prinevo.utils.pkcs.pkcs7.content;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.security.MessageDigest;

import prinevo.cipher.Cipher;
import prinevo.utils.asn1.ASN1Exception;
import prinevo.utils.asn1.ASN1Interface;
import prinevo.utils.asn1.ASN1Object;
import prinevo.utils.asn1.ASN1ObjectIdentifier;

/**
 * This class is the superclass of all the PKCS #7 content types, such as
 * Data, EnvelopedData and DigestedData.
*/

public abstract class Content implements ASN1Interface {
	protected ASN1ObjectIdentifier contentType;	// the type of the content
	protected InputStream is;
	protected ByteArrayOutputStream os;
	protected byte[] tmpArray;
	protected boolean isContentNull = true;		// determines whether the content is null or not
												// does not refer to the digest or signature stuff
	protected MessageDigest digest;
	protected Cipher cipher;

	public ASN1ObjectIdentifier getContentType() {
		return contentType;
	}

	/**
	* Sets the digest in the content.
	*
	* @param	digest	the digest to set for the object
	*/
	public void setDigest(MessageDigest digest) {
		this.digest = digest;
	}

	/**
	* Returns the digest of the object.
	*
	* @return	the digest of the object
	*/
	public MessageDigest getDigest() {
		return digest;
	}

	/**
	* Sets the Cipher in the content.
	*
	* @param	cipher	the Cipher to set for the object
	*/
	public void setCipher(Cipher cipher) {
		this.cipher = cipher;
	}

	/**
	* Returns the Cipher of the content.
	*
	* @return	the cipher of the object
	*/
	public Cipher getCipher() {
		return cipher;
	}

	public ByteArrayOutputStream getBERStream() {
		return os;
	}

	public boolean isContentNull() {
		return isContentNull;
	}

	public void setContentNull() {
		isContentNull = true;
	}

	public abstract ASN1Object toASN1Object() throws ASN1Exception;
	public abstract void fromASN1Object(ASN1Object obj) throws ASN1Exception;
}
