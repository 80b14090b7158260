package prinevo.utils.asn1;

/**
 * This interface acts as a bridge between the client assing types and the
 * more primitive ASN.1 types.
 *
 */
public interface ASN1Interface
{
	/**
	 * This method represents how any ASN.1 named type must be built in
	 * order to be encoded in basic ASN.1 primitive types.
	 *
	 * @return an <code>ASN1Object</code> representing the ASN named type.
	 */
	public ASN1Object toASN1Object()
		throws ASN1Exception;


	/**
	 * This method represents how any ASN.1 named type must set its content
	 * from an ASN1Object.
	 *
	 * @param in The ASN1Object which represents the ASN.1 named type.
	 */
	public void fromASN1Object(ASN1Object in)
		throws ASN1Exception;
}
