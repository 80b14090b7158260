package prinevo.x509.extensions;

import prinevo.utils.asn1.ASN1ObjectIdentifier;
import prinevo.utils.asn1.ASN1OctetString;

/** If the extension does not have a defined extension class and or the
  * extension has not been defined by the PKIX spec. It is defined in this
  * class.
  */
public class UnhandledExtension extends Extension { 
	/**
	 * This holds the extension value bytes unparsed, since no specific class handles this
	 * extension ID.
	 */
	byte[] derEncodedBytes;

	public UnhandledExtension(ASN1ObjectIdentifier extensionId) {
		super(extensionId);
	}

    public UnhandledExtension(ASN1ObjectIdentifier extensionId, byte[] derEncodedBytes) {
        super(extensionId);
		// The caller's array is copied, so later changes to it do not reach this extension; null
		// is kept as null.
		if (derEncodedBytes != null) {
			this.derEncodedBytes = new byte[derEncodedBytes.length];
			System.arraycopy(derEncodedBytes, 0, this.derEncodedBytes, 0, derEncodedBytes.length);
		} else
			this.derEncodedBytes = null;
    }
 
 
    public void setBytes(byte[] derEncodedBytes) {
		if (derEncodedBytes != null) {
			this.derEncodedBytes = new byte[derEncodedBytes.length];
			System.arraycopy(derEncodedBytes, 0, this.derEncodedBytes, 0, derEncodedBytes.length);
		} else
			this.derEncodedBytes = null;
	}   

    public byte[] getBytes() {
    	return derEncodedBytes;
    }

    public ASN1OctetString getExtensionValue()
    throws ExtensionsException {
  		// The stored bytes are passed on as they are, with no check for null.
  		return new ASN1OctetString(derEncodedBytes);        
	}


    public void setExtensionValue(ASN1OctetString extensionValue)
    throws ExtensionsException {
		this.derEncodedBytes = extensionValue.getValue();
    }
}
