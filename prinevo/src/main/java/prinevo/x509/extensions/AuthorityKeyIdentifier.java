/*
 * Models the authorityKeyIdentifier certificate extension as three optional parts (a key
 * identifier byte array, an issuer GeneralNames and a serial number) and converts them to and from
 * the DER extension value. getExtensionValue builds a sequence of explicitly tagged components,
 * [0] key identifier, [1] issuer names and [2] serial number, and wraps it in an octet string.
 * setExtensionValue decodes such a value and places each component by its tag. Both directions
 * enforce the same rule: the key identifier alone, the issuer and serial as a pair, or all three.
 * The add and get name methods forward to the held GeneralNames, so an issuer object must be
 * present first, from the constructor, setCertIssuer or a decoded value.
 */
package prinevo.x509.extensions;

import prinevo.mpa.mpa_num;
import prinevo.utils.OIDs;
import prinevo.utils.asn1.ASN1Integer;
import prinevo.utils.asn1.ASN1Object;
import prinevo.utils.asn1.ASN1ObjectIdentifier;
import prinevo.utils.asn1.ASN1OctetString;
import prinevo.utils.asn1.ASN1Sequence;
import prinevo.utils.coders.DERCoder;
import prinevo.x509.Name;
import prinevo.x509.utils.EDIPartyName;
import prinevo.x509.utils.GeneralNames;
import prinevo.x509.utils.OtherName;

public class AuthorityKeyIdentifier extends Extension
{
	//*************************************************************************
	//*************************************************************************
	// Members
	//*************************************************************************
	//*************************************************************************
	private byte[] keyIdentifier;
	/**
	 * The issuer names and the serial number are a pair: encoding and decoding both fail when
	 * exactly one of them is set.
	 */
	private GeneralNames generalNames;
	private mpa_num serialNumber;

	//*************************************************************************
	//*************************************************************************
	// Public Constructors
	//*************************************************************************
	//*************************************************************************
	/**
	 * Set this Extension to be critical or not.
	 * <br>Extension ::= SEQUENCE {<br>
	 * &nbsp;&nbsp;&nbsp;&nbsp;extnID OBJECT IDENTIFIER,<br>
	 * &nbsp;&nbsp;&nbsp;&nbsp;critical BOOLEAN DEFAULT FALSE,<br>
	 * &nbsp;&nbsp;&nbsp;&nbsp;extnValue OCTET STRING<br>}<br>
	 * @param critical - whether this Extension is critical or not.
	 * @throws ExtensionsException - only thrown when critical is true, an
	 * authorityKeyIdentifier extension can never be critical.
	 */
	public void setCritical(boolean critical) throws ExtensionsException
	{
		// Only false is accepted, so an instance of this class can never become critical; false is
		// stored as usual.
		if (critical)
			throw new ExtensionsException("AuthorityKeyIdentifier::setCritical() - an " +
				"authorityKeyIdentifier extension can never be critical.");
		this.critical = critical;
	}

	/**
	 * All three parts start null, so getExtensionValue throws until a valid combination is set,
	 * and the name methods need setCertIssuer first because they call through generalNames.
	 */
	public AuthorityKeyIdentifier()
	{
		super(OIDs.authorityKeyIdentifier);
	}

	/**
	 * The references are stored as given, and any of them may be null; whether the combination is
	 * valid is checked only when encoding.
	 */
	public AuthorityKeyIdentifier(byte[] keyIdentifier, GeneralNames generalNames,
			mpa_num serialNumber)
	{
		super(OIDs.authorityKeyIdentifier);
		this.keyIdentifier = keyIdentifier;
		this.generalNames = generalNames;
		this.serialNumber = serialNumber;
	}

	//*************************************************************************
	//*************************************************************************
	// Getter functions (getExtensionValue() is listed below)
	//*************************************************************************
	//*************************************************************************
	public byte[] getKeyIdentifier()
	{
		return keyIdentifier;
	}

	public GeneralNames getCertIssuer()
	{
		return generalNames;
	}

	public mpa_num getCertSerialNumber()
	{
		return serialNumber;
	}

	//*************************************************************************
	//*************************************************************************
	// Setters
	//*************************************************************************
	//*************************************************************************
	public void setKeyIdentifier(byte[] keyIdentifier)
	{
		this.keyIdentifier = keyIdentifier;
	}

	public void setCertIssuer(GeneralNames generalNames)
	{
		this.generalNames = generalNames;
	}

	public void setCertSerialNumber(mpa_num certSerialNumber)
	{
		this.serialNumber = certSerialNumber;
	}

	/**
	 * Convenience overload that wraps the int in a new mpa_num.
	 */
	public void setCertSerialNumber(int certSerialNumber)
	{
		this.serialNumber = new mpa_num(certSerialNumber);
	}

	//*************************************************************************
	//*************************************************************************
	// Public Methods
	//*************************************************************************
	//*************************************************************************
	public void addDomainName(String name) throws ExtensionsException
	{
		// Only the exact one-space string is rejected; empty strings and null are passed on to
		// addDNSName.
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

	public void addIPAddress(byte[] ipAddress)
	{
		generalNames.addIPAddress(ipAddress);
	}

	public void addRegisteredID(ASN1ObjectIdentifier oid)
	{
		generalNames.addRegisteredID(oid);
	}

	/**
	 * Each name getter returns whatever GeneralNames returns for that name type.
	 */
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
	 * Get this Extension in a an ASN1OctetString in a form ready to be inserted into
	 * the Certificate.
	 * @return the DER encoded extension value.
	 * @throws ExtensionsException - if the fields set are not a valid combination
	 * or the value cannot be encoded.
	 */
	public ASN1OctetString getExtensionValue() throws ExtensionsException
	{
		// Worked cases: key set with no issuer or serial passes both checks; no key with issuer
		// and serial passes; no key with only the issuer throws here; key plus issuer but no
		// serial passes here but throws at the next check.
		if (keyIdentifier == null && (generalNames == null || serialNumber == null))
			throw new ExtensionsException("AuthorityKeyIdentifier::getExtensionValue() - the " +
				"authorityKeyIdentifier may have keyIdentifier (OR/AND) (authorityCertIssuer " +
				"AND authorityCertSerialNumber) set.");

		if ((generalNames != null && serialNumber == null) || (generalNames == null && serialNumber != null))
			throw new ExtensionsException("AuthorityKeyIdentifier::getExtensionValue() - " +
				"both authorityCertIssuer AND authorityCertSerialNumber must be set to " +
				"identify a certificate.");
		try
		{
			ASN1Sequence seq = new ASN1Sequence();
			if (keyIdentifier != null)
			{
				// keyIdentifier [0]
				{
					ASN1OctetString ostring = new ASN1OctetString(keyIdentifier);
						ostring.setOptional(true);
						// Tag 0 matches the case in setExtensionValue that reads the key
						// identifier back.
						ostring.setExplicit(0);
					seq.addComponent(ostring);
				}
			}
				
			if (generalNames != null)
			{
				ASN1Object object = generalNames.toASN1Object();
					object.setOptional(true);
					object.setExplicit(1);
				seq.addComponent(object);

				{
					// serialNumber is non-null here because the earlier check rejects an issuer
					// without a serial.
					ASN1Integer integer = new ASN1Integer(serialNumber);
						integer.setOptional(true);
						integer.setExplicit(2);
					seq.addComponent(integer);
				}
			}

			// The DER bytes of the sequence become the content of the octet string stored as
			// extnValue.
			return new ASN1OctetString(DERCoder.encode(seq));

		} catch (Exception exception)
		{
			// Every failure, including the ExtensionsException thrown above inside the try, is
			// rethrown as a new ExtensionsException carrying only the original message.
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
			// The decoded value must be a sequence; any other type fails the cast and is rethrown
			// through the catch.
			ASN1Sequence seq = (ASN1Sequence)DERCoder.decode(value.getValue());
			ASN1Object object;
			// Components are walked from last to first, which is harmless because each is placed
			// by its tag; a field whose tag is absent keeps the value it held before this call.
			for (int i = seq.getSize(); i != 0; )
			{
				object = seq.getComponent(--i);
				// 2 marks an explicitly tagged component
				if (object.isTaggedType() != 2)
					throw new ExtensionsException("AuthorityKeyIdentifier::setExtensionValue() - " +
						"AuthorityKeyIdentifier fields must all be Explicit.");

				// Tag 0 is read as an octet string, tag 1 is wrapped in GeneralNames and tag 2 is
				// read as an integer; a component of the wrong type fails its cast.
				if (object.getTaggedType() == 0)
					keyIdentifier = ((ASN1OctetString)object).getValue();
				else if (object.getTaggedType() == 1)
					generalNames = new GeneralNames(object);
				else if (object.getTaggedType() == 2)
					serialNumber = ((ASN1Integer)object).getValue();
				else
					throw new ExtensionsException("AuthorityKeyIdentifier::setExtensionValue() - " +
						"Explicit Tag '" + object.getTaggedType() + "' not valid.");
			}

			// These are the same combination checks as in getExtensionValue. If one fails, the
			// fields assigned in the loop stay changed.
			if (keyIdentifier == null && (generalNames == null || serialNumber == null))
				throw new ExtensionsException("AuthorityKeyIdentifier::setExtensionValue() - " +
					"the authorityKeyIdentifier may have keyIdentifier (OR/AND) (authorityCertIssuer " +
					"AND authorityCertSerialNumber) set.");

			if ((generalNames != null && serialNumber == null) || (generalNames == null && serialNumber != null))
				throw new ExtensionsException("AuthorityKeyIdentifier::setExtensionValue() - " +
					"both authorityCertIssuer AND authorityCertSerialNumber must be set to " +
					"identify a certificate.");

		} catch (Exception e)
		{
			throw new ExtensionsException(e.getMessage());
		}
	}
}
