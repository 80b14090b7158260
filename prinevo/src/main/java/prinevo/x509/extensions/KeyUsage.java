/*
 * Holds the nine key usage flags as a boolean array and converts them to and from the DER BIT
 * STRING inside the extension's octet string. Encoding drops trailing false flags; decoding pads
 * or cuts the bits it reads to nine.
 */
package prinevo.x509.extensions;

import prinevo.utils.OIDs;
import prinevo.utils.asn1.ASN1BitString;
import prinevo.utils.asn1.ASN1OctetString;
import prinevo.utils.coders.DERCoder;

/**
 * keyUsage extension: KeyUsage ::= BIT STRING { digitalSignature (0), nonRepudiation (1),
 * keyEncipherment (2), dataEncipherment (3), keyAgreement (4), keyCertSign (5), cRLSign (6),
 * encipherOnly (7), decipherOnly (8) }.
 */
public class KeyUsage extends Extension
{
	private static final int FIELDS = 9;

	private boolean[] fields = new boolean[FIELDS];

	public KeyUsage()
	{
		super(OIDs.keyUsage);
	}

	/** The nine usage bits; bits the encoding leaves out are false. */
	public boolean[] getFields()
	{
		return fields;
	}

	public ASN1OctetString getExtensionValue() throws ExtensionsException
	{
		try
		{
			// Walk back from the last flag to the highest true one. With flags 0 and 2 set, last
			// ends at 2 and three bits are encoded; with none set it ends at -1, which gives an
			// empty bit string.
			int last = FIELDS - 1;
			while (last >= 0 && !fields[last])
				last--;
			boolean[] bits = new boolean[last + 1];
			System.arraycopy(fields, 0, bits, 0, bits.length);
			return new ASN1OctetString(DERCoder.encode(new ASN1BitString(bits)));
		}
		catch (Exception exception)
		{
			throw new ExtensionsException(exception.getMessage());
		}
	}

	public void setExtensionValue(ASN1OctetString value) throws ExtensionsException
	{
		try
		{
			boolean[] bits = ((ASN1BitString) DERCoder.decode(value.getValue())).getBooleanValue();
			// A fresh array replaces the old one, so an array taken earlier from getFields no
			// longer follows the extension's value.
			fields = new boolean[FIELDS];
			System.arraycopy(bits, 0, fields, 0, Math.min(FIELDS, bits.length));
		}
		catch (Exception exception)
		{
			throw new ExtensionsException(exception.getMessage());
		}
	}
}
