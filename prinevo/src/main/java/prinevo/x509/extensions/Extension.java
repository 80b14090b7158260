package prinevo.x509.extensions;

import prinevo.utils.asn1.ASN1ObjectIdentifier;
import prinevo.utils.asn1.ASN1OctetString;

/**
 * Base for the extensions here. It holds a fixed OID and a critical flag that defaults to false.
 * Subclasses encode their value to, and decode it from, the extnValue OCTET STRING.
 */
public abstract class Extension
{
	//*************************************************************************
	//*************************************************************************
	// Members
	//*************************************************************************
	//*************************************************************************
	private ASN1ObjectIdentifier oid;
	/**
	 * Protected so that subclasses overriding setCritical can assign it directly.
	 */
	protected boolean critical = false;

	//*************************************************************************
	//*************************************************************************
	// Public Constructors
	//*************************************************************************
	//*************************************************************************
	public Extension(ASN1ObjectIdentifier extensionOID)
	{
		// The OID is fixed here, and no setter changes it later.
		oid = extensionOID;
	}
	
	//*************************************************************************
	//*************************************************************************
	// To get & set the ASN1 Extension value
	//*************************************************************************
	//*************************************************************************
	/**
	 * Get this Extension's asn1 value.
	 * ExtensionValue ::= ANY OCTET STRING
	 * @return this extension's value in a ASN1OctetString
	 * @throws ExtensionsException - thrown when an error occurs generating the value.
	 */
	public abstract ASN1OctetString getExtensionValue() throws ExtensionsException;

	/**
	 * Set this extensions value.
	 * ExtensionValue ::= ANY OCTET STRING
	 * @param value - an ASN1OctetString with this Extension's value in it.
	 */
	public abstract void setExtensionValue(ASN1OctetString value) throws ExtensionsException;
	
	//*************************************************************************
	//*************************************************************************
	// Setters (getters are below)
	//*************************************************************************
	//*************************************************************************
	/**
	 * Set this Extension to be critical or not, set to true if critical.
	 * <br>Extension ::= SEQUENCE {<br>
	 * &nbsp;&nbsp;&nbsp;&nbsp;extnID OBJECT IDENTIFIER,<br>
	 * &nbsp;&nbsp;&nbsp;&nbsp;critical BOOLEAN DEFAULT FALSE,<br>
	 * &nbsp;&nbsp;&nbsp;&nbsp;extnValue OCTET STRING<br>}<br>
	 * @param critical - whether this Extension is critical or not.
	 * @throws ExtensionsException - only thrown when critical is true, an
	 * unhandledExtension can only be not critical.
	 */
	public void setCritical(boolean critical) throws ExtensionsException
	{
		// Clearing the flag is always allowed; only setting it on an unhandled extension is
		// rejected. Subclasses that override this method do not pass through this check.
		if (critical && isUnhandled())
			throw new ExtensionsException("Extension::setCritical(true) - cannot set an unhandled extension to critical.");

		this.critical = critical;
	}
	
	//*************************************************************************
	//*************************************************************************
	// Getters (also getExtensionValue() above)
	//*************************************************************************
	//*************************************************************************
	/**
	 * This Extension is critical or not.
	 * <br>Extension ::= SEQUENCE {<br>
	 * &nbsp;&nbsp;&nbsp;&nbsp;extnID OBJECT IDENTIFIER,<br>
	 * &nbsp;&nbsp;&nbsp;&nbsp;critical BOOLEAN DEFAULT FALSE,<br>
	 * &nbsp;&nbsp;&nbsp;&nbsp;extnValue OCTET STRING<br>}<br>
	 * @return whether this Extension is critical or not.
	 */
	public boolean isCritical()
	{
		return critical;
	}

	public ASN1ObjectIdentifier getExtensionOID()
	{
		return oid;
	}
	
	//*************************************************************************
	//*************************************************************************
	// Public Methods
	//*************************************************************************
	//*************************************************************************
	public boolean isUnhandled()
	{
		// True for UnhandledExtension and its subclasses.
		if (this instanceof UnhandledExtension)
			return true;

		return false;
	}
}
