package prinevo.x509.extensions;

import prinevo.utils.OIDs;
import prinevo.utils.asn1.ASN1OctetString;
import prinevo.utils.coders.DERCoder;

/** This extension provides a means of identifying certificates that
 *	contain a particular public key.  This key identifier is computed
 *	from the 160-bit SHA-1 hash of the bytes of the subject public key.
 *	CAs conforming to this profile must include this extension in all
 *	certificates used to validate digital signatures on Objects.
 */
public class SubjectKeyIdentifier extends Extension {
	private byte[] keyIdentifier;

	/** This static value is a constant used to represent the only
	*	way the keyIdentifier value can be generated using the 
	*	Secure Hash Algorithm (SHA-1) from the subjectPublicKey.
	*/
	public static final int one = 0xA0;

	/** This static value is used to represent the only way the KeyIdentifier value can be
	 * created using the SHA-1 hash of the DER encoding of the SubjectPublicKey value from the
	 * the subjectPublicKeyInfo structure (excluding the tag, length, and number of unused bits)
	 * and prepending the resulting 60-bit string with the four-bit type field equal to '0100'B.
	*/
	public static final int two = 0x40;

	/** This method can not be used.  The SubjectKeyIdentifier extension can
	  * not be critical.  If set to true, an ExtensionsException will be thrown.
      @param critical If true, a ExtensionsException will be thrown.
      */
	public void setCritical(boolean critical)
		throws ExtensionsException {
		if (critical)
			throw new ExtensionsException("SubjectKeyIdentifier::setCritical() - a subjectKeyIdentifier extension can never be critical.");
		else
			this.critical = critical;
	}

	/** Creates an empty SubjectKeyIdentifierExtension.
	*/
	public SubjectKeyIdentifier() {
		// The identifier stays null until set, and getExtensionValue refuses to encode in that
		// state.
		super(OIDs.subjectKeyIdentifier);
	}

	/** Create the extension with a given byte array representing
	  * the keyIdentifier.
	  * @param keyIdentifier The byte array to represent the keyIdentifier for the subject public
	  * key in question.
	  */
	public SubjectKeyIdentifier(byte[] keyIdentifier) {
		super(OIDs.subjectKeyIdentifier);
		// The array is stored as given, not copied.
		this.keyIdentifier = keyIdentifier;
	}

	/** Return the byte array of this extension.
	  */
	public byte[] getKeyIdentifier() {
		return this.keyIdentifier;
	}

	/** Return this extensions ASN1OctetString that
	  * encodes this extension.
	  * @exception ExtensionsException Thrown when the keyIdentifier has not
	  *	been set.
	  */
	public ASN1OctetString getExtensionValue()
		throws ExtensionsException {
		// This check is made before the try block, so this message is the one thrown.
		if (this.keyIdentifier == null)
			throw new ExtensionsException("SubjectKeyIdentifier::getExtensionValue() - keyIdentifier value is null, can't create extension.");
		try {
			// The identifier bytes are first DER-encoded as an OCTET STRING. That encoding is then
			// wrapped in the extension's own octet string, so the value is an octet string inside
			// an octet string.
			return new ASN1OctetString(
				DERCoder.encode(
					new ASN1OctetString(
						this.keyIdentifier)));

		} catch (Exception e) {
			throw new ExtensionsException(e.getMessage());
		}
	}

	/** Decodes the ASN1OctetString and assigns the result to this
      * extension.
	  * @param extensionValue The extension's value as an ASN1OctetString.
	  * @exception ExtensionsException Thrown if the ASN1OctetString cannot
	  * be decoded properly.
      */
	public void setExtensionValue(ASN1OctetString extensionValue)
	throws ExtensionsException {

		try {
			// This reverses getExtensionValue. It decodes the inner DER OCTET STRING and keeps its
			// content bytes, and a non-octet-string value fails the cast.
			this.keyIdentifier = (
				(ASN1OctetString)
				DERCoder.decode(
					extensionValue.getValue())).getValue();

		} catch (Exception e) {
			throw new ExtensionsException(e.getMessage());
		}
	}
}
