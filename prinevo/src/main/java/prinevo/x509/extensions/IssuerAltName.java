package prinevo.x509.extensions;

import prinevo.utils.OIDs;
import prinevo.utils.asn1.ASN1ObjectIdentifier;
import prinevo.utils.asn1.ASN1OctetString;
import prinevo.utils.coders.DERCoder;
import prinevo.x509.Name;
import prinevo.x509.utils.EDIPartyName;
import prinevo.x509.utils.GeneralNames;
import prinevo.x509.utils.OtherName;

/**
 * issuerAltName extension, a thin wrapper where every name is held in one GeneralNames.
 */
public class IssuerAltName extends Extension
{
	//*************************************************************************
	//*************************************************************************
	// Members - all are within GeneralName
	//*************************************************************************
	//*************************************************************************
	private GeneralNames generalNames;

	//*************************************************************************
	//*************************************************************************
	// Public Constructors
	//*************************************************************************
	//*************************************************************************
	/**
	 * Constructor
	 */
	public IssuerAltName()
	{
		super(OIDs.issuerAltName);
		// Starting with an empty GeneralNames lets the add methods work at once.
		generalNames = new GeneralNames();
	}

	/**
	 * Constructor
	 * @param generalNames - the generalNames that will be in the issuerAltName.
	 */
	public IssuerAltName(GeneralNames generalNames)
	{
		// Stores the given reference. Passing null leaves every add and get method throwing
		// NullPointerException.
		super(OIDs.issuerAltName);
		this.generalNames = generalNames;
	}

	//*************************************************************************
	//*************************************************************************
	// Getters
	//*************************************************************************
	//*************************************************************************
	public GeneralNames getGeneralNames()
	{
		return generalNames;
	}

	//*************************************************************************
	//*************************************************************************
	// Public Methods
	//*************************************************************************
	//*************************************************************************
	/**
	 * @param name
	 * @throws ExtensionsException - if name is the space character.
	 */
	public void addDomainName(String name) throws ExtensionsException
	{
		// Only the exact single-space string is rejected. An empty string, null or other
		// whitespace is passed on to GeneralNames.
		if (!" ".equals(name))
			generalNames.addDNSName(name);
		else
			throw new ExtensionsException("SubjectAltName::addDomainName(String) - " +
				"the parmaeter cannot be the space character.");
	}

	public void addOtherName(OtherName value)
	{
		generalNames.addOtherName(value);
	}

	public void addEmailAddress(String name)
	{
		generalNames.addRFC822Name(name);
	}
	
	public void addDirectoryName(Name directoryName)
	{
		generalNames.addDirectoryName(directoryName);
	}

	public void addEDIPartyName(EDIPartyName ediPartyName)
	{
		generalNames.addEDIPartyName(ediPartyName);
	}

	public void addUniformResourceIdentifier(String identifier)
	{
		generalNames.addUniformResourceIdentifier(identifier);
	}

	/**
	 * @param ipAddress - the raw address bytes.
	 */
	public void addIPAddress(byte[] ipAddress)
	{
		generalNames.addIPAddress(ipAddress);
	}
	
	public void addRegisteredID(ASN1ObjectIdentifier oid)
	{
		generalNames.addRegisteredID(oid);
	}

	public OtherName[] getOtherNames()
	{
		return generalNames.getOtherNames();
	}

	public String[] getDomainNames()
	{
		return generalNames.getDNSNames();
	}
	
	public String[] getEmailAddresses()
	{
		return generalNames.getRFC822Names();
	}

	public Name[] getDirectoryNames()
	{
		return generalNames.getDirectoryNames();
	}

	public EDIPartyName[] getEDIPartyNameNames()
	{
		return generalNames.getEDIPartyNames();
	}

	public String[] getUniformResourceIdentifiers()
	{
		return generalNames.getUniformResourceIdentifiers();
	}

	public ASN1OctetString[] getIPAddresses()
	{
		return generalNames.getIPAddresses();
	}

	public ASN1ObjectIdentifier[] getRegisteredIDs()
	{
		return generalNames.getRegisteredIDs();
	}

	//*************************************************************************
	//*************************************************************************
	// To get the ASN1 Extension value
	//*************************************************************************
	//*************************************************************************
	/**
	 * <br> IssuerAltName ::= GeneralNames
	 * <br> GeneralNames ::= SEQUENCE SIZE (1..MAX) OF GeneralName
	 * <br> GeneralName ::= CHOICE {
	 * <br> &nbsp;&nbsp; otherName [0] OtherName,
	 * <br> &nbsp;&nbsp; rfc822Name [1] RFC822Name,
	 * <br> &nbsp;&nbsp; dNSName [2] DNSName (must be ASCII),
	 * <br> &nbsp;&nbsp; x400Address [3] ,
	 * <br> &nbsp;&nbsp; directoryName [4] Name,
	 * <br> &nbsp;&nbsp; ediPartyName [5] ,
	 * <br> &nbsp;&nbsp; uniformResourceIdentifier [6] IA5String,
	 * <br> &nbsp;&nbsp; iPAddress [7] OCTET STRING,
	 * <br> &nbsp;&nbsp; registeredID [8] OBJECT IDENTIFIER
	 * <br> }
	 * @return the DER encoded extension value.
	 * @throws ExtensionsException
	 */
	public ASN1OctetString getExtensionValue() throws ExtensionsException
	{
		try
		{
			// Encodes the current GeneralNames directly, with no checks of its own.
			return new ASN1OctetString(DERCoder.encode(generalNames.toASN1Object()));

		} catch (Exception exception)
		{
			throw new ExtensionsException(exception.getMessage());
		}
	}

	/**
	 * ExtensionValue ::= ANY OCTET STRING
	 * @param value
	 * @throws ExtensionsException
	 */
	public void setExtensionValue(ASN1OctetString value) throws ExtensionsException
	{
		try
		{
			// Replaces the whole GeneralNames, dropping names added earlier. The assignment
			// happens only after decoding succeeds, so a failed decode keeps the previous names.
			generalNames = new GeneralNames(DERCoder.decode(value.getValue()));
		} catch (Exception exception)
		{
			throw new ExtensionsException(exception.getMessage());
		}
	}
}
