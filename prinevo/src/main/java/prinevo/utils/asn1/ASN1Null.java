package prinevo.utils.asn1;

/**
 * This class represents the ASN.1 NULL type.
 *
 */
public final class ASN1Null extends ASN1Object
{
	public ASN1Null()
	{
		super();

		setTag(ASN1.NULL);

		// NULL has no content and no setter, so it is marked as holding a value here at
		// construction.
		asnContext.setNull(false);
	}


	public Object clone()
	{
		ASN1Object tmp = new ASN1Null();

		tmp.asnContext = new ASNContext(asnContext);
		tmp.asnTag = new ASNTag(asnTag);
		tmp.setBERBytes(getBERBytes());

		return tmp;
	}


	/**
	 * Returns a <code>String</code> representation of this ASN.1 NULL type.
	 *
	 * @return a <code>String</code> representation of the ASN1Null.
	 */
	public String toString()
	{
		return "NULL";
	}
}
