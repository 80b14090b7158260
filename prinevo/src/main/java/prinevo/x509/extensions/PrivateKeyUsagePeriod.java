package prinevo.x509.extensions;

import java.util.Date;

import prinevo.utils.OIDs;
import prinevo.utils.asn1.ASN1GeneralizedTime;
import prinevo.utils.asn1.ASN1Object;
import prinevo.utils.asn1.ASN1OctetString;
import prinevo.utils.asn1.ASN1Sequence;
import prinevo.utils.asn1.ASN1Time;
import prinevo.utils.asn1.ASN1UTCTime;
import prinevo.utils.coders.DERCoder;

/** The private key usage period extension allows the certificate issuer to
 *	specify a different validity period for the private key than the
 *	certificate.  This extension is intended for use with digital signature
 *	keys.  This extension consists of two optional components, notBefore
 *	and notAfter.  The private key associated with the certificate should
 *	not be used to sign objects before or after the times specified by the
 *	two components, respectively.  CAs conforming to this profile MUST
 *	always use GeneralizedTime to specify notBefore and notAfter.
 *	CAs must not issue certificates with an extension marked critical.
 */
public class PrivateKeyUsagePeriod extends Extension {
    /**
     * Both bounds may be null; a null bound is left out of the encoding, but at least one must be
     * set before encoding.
     */
    private Date notBefore;
    private Date notAfter;

	/** This method can not be used.  PrivateKeyUsagePeriods
	  *	can not be set to critical. 
	  */
	public void setCritical(boolean critical) throws ExtensionsException {
		// Only true is refused, so setCritical(false) still works and clears the flag.
		if (critical)
			throw new ExtensionsException(
			"PrivateKeyUsagePeriod::setCritical() - a privateKeyUsagePeriod " +
			"extension can never be critical.");
		else
			this.critical = critical;
	}

    /** Default constructor.
      */
    public PrivateKeyUsagePeriod() {
        super(OIDs.privateKeyUsagePeriod);
     }

    /** Create a private key usage period extension with
      * the given notBefore, and/or notAfter parameters.
      * @param notBefore The date and time that represents the point in time
      *	in which the private key may be used.  This may be null if the
      *	parameter is not to be present in the field.
      * @param notAfter The date and time that represents the point in time
      *	after which the private key in not to be used.  This may be null if
      *	the parameter is not to be present in the field.
      */
    public PrivateKeyUsagePeriod(Date notBefore, Date notAfter) {
        super(OIDs.privateKeyUsagePeriod);
        this.notBefore = notBefore;
        this.notAfter = notAfter;
	}

    /** Set this extension's notBefore, and/or notAfter parameters.
      * @param notBefore The date and time that represents the point in time
      *	in which the private key may be used.  This may be null if the
      *	parameter is not to be present in the field.
      * @param notAfter The date and time that represents the point in time
      *	after which the private key in not to be used.  This may be null if
      *	the parameter is not to be present in the field.
      */
    public void setKeyUsagePeriod(Date notBefore, Date notAfter) {
        this.notBefore = notBefore;
        this.notAfter = notAfter;
	}

    /** Returns the date and time of notBefore for this extension or null if
      *	it has not been set.
      */
    public Date getNotBefore() {
        return notBefore;
    }

    /** Returns the date and time of notAfter for this extension or null if
      *	it has not been set.
      */
    public Date getNotAfter() {
        return notAfter;
    }

    /** Return this extensions ASN1OctetString that
      * encodes this extension.
      * @exception ExtensionsException Thrown if neither the notBefore nor notAfter 
      *	parameters have been set.
      */
    public ASN1OctetString getExtensionValue() throws ExtensionsException {
        try {
			// This check is inside the try, so the exception is caught below and thrown again with
			// the same message.
			if ((notBefore == null) && (notAfter == null))
				throw new ExtensionsException(
				"PrivateKeyUsagePeriod::getExtensionValue() - " +
				"By definition, one of either notBefore | notAfter must be present.");

        // Components go in notBefore then notAfter order. Each is explicitly tagged, [0] for
        // notBefore and [1] for notAfter, so either one can be left out and the other is still
        // recognised.
        ASN1Sequence privateKeyUsagePeriod = new ASN1Sequence();
            if (notBefore != null) {
                ASN1Object notBeforeASN1 = ASN1Time.getTime(notBefore);
                notBeforeASN1.setOptional(true);
                notBeforeASN1.setExplicit(0);
                privateKeyUsagePeriod.addComponent(notBeforeASN1);
            }
            if (notAfter != null) {
                ASN1Object notAfterASN1 = ASN1Time.getTime(notAfter);
                notAfterASN1.setOptional(true);
                notAfterASN1.setExplicit(1);
                privateKeyUsagePeriod.addComponent(notAfterASN1);
            }

            return new ASN1OctetString(
                DERCoder.encode(privateKeyUsagePeriod));

        } catch (Exception e) {
            throw new ExtensionsException(e.getMessage());
        }
    }

	/** Decodes the ASN1OctetString and assigns the result to this extension. 
	  */
    public void setExtensionValue(ASN1OctetString extensionValue)
	throws ExtensionsException {

        try {
			// Both bounds are cleared before decoding, so a bound missing from the input reads
			// back as null rather than keeping an earlier value.
			notBefore = null;
			notAfter = null;
        ASN1Sequence privateKeyUsagePeriod = (ASN1Sequence)
                DERCoder.decode(extensionValue.getValue());

            int indexMax = privateKeyUsagePeriod.getSize();

			// An empty sequence is refused, which matches the rule in getExtensionValue that one
			// bound must be present.
			if (indexMax == 0)
				throw new ExtensionsException(
				"PrivateKeyUsagePeriod::setExtensionValue() - " +
				"Invalid privateKeyUsagePeriod format, one of the parameters must be present.");

            // The walk goes from the last component to the first. Position does not matter because
            // the tag number alone picks the field, and components with other tags are skipped.
            while (indexMax != 0) {
                indexMax--;
                ASN1Object component = privateKeyUsagePeriod.getComponent(indexMax);
                if (component.getTaggedType() == 0)
                    notBefore = (component instanceof ASN1UTCTime) ? ((ASN1UTCTime)component).getTimeValue() : ((ASN1GeneralizedTime)component).getTimeValue();
                if (component.getTaggedType() == 1)
                    notAfter = (component instanceof ASN1UTCTime) ? ((ASN1UTCTime)component).getTimeValue() : ((ASN1GeneralizedTime)component).getTimeValue();
            }

        } catch (Exception e) {
            // Any decoding or cast failure is turned into an ExtensionsException that carries only
            // the original message.
            throw new ExtensionsException(e.getMessage());
        }
	}
}
