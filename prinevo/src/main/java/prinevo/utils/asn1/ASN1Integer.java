package prinevo.utils.asn1;

import prinevo.mpa.mpa_num;

/**
 * This class represents the ASN.1 INTEGER type.
 *
 */
public final class ASN1Integer extends ASN1Object
{
	private mpa_num value;


	public ASN1Integer()
	{
		super();

		setTag(ASN1.INTEGER);
	}


	public ASN1Integer(int value)
		throws ASN1Exception
	{
		super();

		setTag(ASN1.INTEGER);

		setValue(value);
	}


	public ASN1Integer(byte[] value)
		throws ASN1Exception
	{
		super();

		setTag(ASN1.INTEGER);

		setValue(value);
	}


	public ASN1Integer(mpa_num b)
		throws ASN1Exception
	{
		super();

		setTag(ASN1.INTEGER);

		setValue(b);
	}


	public Object clone()
	{
		// If a copy step fails, the message is printed and the partly copied instance is still
		// returned.
		ASN1Integer tmp = new ASN1Integer();

		try
		{
			tmp.asnContext = new ASNContext(asnContext);
			tmp.asnTag = new ASNTag(asnTag);

			// The mpa_num is shared with the copy, not duplicated.
			tmp.value = value;
			tmp.setBERBytes(getBERBytes());
		}
		catch(Exception e)
		{
			System.out.println("ASN1Integer::clone() - " + e.getMessage());
		}

		return tmp;
	}


	/**
	 * Returns a <code>String</code> representation of the integer as required by
	 * the Java toString() mechanism.
	 *
	 * @return a <code>String</code> representation of the ASN1Integer.
	 */
	public String toString()
	{
		return String.valueOf(value);
	}


	/**
	 * Set the value of the ASN.1 INTEGER.
	 *
	 * @param	value	an integer value for the ASN.1 INTEGER.
	 */
	public void setValue(int value)
		throws ASN1Exception
	{
		this.value = new mpa_num(value);

		// Marks the INTEGER as holding a value; every setter does this after storing it.
		asnContext.setNull(false);
	}


	/**
	 * Set the value of the ASN.1 INTEGER from its byte representation.
	 *
	 * @param	value	a byte array representing the number.
	 */
	public void setValue(byte[] value)
		throws ASN1Exception
	{
		try
		{
			this.value = new mpa_num(value);

			asnContext.setNull(false);
		}
		catch(Exception e)
		{
			// Any failure while building the number from bytes is rethrown as an ASN1Exception
			// carrying only the original message.
			throw (new ASN1Exception(e.getMessage()));
		}
	}


	public void setValue(mpa_num value)
	{
		// Stores the reference as given; no copy of the mpa_num is made.
		this.value = value;

		asnContext.setNull(false);
	}


	/**
	 * Return the <code>mpa_num</code>object representing this integer.
	 *
	 * @return The <code>mpa_num</code> representing this integer.
	 */
	public mpa_num getValue()
	{
		return value;
	}


	/**
	 * Returns the value represented by this ASN1Integer as an int.
	 *
	 * @return	The integer value of the number represented by this instance.
	 */
	public int getIntValue()
	{
		return value.mpa_getint();
	}
}
