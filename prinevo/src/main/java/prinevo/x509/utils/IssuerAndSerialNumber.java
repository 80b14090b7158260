/*
 * Pairs an issuer name with a certificate serial number, taken from a certificate or given
 * directly. It converts the pair to and from an ASN.1 sequence of issuer then INTEGER serial and
 * compares two pairs by both fields.
 */
package prinevo.x509.utils;

import prinevo.mpa.mpa_num;
import prinevo.utils.asn1.ASN1Exception;
import prinevo.utils.asn1.ASN1Integer;
import prinevo.utils.asn1.ASN1Interface;
import prinevo.utils.asn1.ASN1Object;
import prinevo.utils.asn1.ASN1Sequence;
import prinevo.x509.PRINEVO_X509Certificate;
import prinevo.x509.Name;

public final class IssuerAndSerialNumber implements ASN1Interface {

  /**
   * Package-private, so classes in this package can read and write the fields without the setters.
   */
  Name issuer;
  mpa_num serialNumber;

  public IssuerAndSerialNumber() {
  }

  /**
   * Takes the issuer DN and serial number from the certificate.
   */
  public IssuerAndSerialNumber(PRINEVO_X509Certificate cert) {
    issuer = cert.getIssuerDN();
    serialNumber = cert.getSerialNumber();
  }

  public IssuerAndSerialNumber(Name issuer, mpa_num serialNumber) {
    setIssuer(issuer);
    setSerialNumber(serialNumber);
  }

  public IssuerAndSerialNumber(ASN1Object asnObj) throws ASN1Exception {
    fromASN1Object(asnObj);
  }

  public Name getIssuer() {
    return issuer;
  }

  public mpa_num getSerialNumber() {
    return serialNumber;
  }

  public void setIssuer(Name issuer) {
    this.issuer = issuer;
  }

  public void setSerialNumber(mpa_num serialNumber) {
    this.serialNumber = serialNumber;
  }

  public void fromASN1Object(ASN1Object obj) throws ASN1Exception {
    ASN1Sequence seq = (ASN1Sequence) obj;

    setIssuer(new Name(seq.getComponent(0)));
    // Component 0 must be a name and component 1 an ASN1Integer; other shapes fail with a cast or
    // decode error.
    setSerialNumber( ( (ASN1Integer) seq.getComponent(1)).getValue());
  }

  public ASN1Object toASN1Object() throws ASN1Exception {
    ASN1Sequence seq = new ASN1Sequence(2);

    seq.addComponent(getIssuer());
    seq.addComponent(new ASN1Integer(getSerialNumber()));

    return seq;
  }

  /**
   * This overload takes IssuerAndSerialNumber, so a call typed with an Object argument goes to
   * Object.equals instead. It compares the issuers with Name.equals and the serials with
   * mpa_equal.
   */
  public boolean equals(IssuerAndSerialNumber o) {
    if(o==null) {
      return false;
    }
    IssuerAndSerialNumber iasn = o;

    // A null issuer or serial on this object throws NullPointerException here or in the next
    // check.
    if(!getIssuer().equals(iasn.getIssuer())) {
      return false;
    }
    if(!getSerialNumber().mpa_equal(iasn.getSerialNumber())) {
      return false;
    }
    return true;
  }
}
