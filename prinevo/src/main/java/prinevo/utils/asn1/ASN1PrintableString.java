/*
 * Represents an ASN.1 PrintableString whose text is checked against a fixed character set before
 * it is stored. The byte-array setter converts with Utils.toString and then runs the same check.
 * clone copies tag and context and sets the value again, so the copy's text is validated again.
 */
package prinevo.utils.asn1;

import prinevo.utils.Utils;

/**
 * This class represents the ASN.1 PrintableString type.
 *
 */
public final class ASN1PrintableString extends ASN1String
{
	public ASN1PrintableString()
	{
		super();

		setTag(ASN1.PrintableString);
	}


	public ASN1PrintableString(String value)
		throws ASN1Exception
	{
		super();

		setTag(ASN1.PrintableString);

		setValue(value);
	}


	public ASN1PrintableString(byte[] tmpString)
		throws ASN1Exception
	{
		super();

		setTag(ASN1.PrintableString);

		setValue(tmpString);
	}


	public Object clone()
	{
		ASN1PrintableString tmp = new ASN1PrintableString();

		try
		{
			tmp.asnContext = new ASNContext(asnContext);
			tmp.asnTag = new ASNTag(asnTag);

			tmp.setValue(getValue());
			tmp.setBERBytes(getBERBytes());
		}
		catch(ASN1Exception e)
		{
			System.out.println("ASN1PrintableString::clone() - " + e.getMessage());
		}

		return tmp;
	}


	public void setValue(String value)
		throws ASN1Exception
	{
		int i = 0;
		char c = 0;

		if(value == null)
			throw(new ASN1Exception("ASN1PrintableString::setValue(String) - The PrintableString value encoded is null."));

		// Check that all characters are valid
		for(i = 0; i < value.length(); i++)
		{
			c = value.charAt(i);

			// A character passes if it is a space (32), 61, 63, a code from 39 through 58 other
			// than 42, A to Z (65 to 90) or a to z (97 to 122); for example '@' (64) fits none of
			// these and throws with its index.
			if((c != 32) &&
				(c != 61) &&
				(c != 63) &&
				((c < 39) || (c > 58) || (c == 42)) &&
				((c < 65) || (c > 90)) &&
				((c < 97) || (c > 122)))
			{
				throw(new ASN1Exception(" ASN1PrintableString::setValue - Invalid PrintableString character: " + c + " at index " + i));
			}
		}

		this.value = new String(value);

		asnContext.setNull(false);
	}


	public void setValue(byte[] value)
		throws ASN1Exception
	{
		if(value == null)
			throw(new ASN1Exception("ASN1PrintableString::setValue(byte[]) - The byte array representing the PrintableString value encoded is null."));

		setValue(Utils.toString(value));

		asnContext.setNull(false);
	}
}
