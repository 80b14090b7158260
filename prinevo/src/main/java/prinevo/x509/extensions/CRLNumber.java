package prinevo.x509.extensions;

import prinevo.mpa.mpa_num;
import prinevo.utils.OIDs;
import prinevo.utils.asn1.ASN1Integer;
import prinevo.utils.asn1.ASN1OctetString;
import prinevo.utils.coders.DERCoder;

/**
 * cRLNumber extension holding a single integer. It can never be set critical.
 */
public class CRLNumber extends Extension
{
	//*************************************************************************
	//*************************************************************************
	// Members
	//*************************************************************************
	//*************************************************************************
	mpa_num cRLNumber;
	//*************************************************************************
	//*************************************************************************
	// Public Constructors
	//*************************************************************************
	//*************************************************************************
	public CRLNumber()
	{
		super(OIDs.cRLNumber);
	}

	/**
	 * Set this Extension to be critical or not.
	 * <br>Extension ::= SEQUENCE {<br>
	 * &nbsp;&nbsp;&nbsp;&nbsp;extnID OBJECT IDENTIFIER,<br>
	 * &nbsp;&nbsp;&nbsp;&nbsp;critical BOOLEAN DEFAULT FALSE,<br>
	 * &nbsp;&nbsp;&nbsp;&nbsp;extnValue OCTET STRING<br>}<br>
	 * @param critical - whether this Extension is critical or not.
	 * @throws ExtensionsException - only thrown when critical is true, a
	 * cRLNumber extension can never be critical.
	 */
	public void setCritical(boolean critical) throws ExtensionsException
	{
		if (critical)
			throw new ExtensionsException("CRLNumber::setCritical() - a " +
				"cRLNumber extension can never be critical.");
		
		this.critical = critical;
	}

	/**
	 * Stores the given reference, whereas setCRLNumber stores a copy.
	 */
	public CRLNumber(mpa_num cRLNumber)
	{
		super(OIDs.cRLNumber);
		this.cRLNumber = cRLNumber;
	}

	//*************************************************************************
	//*************************************************************************
	// Getters and Setters
	//*************************************************************************
	//*************************************************************************
	/**
	 * Stores a copy of the given number; null is ignored.
	 * @param cRLNumber
	 */
	public void setCRLNumber(mpa_num cRLNumber)
	{
		if (cRLNumber != null)
			this.cRLNumber = cRLNumber.mpa_copy();
	}

	/**
	 * Returns the held instance, so changes to it alter the next encoding.
	 */
	public mpa_num getCRLNumber()
	{
		return cRLNumber;
	}

	//*************************************************************************
	//*************************************************************************
	// To get the ASN1 Extension value
	//*************************************************************************
	//*************************************************************************
	/**
	 * <br> CRLNumber ::= INTEGER (0..MAX)
	 * @return the DER encoded extension value.
	 * @throws ExtensionsException
	 */
	public ASN1OctetString getExtensionValue() throws ExtensionsException
	{
		try
		{
			// Inside the try, so this is rethrown as a new ExtensionsException with the same
			// message.
			if (cRLNumber == null)
				throw new ExtensionsException("CRLNumber::getExtensionValue() - " +
					"cRLNumber not set, value is null.");

			return new ASN1OctetString(DERCoder.encode(new ASN1Integer(cRLNumber)));

		} catch (Exception exception)
		{
			throw new ExtensionsException(exception.getMessage());
		}
	}

	public void setExtensionValue(ASN1OctetString extensionValue) throws ExtensionsException
	{
		try
		{
			// The value must decode to a bare INTEGER, and any other type fails the cast. The
			// number is replaced only after a successful decode, so a failure leaves the previous
			// number.
			cRLNumber = ((ASN1Integer)DERCoder.decode(extensionValue.getValue())).getValue();
		} catch (Exception exception)
		{
			throw new ExtensionsException(exception.getMessage());
		}
	}
}
