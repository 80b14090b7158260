/*
 * Holds the fields of a certificate's to-be-signed part and converts between them and an ASN.1
 * SEQUENCE. fromASN1Object reads the leading components by position and then picks the optional
 * unique identifiers and extensions by their context tag. toASN1Object writes them back in the
 * same order, leaving out a zero version and any absent optional part. Extensions go through
 * x509.decodeExtensions and x509.encode, and their exceptions are rethrown as ASN1Exception with
 * only the message kept.
 */
package prinevo.x509.utils;

import java.util.Arrays;

import prinevo.mpa.mpa_num;
import prinevo.utils.Utils;
import prinevo.utils.asn1.ASN1BitString;
import prinevo.utils.asn1.ASN1Exception;
import prinevo.utils.asn1.ASN1Integer;
import prinevo.utils.asn1.ASN1Interface;
import prinevo.utils.asn1.ASN1Object;
import prinevo.utils.asn1.ASN1OctetString;
import prinevo.utils.asn1.ASN1Sequence;
import prinevo.x509.Name;
import prinevo.x509.PRINEVO_X509Extensions;

/**
 * The to-be-signed part of a certificate (RFC 5280):
 * TBSCertificate ::= SEQUENCE { version [0] EXPLICIT Version DEFAULT v1, serialNumber,
 * signature AlgorithmIdentifier, issuer Name, validity Validity, subject Name,
 * subjectPublicKeyInfo, issuerUniqueID [1] IMPLICIT BIT STRING OPTIONAL,
 * subjectUniqueID [2] IMPLICIT BIT STRING OPTIONAL, extensions [3] EXPLICIT Extensions OPTIONAL }.
 * A version of 0 means v1, 1 v2 and 2 v3.
 */
public final class TBSCertificate implements ASN1Interface
{
	private int version;
	private mpa_num serialNumber;
	private AlgorithmIdentifier signature;
	private Name issuer, subject;
	private Validity valid;
	private SubjectPublicKeyInfo subjectPublicKeyInfo;
	private boolean[] issuerUniqueId, subjectUniqueId;
	private PRINEVO_X509Extensions extensions;

	public TBSCertificate(ASN1Object obj) throws ASN1Exception
	{
		fromASN1Object(obj);
	}

	/**
	 * The caller's version is raised to 2 when extensions are given, and to 1 when a unique
	 * identifier is given; it is never lowered.
	 */
	public TBSCertificate(int version, mpa_num serialNumber, AlgorithmIdentifier signature, Name issuer,
			Validity valid, Name subject, SubjectPublicKeyInfo subjectPublicKeyInfo,
			boolean[] issuerUniqueId, boolean[] subjectUniqueId, PRINEVO_X509Extensions extensions)
	{
		// Example: version 0 with extensions gives 2, and version 0 with only a subject unique
		// identifier gives 1.
		if (extensions != null)
			version = Math.max(version, 2);
		else if (issuerUniqueId != null || subjectUniqueId != null)
			version = Math.max(version, 1);
		this.version = version;
		this.serialNumber = serialNumber;
		this.signature = signature;
		this.issuer = issuer;
		this.valid = valid;
		this.subject = subject;
		this.subjectPublicKeyInfo = subjectPublicKeyInfo;
		this.issuerUniqueId = issuerUniqueId;
		this.subjectUniqueId = subjectUniqueId;
		this.extensions = extensions;
	}

	public void fromASN1Object(ASN1Object obj) throws ASN1Exception
	{
		ASN1Sequence seq = (ASN1Sequence) obj;
		int i = 0;
		ASN1Object compo = seq.getComponent(i);
		// A missing version element means v1, so the default is set before the first component is
		// tested for the explicit [0] tag.
		version = 0;
		if (compo.isTaggedType() == 2 && compo.getTaggedType() == 0)
		{
			version = ((ASN1Integer) compo).getIntValue();
			// The index moves on only when a version was present, so serialNumber is component 0
			// or 1.
			i++;
		}
		serialNumber = ((ASN1Integer) seq.getComponent(i++)).getValue();
		signature = new AlgorithmIdentifier(seq.getComponent(i++));
		issuer = new Name(seq.getComponent(i++));
		valid = new Validity(seq.getComponent(i++));
		subject = new Name(seq.getComponent(i++));
		subjectPublicKeyInfo = new SubjectPublicKeyInfo(seq.getComponent(i++));
		// Everything after the public key info is optional. Components that isTaggedType reports
		// as 0 are skipped, and context tags other than 1, 2 and 3 are ignored.
		for (; i < seq.getSize(); i++)
		{
			compo = seq.getComponent(i);
			if (compo.isTaggedType() == 0)
				continue;
			switch (compo.getTaggedType())
			{
				case 1:
					issuerUniqueId = uniqueId(compo);
					break;
				case 2:
					subjectUniqueId = uniqueId(compo);
					break;
				case 3:
					try
					{
						extensions = x509.decodeExtensions(compo);
					}
					catch (Exception e)
					{
						throw new ASN1Exception(e.getMessage());
					}
					break;
			}
		}
	}

	/** An implicitly tagged BIT STRING arrives as an octet string: unused-bit count, then the bits. */
	private static boolean[] uniqueId(ASN1Object compo)
	{
		byte[] v = ((ASN1OctetString) compo).getValue();
		// Byte 0 is the unused-bit count and is passed on its own. The bits come from byte 1 to
		// the end, so a three-byte value yields the bits of two bytes.
		return Utils.toBooleans(Arrays.copyOfRange(v, 1, v.length), v[0]);
	}

	public ASN1Object toASN1Object() throws ASN1Exception
	{
		ASN1Sequence seq = new ASN1Sequence();
		// DER leaves out a value equal to its DEFAULT, so a v1 version is not written and
		// fromASN1Object restores it as 0.
		if (version != 0)
		{
			ASN1Integer v = new ASN1Integer(version);
			v.setExplicit(0);
			seq.addComponent(v);
		}
		// The order must follow the definition, because fromASN1Object reads these components by
		// position.
		seq.addComponent(new ASN1Integer(serialNumber));
		seq.addComponent(signature);
		seq.addComponent(issuer);
		seq.addComponent(valid);
		seq.addComponent(subject);
		seq.addComponent(subjectPublicKeyInfo);
		if (issuerUniqueId != null)
		{
			ASN1BitString id = new ASN1BitString(issuerUniqueId);
			// Implicit [1] replaces the BIT STRING tag, and uniqueId reads such a component back
			// as an octet string.
			id.setImplicit(1);
			seq.addComponent(id);
		}
		if (subjectUniqueId != null)
		{
			ASN1BitString id = new ASN1BitString(subjectUniqueId);
			id.setImplicit(2);
			seq.addComponent(id);
		}
		if (extensions != null)
		{
			ASN1Object ext;
			try
			{
				ext = x509.encode(extensions);
			}
			catch (Exception e)
			{
				throw new ASN1Exception(e.getMessage());
			}
			// Explicit [3] wraps the whole SEQUENCE OF Extension, which keeps its own tag inside.
			ext.setExplicit(3);
			seq.addComponent(ext);
		}
		return seq;
	}

	public int version()
	{
		return version;
	}

	public mpa_num serialNumber()
	{
		return serialNumber;
	}

	public void setSerialNumber(mpa_num serialNumber)
	{
		this.serialNumber = serialNumber;
	}

	public AlgorithmIdentifier signature()
	{
		return signature;
	}

	public Name issuer()
	{
		return issuer;
	}

	public Validity valid()
	{
		return valid;
	}

	public Name subject()
	{
		return subject;
	}

	public SubjectPublicKeyInfo getSubjectPublicKeyInfo()
	{
		return subjectPublicKeyInfo;
	}

	public boolean[] getIssuerUniqueId()
	{
		return issuerUniqueId;
	}

	public boolean[] getSubjectUniqueId()
	{
		return subjectUniqueId;
	}

	public PRINEVO_X509Extensions getExtensions()
	{
		return extensions;
	}
}
