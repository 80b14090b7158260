/*
 * Holds a certificate's validity period as two dates, reads and writes it as a two-element
 * SEQUENCE of times, and places a given date before, within or after that period.
 */
package prinevo.x509.utils;

import java.util.Date;

import prinevo.utils.asn1.ASN1Exception;
import prinevo.utils.asn1.ASN1Interface;
import prinevo.utils.asn1.ASN1Object;
import prinevo.utils.asn1.ASN1Sequence;
import prinevo.utils.asn1.ASN1Time;

/** Validity ::= SEQUENCE { notBefore Time, notAfter Time }. */
public final class Validity implements ASN1Interface
{
	private Date notBefore, notAfter;

	public Validity(Date notBefore, Date notAfter)
	{
		this.notBefore = notBefore;
		this.notAfter = notAfter;
	}

	public Validity(ASN1Object obj) throws ASN1Exception
	{
		fromASN1Object(obj);
	}

	/** -1 when the date is before notBefore, 1 when it is after notAfter, 0 within. */
	public int checkValidity(Date date)
	{
		// Date.before and Date.after are strict, so a date equal to notBefore or to notAfter
		// counts as within and yields 0.
		if (date.before(notBefore))
			return -1;
		return date.after(notAfter) ? 1 : 0;
	}

	public Date getNotBefore()
	{
		return notBefore;
	}

	public Date getNotAfter()
	{
		return notAfter;
	}

	public ASN1Object toASN1Object() throws ASN1Exception
	{
		ASN1Sequence seq = new ASN1Sequence(2);
		seq.addComponent(ASN1Time.getTime(notBefore));
		seq.addComponent(ASN1Time.getTime(notAfter));
		return seq;
	}

	public void fromASN1Object(ASN1Object obj) throws ASN1Exception
	{
		ASN1Sequence seq = (ASN1Sequence) obj;
		// Components are read by position, 0 as notBefore and 1 as notAfter, the order
		// toASN1Object writes them in.
		notBefore = ((ASN1Time) seq.getComponent(0)).getTimeValue();
		notAfter = ((ASN1Time) seq.getComponent(1)).getTimeValue();
	}

	public String toString()
	{
		return notBefore + " until " + notAfter;
	}
}
