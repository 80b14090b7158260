package prinevo.x509.extensions;

import prinevo.utils.OIDs;
import prinevo.utils.asn1.ASN1OctetString;

/** This Extension holds the ReasonCode extension as defined in
 *	in the X.509 Certificate standard.  This extension allows one to
 *	define the reason as to why the X.509 object has been revoked.
 */
public class ReasonCode extends Extension {
	/** This reason code indicates no particular reason has been specified.
	*/
	static public final int unspecified = 0;

	/** This reason code indicates that the private key associated with
	*	this X509 public key has been compromised.
	*/
	static public final int keyCompromise = 1;

	/** This reason code indicates that the CA's private key has been compromised
	*	and the X509 object must be revoked and reissued.	
	*/
	static public final int cACompromise = 2;

	/** This reason code indicates the X509 object has been revoked due to some information contained in the
	*	X509 object has been changed.
	*/
	static public final int affiliationChanged = 3;

	/** This reason code indicates that the certificate has been superseded.
	*/
	static public final int superseded = 4;

	/** This reason code indicates that the entity represented by this certificate has not operated per
	*	its stated and expected operation. The entity usually has a revocation guide or policy.
	*/
	static public final int cessationOfOperation = 5;

	/** This reason code indicates that the entity represented by this certificate has temporarily
	*	ceased operations.
	*/
	static public final int certificateHold = 6;

	/** As defined in the X.509 spec, this reason code indicates the object
	*	is not to be revoked.
	**/
	static public final int removeFromCRL = 8;

	/** This value of this reason code is set to the value requested by the
	 * user.  If this value is -1, then one must set this value before the
	 * getExtensionValue() method can be used.
	 */
	private int value = -1;

	/** The String value for this reason code, this
	 * value is the string representation for this reason code.
	 */
	private String stringValue = "null";

	/** Creates an uninitialized reason code.
	 */
	public ReasonCode() {
		// The value stays -1 until set, and getExtensionValue refuses to encode it in that state.
		super(OIDs.reasonCode);
	}

	/** Creates a reason code from the given parameter reasonCode.
	 */
	public ReasonCode(int reasonCode) throws ExtensionsException {
		super(OIDs.reasonCode);
		setValue(reasonCode);
	}

	/** Sets this reasonCode's int value.
	 *
	 *	@param value This reasonCode's value
	 */
	public void setValue(int value) throws ExtensionsException {
		// The accepted range is 0 to 8 except 7, which has no constant here. For example, 7, 9 and
		// -1 are all refused, and the stored value is left unchanged.
		if (value > 8 || value < 0 || value == 7)
			throw new ExtensionsException("ReasonCode::ReasonCode(int) - the parameter reasonCode " + value + " is not defined in the reasonCode enumeration.");
		else 
			this.value = value;
	}

	/** Returns the int value of this reason code.
	 */
	public int getValue() throws ExtensionsException {
		return value;
	}

	/** Returns the ASN1OctetString representation of this extension. If the value of this
	 * extension has not been set, an ExtensionsException is thrown.
	 */
	public ASN1OctetString getExtensionValue() throws ExtensionsException {

		if (this.value == -1)
			throw new ExtensionsException("ReasonCode::getExtensionValue() - The reasonCode has not been set yet.");

		// The encoding is a DER ENUMERATED holding the code. For example, keyCompromise gives the
		// bytes 0x0A 0x01 0x01.
		byte extension[] = new byte[3];
		extension[0] = (byte) 10;
		extension[1] = (byte) 1;
		extension[2] = (byte) value;

		return new ASN1OctetString(extension);
	}

	public void setExtensionValue(ASN1OctetString extensionValue)
	throws ExtensionsException {
		// The value must be a DER ENUMERATED with one content byte, and that byte goes through the
		// same range check as setValue. The byte is sign-extended, so 0xFF becomes -1 and is refused.
		byte encoded[] = extensionValue.getValue();
		if (encoded.length != 3 || encoded[0] != 10 || encoded[1] != 1)
			throw new ExtensionsException("ReasonCode::setExtensionValue() - the value is not a DER encoded ENUMERATED.");
		setValue((int)encoded[2]);
	}

	public String toString() {
		// An unset value, -1, falls to the default and returns the string "null".
		switch (value) {
			case 0 : return "unspecified";
			case 1 : return "keyCompromise";
			case 2 : return "cACompromise";
			case 3 : return "affiliationChanged";
			case 4 : return "superseded";
			case 5 : return "cessationOfOperation";
			case 6 : return "certificateHold";
			case 8 : return "removeFromCRL";
			default : return "null";
		}
	}
}
