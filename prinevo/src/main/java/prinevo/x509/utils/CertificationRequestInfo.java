/*
 * Holds the body of a certificate request (version, subject name, subject public key info and
 * attributes) and converts it to and from an ASN.1 sequence. toASN1Object writes the version,
 * subject and key info in that order, then the attributes when there are any. fromASN1Object reads
 * the first three components by position and handles an optional fourth. The faulty flag joins the
 * two paths: the encoder consults it when there are no attributes, and the decoder sets it when
 * the fourth component carries tag value 4.
 */
package prinevo.x509.utils;

import prinevo.utils.Assert;
import prinevo.utils.asn1.ASN1;
import prinevo.utils.asn1.ASN1Exception;
import prinevo.utils.asn1.ASN1Integer;
import prinevo.utils.asn1.ASN1Interface;
import prinevo.utils.asn1.ASN1Object;
import prinevo.utils.asn1.ASN1Sequence;
import prinevo.utils.asn1.ASN1SetOf;
import prinevo.x509.Name;

public class CertificationRequestInfo implements ASN1Interface {

  private int                 version;
  private Name                subject;
  private SubjectPublicKeyInfo subjectPublicKeyInfo;
  private Attributes          attributes;
  /**
   * Starts false; it is set by the five-argument constructor, setFaulty or decoding, and changes
   * output only when no attributes are present.
   */
  private boolean             faulty = false;

  public CertificationRequestInfo(ASN1Object asnObj) throws ASN1Exception {
    fromASN1Object(asnObj);
  }

  public CertificationRequestInfo(int version, Name subject,
                                  SubjectPublicKeyInfo subjectPublicKeyInfo,
                                  Attributes attributes) throws ASN1Exception {
    this.version = version;
    this.subject = subject;
    this.subjectPublicKeyInfo = subjectPublicKeyInfo;
    // A null argument becomes an empty Attributes, so attributes is non-null after this
    // constructor; setAttributes can still set it to null.
    if (attributes != null)
      this.attributes = attributes;
    else
      this.attributes = new Attributes();
  }

  public CertificationRequestInfo(int version, Name subject,
                                  SubjectPublicKeyInfo subjectPublicKeyInfo,
                                  Attributes attributes, boolean faulty) throws ASN1Exception {
    this.version = version;
    this.subject = subject;
    this.subjectPublicKeyInfo = subjectPublicKeyInfo;
    if (attributes != null)
      this.attributes = attributes;
    else
      this.attributes = new Attributes();
	setFaulty(faulty);
  }

  public ASN1Object toASN1Object() throws ASN1Exception {
    // Subject and key info are required, and either being null raises ASN1Exception; version is
    // written as given, including 0.
    if (subject != null && subjectPublicKeyInfo != null) {
      ASN1Sequence asn_obj = new ASN1Sequence();
      asn_obj.addComponent(new ASN1Integer(version));
      asn_obj.addComponent(subject);
      asn_obj.addComponent(subjectPublicKeyInfo);
      // Attributes are written only when non-empty, as their SET OF retagged implicitly with tag
      // 0.
      if(attributes!=null && attributes.getNumberAttributes()!=0) {
	      ASN1SetOf attrs = (ASN1SetOf) attributes.toASN1Object();
		  attrs.setImplicit(0);
		  asn_obj.addComponent(attrs);
	  }
	  else if(faulty) {
		  ASN1SetOf attrs = new ASN1SetOf(ASN1.BOOLEAN); // empty
		  asn_obj.addComponent(attrs);
		  asn_obj.setImplicit(3, 0);
	  }  
      return asn_obj;
    } else
      throw new ASN1Exception("CertificationRequestInfo::toASN1Object - CertificationRequestInfo contains empty fields.");
  }

  public void fromASN1Object(ASN1Object asnObj) throws ASN1Exception {
    try {
      Assert.isNotNull(asnObj);
    } catch (Exception ex) {
      throw new ASN1Exception("CertficationRequestInfo::fromASN1Oject - asnObj is null");
    }
    // A non-sequence argument fails this cast with ClassCastException rather than ASN1Exception.
    ASN1Sequence as = (ASN1Sequence) asnObj;
    version = ( (ASN1Integer) as.getComponent(0)).getIntValue();
    subject = new Name(as.getComponent(1));
    subjectPublicKeyInfo = new SubjectPublicKeyInfo(as.getComponent(2));
    // Attributes are reset before the optional fourth component is read, so a three-component
    // sequence yields empty attributes; faulty is only ever set to true here, never cleared.
    attributes = new Attributes();
    if (as.getSize() == 4) {
		ASN1Object attr = as.getComponent(3);
		// A fourth component with tag value 4 only sets faulty and is not parsed into attributes.
		if(attr.getTagValue()==4) {
			setFaulty(true);
		} 
		else {
	      // Otherwise the component loses its tag, is wrapped in a SET OF SEQUENCE, and that set
	      // is tagged implicitly 0 before Attributes decodes it.
	      ASN1SetOf sp = new ASN1SetOf(ASN1.SEQUENCE);
		  attr.removeTag();
	      sp.addComponent(attr);
	      sp.setImplicit(0);
	      attributes.fromASN1Object(sp);
		}  
	}
  }

  public void setFaulty(boolean b) {
	  faulty = b;
  }
  
  public int getVersion() {
    return version;
  }

  public Name getSubject() {
    return subject;
  }

  public SubjectPublicKeyInfo getSubjectPublicKeyInfo() {
    return subjectPublicKeyInfo;
  }

  public Attributes getAttributes() {
    return attributes;
  }

  public void setAttributes(Attributes attributes) {
    this.attributes = attributes;
  }

  public boolean getFaulty() {
	return faulty;
   }
}
