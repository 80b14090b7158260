package prinevo.x509.utils;

import prinevo.utils.OIDs;
import prinevo.utils.asn1.ASN1Boolean;
import prinevo.utils.asn1.ASN1Exception;
import prinevo.utils.asn1.ASN1Object;
import prinevo.utils.asn1.ASN1ObjectIdentifier;
import prinevo.utils.asn1.ASN1OctetString;
import prinevo.utils.asn1.ASN1Sequence;
import prinevo.x509.PRINEVO_X509Extensions;
import prinevo.x509.extensions.Extension;
import prinevo.x509.extensions.ExtensionsException;
import prinevo.x509.extensions.UnhandledExtension;

/**
 * Coding of X.509 extensions:
 * Extension ::= SEQUENCE { extnID OBJECT IDENTIFIER, critical BOOLEAN DEFAULT FALSE, extnValue OCTET STRING }.
 */
public final class x509
{
	private x509()
	{
	}

	/**
	 * Decodes a SEQUENCE OF Extension (null gives null). Known OIDs get their own class; any
	 * other extension, or one whose value its class cannot read, is kept as an UnhandledExtension,
	 * critical or not.
	 */
	public static PRINEVO_X509Extensions decodeExtensions(ASN1Object obj) throws Exception
	{
		if (obj == null)
			return null;
		ASN1Sequence seq = (ASN1Sequence) obj;
		PRINEVO_X509Extensions extensions = new PRINEVO_X509Extensions();
		for (int i = 0; i < seq.getSize(); i++)
		{
			ASN1Sequence ext = (ASN1Sequence) seq.getComponent(i);
			ASN1ObjectIdentifier oid = (ASN1ObjectIdentifier) ext.getComponent(0);
			boolean critical = ext.getSize() == 3 && ((ASN1Boolean) ext.getComponent(1)).getValue();
			ASN1OctetString value = (ASN1OctetString) ext.getComponent(ext.getSize() - 1);
			Extension extension;
			try
			{
				extension = (Extension) OIDs.getInstance(oid, "Extension");
				extension.setExtensionValue(value);
				extension.setCritical(critical);
			}
			catch (Exception unknown)
			{
				extension = critical ? new UnhandledExtension(oid, value.getValue()) {
					{
						this.critical = true;
					}
				} : new UnhandledExtension(oid, value.getValue());
			}
			extensions.addExtension(extension);
		}
		return extensions;
	}

	public static ASN1Object encode(Extension extension) throws ASN1Exception, ExtensionsException
	{
		ASN1Sequence seq = new ASN1Sequence();
		seq.addComponent(extension.getExtensionOID());
		if (extension.isCritical())
			seq.addComponent(new ASN1Boolean(true));
		seq.addComponent(extension.getExtensionValue());
		return seq;
	}

	public static ASN1Object encode(PRINEVO_X509Extensions extensions) throws ASN1Exception, ExtensionsException
	{
		ASN1Sequence seq = new ASN1Sequence();
		for (int i = 0; i < extensions.getNumberExtensions(); i++)
			seq.addComponent(encode(extensions.getExtension(i)));
		return seq;
	}
}
