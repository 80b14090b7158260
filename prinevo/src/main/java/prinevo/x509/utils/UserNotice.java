package prinevo.x509.utils;

import prinevo.utils.asn1.ASN1Exception;
import prinevo.utils.asn1.ASN1Interface;
import prinevo.utils.asn1.ASN1Object;
import prinevo.utils.asn1.ASN1Sequence;

/**
 * The user notice policy qualifier:
 * UserNotice ::= SEQUENCE { noticeRef NoticeReference OPTIONAL, explicitText DisplayText OPTIONAL },
 * where the notice reference is a SEQUENCE and the explicit text a string.
 */
public final class UserNotice implements ASN1Interface
{
	private static final int SEQUENCE_TAG = 48;

	private ASN1Object noticeRef, explicitText;

	public UserNotice(ASN1Object obj) throws ASN1Exception
	{
		fromASN1Object(obj);
	}

	public void fromASN1Object(ASN1Object obj) throws ASN1Exception
	{
		ASN1Sequence seq = (ASN1Sequence) obj;
		noticeRef = explicitText = null;
		for (int i = 0; i < seq.getSize(); i++)
		{
			ASN1Object compo = seq.getComponent(i);
			if (compo.getTagValue() == SEQUENCE_TAG)
				noticeRef = compo;
			else
				explicitText = compo;
		}
	}

	public ASN1Object toASN1Object() throws ASN1Exception
	{
		ASN1Sequence seq = new ASN1Sequence();
		if (noticeRef != null)
			seq.addComponent(noticeRef);
		if (explicitText != null)
			seq.addComponent(explicitText);
		return seq;
	}
}
