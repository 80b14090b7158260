/*
 * Holds DSA domain parameters p, q and g as mpa_num values and converts them to and from an ASN.1
 * sequence of three integers. An instance is built either from the three values or from a parsed
 * ASN.1 object, which fromASN1Object reads by position.
 */
package prinevo.dsa;

import java.security.interfaces.DSAParams;

import prinevo.mpa.mpa_num;
import prinevo.utils.asn1.ASN1Exception;
import prinevo.utils.asn1.ASN1Integer;
import prinevo.utils.asn1.ASN1Interface;
import prinevo.utils.asn1.ASN1Object;
import prinevo.utils.asn1.ASN1Sequence;

/** The DSA domain parameters: Dss-Parms ::= SEQUENCE { p INTEGER, q INTEGER, g INTEGER }. */
public final class PRINEVO_DSAParams implements DSAParams, ASN1Interface
{
	private mpa_num p, q, g;

	public PRINEVO_DSAParams(mpa_num p, mpa_num q, mpa_num g)
	{
		this.p = p;
		this.q = q;
		this.g = g;
	}

	public PRINEVO_DSAParams(ASN1Object obj) throws ASN1Exception
	{
		fromASN1Object(obj);
	}

	public mpa_num getP()
	{
		return p;
	}

	public mpa_num getQ()
	{
		return q;
	}

	public mpa_num getG()
	{
		return g;
	}

	public ASN1Object toASN1Object() throws ASN1Exception
	{
		// The components are written in the order p, q, g, which is the order fromASN1Object reads
		// them back.
		ASN1Sequence seq = new ASN1Sequence(3);
		seq.addComponent(new ASN1Integer(p));
		seq.addComponent(new ASN1Integer(q));
		seq.addComponent(new ASN1Integer(g));
		return seq;
	}

	public void fromASN1Object(ASN1Object obj) throws ASN1Exception
	{
		ASN1Sequence seq = (ASN1Sequence) obj;
		// Components are cast and read by index 0, 1 and 2, so the sequence must have the shape
		// that toASN1Object writes.
		p = ((ASN1Integer) seq.getComponent(0)).getValue();
		q = ((ASN1Integer) seq.getComponent(1)).getValue();
		g = ((ASN1Integer) seq.getComponent(2)).getValue();
	}
}
