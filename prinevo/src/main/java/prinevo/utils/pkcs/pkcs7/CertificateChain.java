package prinevo.utils.pkcs.pkcs7;

import java.util.Vector;

import prinevo.utils.asn1.ASN1;
import prinevo.utils.asn1.ASN1Exception;
import prinevo.utils.asn1.ASN1Object;
import prinevo.utils.asn1.ASN1SetOf;
import prinevo.utils.coders.CoderException;
import prinevo.utils.coders.DERCoder;
import prinevo.utils.pkcs.pkcs7.content.SignedData;
import prinevo.x509.PRINEVO_X509Certificate;
import prinevo.x509.utils.IssuerAndSerialNumber;

/** The certificates of a PKCS #7 message: ExtendedCertificatesAndCertificates ::= SET OF Certificate. */
public class CertificateChain
{
	private final Vector certificates = new Vector();

	public CertificateChain()
	{
	}

	/** Reads the DER encoding of a SET OF Certificate; each certificate keeps its own bytes. */
	public CertificateChain(byte[] derSetOf) throws ASN1Exception, CoderException
	{
		int i = 1;
		int end = i + DERCoder.getLengthOfLength(derSetOf, i) + DERCoder.getLength(derSetOf, i);
		i += DERCoder.getLengthOfLength(derSetOf, i);
		while (i < end)
		{
			int size = 1 + DERCoder.getLengthOfLength(derSetOf, i + 1) + DERCoder.getLength(derSetOf, i + 1);
			byte[] cert = new byte[size];
			System.arraycopy(derSetOf, i, cert, 0, size);
			try
			{
				addCertificate(new PRINEVO_X509Certificate(cert));
			}
			catch (Exception e)
			{
				throw new ASN1Exception("CertificateChain - " + e.getMessage());
			}
			i += size;
		}
	}

	/** The chain of a certificates-only PKCS #7 SignedData message (a .p7c file). */
	public static CertificateChain fromP7C(byte[] p7c) throws ASN1Exception, CoderException
	{
		SignedData signedData = new SignedData();
		signedData.fromDER(p7c);
		return signedData.getCertificates();
	}

	public void addCertificate(PRINEVO_X509Certificate certificate)
	{
		certificates.addElement(certificate);
	}

	/** The certificate with this issuer and serial number, or null. */
	public PRINEVO_X509Certificate getCertificate(IssuerAndSerialNumber ias)
	{
		for (int i = 0; i < certificates.size(); i++)
		{
			PRINEVO_X509Certificate cert = (PRINEVO_X509Certificate) certificates.elementAt(i);
			if (new IssuerAndSerialNumber(cert).equals(ias))
				return cert;
		}
		return null;
	}

	/** The end-entity certificate: the one that issued no other certificate of the chain. */
	public PRINEVO_X509Certificate getCertificate()
	{
		PRINEVO_X509Certificate found = null;
		for (int i = 0; i < certificates.size() && found == null; i++)
		{
			found = (PRINEVO_X509Certificate) certificates.elementAt(i);
			for (int j = 0; j < certificates.size(); j++)
			{
				PRINEVO_X509Certificate other = (PRINEVO_X509Certificate) certificates.elementAt(j);
				if (j != i && other.getIssuerDN().equals(found.getSubjectDN()))
				{
					found = null;
					break;
				}
			}
		}
		return found;
	}

	public ASN1Object toASN1Object() throws ASN1Exception
	{
		ASN1SetOf set = new ASN1SetOf(ASN1.SEQUENCE);
		for (int i = 0; i < certificates.size(); i++)
			set.addComponent((PRINEVO_X509Certificate) certificates.elementAt(i));
		return set;
	}
}
