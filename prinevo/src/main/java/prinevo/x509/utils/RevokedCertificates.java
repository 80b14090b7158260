package prinevo.x509.utils;

import java.util.Date;
import java.util.Vector;

import prinevo.mpa.mpa_num;
import prinevo.security.cert.CRLException;
import prinevo.utils.Assert;
import prinevo.utils.asn1.ASN1Exception;
import prinevo.utils.asn1.ASN1GeneralizedTime;
import prinevo.utils.asn1.ASN1Integer;
import prinevo.utils.asn1.ASN1Interface;
import prinevo.utils.asn1.ASN1Object;
import prinevo.utils.asn1.ASN1Sequence;
import prinevo.utils.asn1.ASN1Time;
import prinevo.utils.asn1.ASN1UTCTime;
import prinevo.x509.PRINEVO_X509Extensions;

/**
 * Class for managing an X509 revoked certificates object
 */
public final class RevokedCertificates implements ASN1Interface {
  
  /**
   * The three vectors are parallel: index i of each describes one revoked entry. Every add appends
   * to all three, using null when an entry has no extensions.
   */
  private Vector serialNumbers =
              new Vector(10);
  private Vector revokedDates =
              new Vector(10);
  private Vector crlEntryExtensions =
              new Vector(10);
  /**
   * Stays 0 until some entry carries extensions, then becomes 1, which denotes v2. It is never set
   * back to 0.
   */
  private int version;
  
  /**
   * Default Constructor
   */
  public RevokedCertificates() throws Exception {}

  
  /**
   * ASN1Object constructor
   * @param aobj an ASN1Object
   * @throws ASN1Exception 
   */
  public RevokedCertificates(ASN1Object aobj) throws Exception {
    this.fromASN1Object(aobj);
  }
  
  /**
   * Adds a RevokedCertificate element with a specific serial number
   * and a revocation date. The entry extensions are left null.
   * 
   * @param serialNum an mpa_num
   * @param rDate a Date object
   */
  public void addRevokedCertificate(mpa_num serialNum, Date rDate) {
    this.serialNumbers.addElement(serialNum);
    this.revokedDates.addElement(rDate);
    // Null keeps the extensions vector aligned with the other two and leaves the version
    // unchanged.
    this.crlEntryExtensions.addElement(null);
    return;
  }
  
  /**
   * Adds a RevokedCertificate element with a specific serial number
   * a revocation date, and specific entry extensions 
   * 
   * @param serialNum an mpa_num
   * @param rDate a Date object
   * @param entryExts an X509Extensions object for the revoked entry extensions
   */
  public void addRevokedCertificate(mpa_num serialNum, Date rDate,
                                    PRINEVO_X509Extensions entryExts) {
    this.serialNumbers.addElement(serialNum);
    this.revokedDates.addElement(rDate);
    // TBSCertList reads this version when it is constructed, so entries with extensions should be
    // added before that.
    if (entryExts!=null)
      this.version=1;
    this.crlEntryExtensions.addElement(entryExts);
    return;
  }
  
  /**
   * Sets the parameters of this revoked entry from an ASN1Object
   * 
   * TODO: Add tag and type checking....
   * 
   * @param aobj an ASN1Object
   * @throws ASN1Exception
   */
  public void fromASN1Object(ASN1Object aobj) throws ASN1Exception {
    try{
      Assert.isNotNull(aobj);
      ASN1Sequence revCertSeq = (ASN1Sequence)aobj;
      ASN1Sequence revCert;
      for(int i=0; i<revCertSeq.getSize(); i++) {
        revCert = (ASN1Sequence)revCertSeq.getComponent(i);
        // Component 0 is the serial number and component 1 is the revocation date.
        mpa_num user = ((ASN1Integer)revCert.getComponent(0)).getValue();
        this.serialNumbers.addElement(user);
        ASN1Object date = revCert.getComponent(1);
        // Tag 23 is UTCTime, otherwise GeneralizedTime
        Date pof =  date.getTagValue() == 23 ?
                      ((ASN1UTCTime)date).getTimeValue() : 
                      ((ASN1GeneralizedTime)date).getTimeValue();
        this.revokedDates.addElement(pof);
        // A third component holds the entry extensions, and its presence raises the version to 1.
        if (revCert.getSize()==3) {
          PRINEVO_X509Extensions entryExts = x509.decodeExtensions(
                                              revCert.getComponent(2));
          this.crlEntryExtensions.addElement(entryExts);
          this.version = 1;
        }
        else
          this.crlEntryExtensions.addElement(null);
      }
    }
    catch(Exception e) { throw new ASN1Exception(e.getMessage()); }
  }
  
  // Converts the revoked entries to an ASN1Sequence
  public ASN1Object toASN1Object() throws ASN1Exception {
    ASN1Sequence revCertSeq = new ASN1Sequence();
    ASN1Sequence revCert;
    PRINEVO_X509Extensions iss = null;
    for(int i=0; i<this.serialNumbers.size(); i++) {
      // Entry order is serial number, then revocation date, then the optional extensions.
      revCert = new ASN1Sequence(3);
      revCert.addComponent(new ASN1Integer( 
              (mpa_num)this.serialNumbers.elementAt(i))); 
      revCert.addComponent(ASN1Time.getTime( 
              (Date)this.revokedDates.elementAt(i)));
      if ((iss=(PRINEVO_X509Extensions)crlEntryExtensions.elementAt(i))
                                !=null) {
        // Encoding also raises the version whenever an entry has extensions.
        this.version = 1;
        try {
          revCert.addComponent(x509.encode(iss));
        } 
        catch(Exception e) { throw new ASN1Exception(e.getMessage()); }
      }
      revCertSeq.addComponent(revCert);
    }
    return revCertSeq;
  }
  

  /**
   * A convenience method to get the serial number at index i
   * 
   * @param i an integer - index
   * @return an mpa_num - serial number number
   * @throws CRLException
   */
  public mpa_num getSerialNumber(int i) throws CRLException {
    if (i>=this.getNumComponents())
      throw new CRLException("RevokedCertificates::getSerialNumber - there aren't "+i+
                              " components in the RevokedCertificates object.");
    return (mpa_num) this.serialNumbers.elementAt(i);
  }

  /**
   * A convenience method to get the revocation date at index i
   * 
   * @param i an integer - index
   * @return a Date - the revocation date
   * @throws CRLException
   */
  public Date getRevocationDate(int i) throws CRLException {
    if (i>=this.getNumComponents())
      throw new CRLException("RevokedCertificates::getRevocationDate - there aren't "+i+
                              " components in the RevokedCertificates object.");
    return (Date) this.revokedDates.elementAt(i);
  }
  
  
  /**
   * A convenience method to get the X509Extensions associated
   * with a revoked ceritifcate at index i
   * 
   * @param i an integer - index
   * @return an X509Extenions object
   * @throws CRLException
   */
  public PRINEVO_X509Extensions getExtensions(int i) throws CRLException {
    if (i>=this.getNumComponents())
    throw new CRLException("RevokedCertificates::getExtensions - there aren't "+i+
                            " components in the RevokedCertificates object.");
    return (PRINEVO_X509Extensions) this.crlEntryExtensions.elementAt(i);
  }
  
  /**
   * Linear scan using mpa_equal, so serial numbers match by value rather than by reference.
   */
  public boolean contains(mpa_num serialNum) {
    int n = this.getNumComponents();
    for(int i=0; i<n; i++)
      if (((mpa_num)this.serialNumbers.elementAt(i)).mpa_equal(serialNum))
        return true;
    return false;
  }
  
  /**
   * Returns the date of the first entry whose serial number matches; an unlisted serial number
   * throws instead of returning null.
   */
  public Date getRevocationDate(mpa_num serialNum) throws CRLException {
    int n = this.getNumComponents();
    for(int i=0; i<n; i++) {
      if (((mpa_num)this.serialNumbers.elementAt(i)).mpa_equal(serialNum))
        return (Date)this.revokedDates.elementAt(i);
    }
    throw new CRLException("RevokedCertificates::getRevocationDate - this serial number- "+
                            serialNum.toString()+
                            " does not exist in this revoked certificates object.");
  }
  
  /**
   * A listed serial number without extensions returns null, while an unlisted one throws.
   */
  public PRINEVO_X509Extensions getExtensions(mpa_num serialNum) throws CRLException {
    int n = this.getNumComponents();
    for(int i=0; i<n; i++) {
      if (((mpa_num)this.serialNumbers.elementAt(i)).mpa_equal(serialNum))
        return (PRINEVO_X509Extensions)this.crlEntryExtensions.elementAt(i);
    }
    throw new CRLException("RevokedCertificates::getExtensions - this serial number- "+
                            serialNum.toString()+
                            " does not exist in this revoked certificates object.");
  }

  /**
   * All three vectors have the same length, so the serial-number count is the entry count.
   */
  public int getNumComponents() {
    return this.serialNumbers.size();
  }
  
  
  public int version() {
    return this.version;
  }
  
}
