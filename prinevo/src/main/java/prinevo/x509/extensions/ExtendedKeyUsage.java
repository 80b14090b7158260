/*
 * Holds an ordered list of key purpose OIDs as dotted strings for the extKeyUsage extension.
 * getExtensionValue turns each string into an object identifier inside one sequence, in insertion
 * order. setExtensionValue clears the list and refills it from a decoded sequence.
 */
package prinevo.x509.extensions;

import java.util.Vector;

import prinevo.utils.Assert;
import prinevo.utils.OIDs;
import prinevo.utils.asn1.ASN1ObjectIdentifier;
import prinevo.utils.asn1.ASN1OctetString;
import prinevo.utils.asn1.ASN1Sequence;
import prinevo.utils.coders.DERCoder;

public class ExtendedKeyUsage extends Extension
{
	//*************************************************************************
	//*************************************************************************
	// Members
	//*************************************************************************
	//*************************************************************************
	private Vector keyUsages;

	//*************************************************************************
	//*************************************************************************
	// Public Constructors
	//*************************************************************************
	//*************************************************************************
	public ExtendedKeyUsage()
	{
		super(OIDs.extKeyUsage);
		// The list starts empty; encoding it unchanged gives an empty sequence because
		// getExtensionValue does not check the size.
		keyUsages = new Vector();
	}
	
	public void addKeyUsage(String extKeyUsage) throws Exception
	{
		Assert.isNotNull(extKeyUsage);
		// Duplicates are not filtered, so the same purpose added twice is encoded twice.
		keyUsages.addElement(extKeyUsage);
	}

	public String getKeyUsage(int place) throws Exception
	{
		// Valid places run from 0 to getNumberKeyUsages() minus 1; for a list of 3, place 3 fails
		// the condition.
		Assert.condition(place >= 0 && place < keyUsages.size());
		return (String)keyUsages.elementAt(place);
	}

	public int getNumberKeyUsages()
	{
		return keyUsages.size();
	}

	public Vector getKeyUsages()
	{
		// Returns the live Vector, so changes made through it show up in the next encoding.
		return keyUsages;
	}
	
	//*************************************************************************
	//*************************************************************************
	// To get the ASN1 Extension value
	//*************************************************************************
	//*************************************************************************
	/**
	 * <br> ExtendedKeyUsage ::= SEQUENCE SIZE (1..MAX) OF KeyPurposeId
	 * <br> KeyPurposeId ::= OBJECT IDENTIFIER
	 * @return the DER encoded extension value.
	 * @throws ExtensionsException
	 */
	public ASN1OctetString getExtensionValue() throws ExtensionsException
	{
		try
		{
			ASN1Sequence seq = new ASN1Sequence();
			
			int size = keyUsages.size();
			for (int i = 0; i < size; i++)
			{
				// A string that cannot be turned into an OID fails here and is rethrown through
				// the catch with its message.
				seq.addComponent(ASN1ObjectIdentifier.getASN1ObjectIdentifier(
					(String)keyUsages.elementAt(i)));
			}

			return new ASN1OctetString(DERCoder.encode(seq));

		} catch (Exception exception)
		{
			throw new ExtensionsException(exception.getMessage());
		}
	}

	public void setExtensionValue(ASN1OctetString value) throws ExtensionsException
	{
		try
		{
			// The list is cleared before decoding, so a decode that fails leaves it empty or
			// partly filled.
			keyUsages.removeAllElements();
			ASN1Sequence seq = (ASN1Sequence)DERCoder.decode(value.getValue());

			int size = seq.getSize();
			for (int i = 0; i < size; i++)
				keyUsages.addElement(((ASN1ObjectIdentifier)seq.getComponent(i)).toString());

		} catch(Exception exception)
		{
			throw new ExtensionsException(exception.getMessage());
		}
	}
}
