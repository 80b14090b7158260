package prinevo.x509.utils;

import java.util.Date;

import prinevo.mpa.mpa_num;
import prinevo.security.cert.CRLException;
import prinevo.utils.asn1.ASN1Exception;
import prinevo.utils.asn1.ASN1GeneralizedTime;
import prinevo.utils.asn1.ASN1Integer;
import prinevo.utils.asn1.ASN1Interface;
import prinevo.utils.asn1.ASN1Object;
import prinevo.utils.asn1.ASN1Sequence;
import prinevo.utils.asn1.ASN1Time;
import prinevo.utils.asn1.ASN1UTCTime;
import prinevo.x509.PRINEVO_X509Extensions;
import prinevo.x509.Name;

/**
 * The to-be-signed part of a CRL. A version of 0 means v1 and 1 means v2.
 */
public final class TBSCertList implements ASN1Interface {
  int  version;
  AlgorithmIdentifier signature;
  Name issuer;
  Date thisUpdate;
  Date nextUpdate;
  RevokedCertificates  revokedCertificates;
  PRINEVO_X509Extensions crlExtensions;


  public TBSCertList() {}

  public TBSCertList(ASN1Object aobj) throws Exception {
    this.fromASN1Object(aobj);
  }


  public TBSCertList(int version, AlgorithmIdentifier signature, Name issuer,
                     Date thisUpdate, Date nextUpdate, RevokedCertificates rC,
                     PRINEVO_X509Extensions ext) throws CRLException {
    // The caller's version is raised to 1 when CRL extensions are given or any revoked entry has
    // extensions; it is never lowered.
    if (ext!=null)
      // CRL extensions require a v2 CRL
      version = 1;
    if (rC != null)
      if (rC.version() == 1)
        // Revoked certificates contains X509 Extensions for them
        version = 1;
    this.version = version;
    this.signature = signature;
    this.issuer = issuer;
    this.thisUpdate = thisUpdate;
    this.nextUpdate = nextUpdate;
    this.revokedCertificates = rC;
    this.crlExtensions = ext;
  }

  /**
   * Optional components are recognised by position and tag. Each "(lth-i)>1" test checks whether
   * another component follows index i. For example, with no version and four components, i is 2
   * after thisUpdate, so 4-2=2 admits the fourth component as nextUpdate.
   */
  public void fromASN1Object(ASN1Object aobj) throws ASN1Exception {
    ASN1Sequence seq = (ASN1Sequence)aobj;
    // Get the version number
    int i=0;
    int lth = seq.getSize();
    ASN1Object compo = seq.getComponent(i);
    // Tag 2 is INTEGER
    if (compo.getTagValue()==2) {
      // There is a version number, get it then....
      this.version = ((ASN1Integer)compo).getIntValue();
      // When a version is present, every later index shifts up by one.
      compo = seq.getComponent(++i);
    }
    // Get the signature identifier
    this.signature = new AlgorithmIdentifier(compo);
    // Get the issuer DN
    this.issuer = new Name(seq.getComponent(++i));
    // Get the thisUpdate component (tag 23 is UTCTime)
    compo = seq.getComponent(++i);
    this.thisUpdate = compo.getTagValue() == 23 ?
                      ((ASN1UTCTime)compo).getTimeValue() :
                      ((ASN1GeneralizedTime)compo).getTimeValue();
    if ((lth-i)>1) {
      // There are components remaining - one of the optional ones
      // i.e. nextUpdate, Revoked certificates or CRL Extensions
      compo = seq.getComponent(++i);
      // Tag 24 is GeneralizedTime. A component of neither time type is taken as the CRL extensions
      // when isTaggedType() returns 2, and as the revoked certificates otherwise.
      if (compo.getTagValue()==23)
        this.nextUpdate = ((ASN1UTCTime)compo).getTimeValue();
      else if (compo.getTagValue()==24)
        this.nextUpdate = ((ASN1GeneralizedTime)compo).getTimeValue();
      else {
        // This is not an nextUpdate date - or else wrong tag value 
        // This might be the CRL Extensions in v1 CRL
        if (compo.isTaggedType()==2) {
          // We could be looking at the CRLExtensions
          try {
            this.crlExtensions = x509.decodeExtensions(compo);
          } 
          catch(Exception e) { throw new ASN1Exception(e.getMessage()); }
        }
        else {
          // OK, we have a v1 CRL with RevokedCertificates
          try {
            this.revokedCertificates = new RevokedCertificates(compo);
          }
          catch(Exception e) { throw new ASN1Exception(e.getMessage()); }
        }
      }
    }
    // This block also runs after revoked certificates were read above, so a tagged component that
    // follows them becomes the extensions.
    if ((lth-i)>1) {
      // There are still components remaining
      // but no nextUpdate... so might be revokedCertificates
      // or CRL Extensions (in a v1 CRL)
      compo = seq.getComponent(++i);
      if (compo.isTaggedType()!=2) {
        // OK, we have a v2 CRL with RevokedCertificates
        try {
          this.revokedCertificates = new RevokedCertificates(compo);
        }
        catch(Exception e) { throw new ASN1Exception(e.getMessage()); }
      }
      else {
        // We could be looking at the CRLExtensions in a v1 CRL
        try {
          this.crlExtensions = x509.decodeExtensions(compo);
        }
        catch(Exception e) { throw new ASN1Exception(e.getMessage()); }
      }
    }
    // A third optional component can only be the extensions.
    if ((lth-i)>1) {
      // CRL Extensions in v2 CRL
      compo = seq.getComponent(++i);
      try {
        this.crlExtensions = x509.decodeExtensions(compo);
      }
      catch(Exception e) { throw new ASN1Exception(e.getMessage()); }
    }
  }

  public ASN1Object toASN1Object() throws ASN1Exception {
    ASN1Sequence seq = new ASN1Sequence();
    // Version 0 is left out of the encoding because v1 is the default.
    if (this.version!=0)
      seq.addComponent(new ASN1Integer(this.version));
    seq.addComponent(signature);
    seq.addComponent(issuer);
    seq.addComponent(ASN1Time.getTime(thisUpdate));
    if (nextUpdate!=null)
      seq.addComponent(ASN1Time.getTime(nextUpdate));
    if (revokedCertificates!=null)
      try {
        seq.addComponent(revokedCertificates);
      }
      catch(Exception e) { throw new ASN1Exception(e.getMessage()); }
    if (crlExtensions!=null) {
      ASN1Object ext = null;
      try {
        ext = x509.encode(crlExtensions);
      }
      catch(Exception e) { throw new ASN1Exception(e.getMessage()); }
      // CRL extensions are wrapped in explicit tag [0].
      ext.setExplicit(0);
      seq.addComponent(ext);
    }
    return seq;
  }

  public boolean isRevoked(mpa_num serialNum) {
    // Returns false when the CRL lists no revoked certificates.
    return this.revokedCertificates != null && this.revokedCertificates.contains(serialNum);
  }

  public Name getIssuerDN() { return this.issuer; }

  public int getVersion() { return this.version; }

  public AlgorithmIdentifier getSignature() { return this.signature; }
  
  public Date getNextUpdate() { return this.nextUpdate; }
  
  public Date getThisUpdate() { return this.thisUpdate; }
  
}
