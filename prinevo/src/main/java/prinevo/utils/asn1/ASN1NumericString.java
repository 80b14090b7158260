/*
 * Represents an ASN.1 NumericString whose text comes either from a String, checked character by
 * character, or from a byte array turned into text by Utils.toString. Each successful setter marks
 * the shared context as non-null, and clone copies tag and context before reusing the value
 * setter.
 */
package prinevo.utils.asn1;

import prinevo.utils.Utils;

/**
 * This class represents the ASN.1 NumericString type.
 *
 */
public final class ASN1NumericString extends ASN1String
{
	public ASN1NumericString()
	{
		super();

		setTag(ASN1.NumericString);
	}


	public ASN1NumericString(String value)
		throws ASN1Exception
	{
		super();

		setTag(ASN1.NumericString);

		setValue(value);
	}


	public ASN1NumericString (byte[] tmpString)
		throws ASN1Exception
	{
		super();

		setTag(ASN1.NumericString);

		setValue(tmpString);
	}


	public Object clone()
	{
		ASN1NumericString tmp = new ASN1NumericString();

		try
		{
			tmp.asnContext = new ASNContext(asnContext);
			tmp.asnTag = new ASNTag(asnTag);

			// Copying goes through setValue, so the text is checked again; if that throws, the
			// message is printed, the BER bytes are not copied and the partly built copy is still
			// returned.
			tmp.setValue(getValue());
			tmp.setBERBytes(getBERBytes());
		}
		catch(ASN1Exception e)
		{
			System.out.println("ASN1NumericString::clone() - " + e.getMessage());
		}

		return tmp;
	}


	public void setValue(String value)
		throws ASN1Exception
	{
		int i = 0;
		char c = 0;

		if(value == null)
			throw(new ASN1Exception("ASN1NumericString::setValue(String) - The NumericString value encoded is null."));

		// Check that all characters are valid
		for(i = 0; i < value.length(); i++)
		{
			c = value.charAt(i);

			// Only digits (48 to 57) and space (32) pass; for "12-34" the hyphen throws, reporting
			// index 2.
			if(((c < 48) || (c > 57)) && (c != 32))
			{
				throw (new ASN1Exception(" ASN1NumericString::setValue - Invalid NumericString character: " + c + " at index " + i));
			}
		}

		this.value = new String(value);

		asnContext.setNull(false);
	}


	public void setValue(byte[] value)
		throws ASN1Exception
	{
		if(value == null)
			throw(new ASN1Exception("ASN1NumericString::setValue(byte[]) - The byte array representing the Numeric String value encoded is null."));

		this.value = Utils.toString(value);

		asnContext.setNull(false);
	}
}
