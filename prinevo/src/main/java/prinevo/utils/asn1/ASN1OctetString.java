/*
 * Holds an ASN.1 OCTET STRING value as a byte array that starts out empty. In simple mode setValue
 * replaces the array; otherwise each call appends a segment, so a constructed value is built up
 * piece by piece.
 */
package prinevo.utils.asn1;

import prinevo.utils.Utils;

/**
 *
 * This class represents the ASN octetString type.
 *
 */
public final class ASN1OctetString extends ASN1Object
{
	private byte[] value = new byte[0];


	public ASN1OctetString()
	{
		super();

		setTag(ASN1.OCTET_STRING);
	}


	public ASN1OctetString(byte[] value)
	{
		super();

		setTag(ASN1.OCTET_STRING);
		setValue(value);
	}


	public Object clone()
	{
		ASN1OctetString tmp = null;

		try
		{
			tmp = new ASN1OctetString();
			tmp.asnContext = new ASNContext(asnContext);
			tmp.asnTag = new ASNTag(asnTag);

			// The bytes are copied, so the clone's array is independent of this one.
			byte[] i = new byte[value.length];
			System.arraycopy(value, 0, i, 0, value.length);

			tmp.setValue(i);
			tmp.setBERBytes(getBERBytes());
		}
		catch(Exception e)
		{
			System.out.println("ASN1OctetString::clone() - " + e.getMessage());
		}

		return tmp;
	}


	public String toString()
	{
		return Utils.toString(value);
	}


	/**
	 * In constructed mode, a value of {1,2} followed by setValue({3}) gives {1,2,3}. In simple
	 * mode the caller's array is kept by reference, and getValue returns that same reference.
	 */
	public void setValue(byte[] value)
	{
		asnContext.setNull(false);

		if(isSimple())
		{
			this.value = value;
		}
		else
		{
			// Constructed encoding: append the new segment to the existing value
			byte[] tmp = new byte[this.value.length + value.length];
			System.arraycopy(this.value, 0, tmp, 0, this.value.length);
			System.arraycopy(value, 0, tmp, this.value.length, value.length);
			this.value = tmp;
		}
	}


	public byte[] getValue()
	{
		return value;
	}


	public int getLength()
	{
		return value.length;
	}
}
