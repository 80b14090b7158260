/*
 * Holds an ordered list of policy qualifiers, each pairing an OID string with an optional ASN.1
 * qualifier value, kept in two parallel vectors that share an index. Entries are added directly or
 * through the CPS pointer and user notice helpers, and are read back by position or by OID. An
 * absent qualifier is stored as a shared sentinel so both vectors always stay the same length.
 * fromASN1Object clears both vectors before rebuilding them from a sequence of OID-and-qualifier
 * sequences, and toASN1Object writes that shape back.
 */
package prinevo.x509.utils;

import java.util.Vector;

import prinevo.utils.Assert;
import prinevo.utils.asn1.ASN1Exception;
import prinevo.utils.asn1.ASN1IA5String;
import prinevo.utils.asn1.ASN1Interface;
import prinevo.utils.asn1.ASN1Object;
import prinevo.utils.asn1.ASN1ObjectIdentifier;
import prinevo.utils.asn1.ASN1OctetString;
import prinevo.utils.asn1.ASN1Sequence;
import prinevo.utils.asn1.ASN1String;
import prinevo.x509.extensions.ExtensionsException;

public final class PolicyQualifiers implements ASN1Interface {
  /**
   * The OID at index i belongs to the qualifier at the same index in qualifiers.
   */
  private   Vector oids        = new Vector(10, 5);
  private   Vector qualifiers  = new Vector(10, 5);
  /**
   * Compared by reference, so only this one instance marks an absent qualifier; new String keeps
   * it distinct from any interned "empty" literal.
   */
  private static final String empty = 
                            new String("empty");
  private static final String CPS_POINTER_OID_STRING =
                            new String("1.3.6.1.5.5.7.2.1");
  private static final String USER_NOTICE_OID_STRING = 
                            new String("1.3.6.1.5.5.7.2.2");
  /**
   * This and the next OID are accepted by the getters as fallbacks but are never written by the
   * add methods.
   */
  private static final String BAD_CPS_POINTER_OID_STRING = 
                            new String("1.3.6.1.5.5.7.4");
  private static final String BAD_USER_NOTICE_OID_STRING = 
                            new String("1.3.6.1.5.5.7.5");
  
  
  public PolicyQualifiers() {}
  
  public PolicyQualifiers(ASN1Object aobj) 
         throws ASN1Exception {
    this.fromASN1Object(aobj);
  }
  
  public void addPolicyQualifier(String oid, ASN1Object qualifier) 
              throws ExtensionsException {
    if (oid==null)
      throw new ExtensionsException("PolicyQuaifier::PolicyQualifier() - "+
                                    "OID parameter is null, this is an non "+
                                    "OPTIONAL parameter.");
    // Exactly one of the two branches below appends a qualifier, keeping both vectors equal in
    // length.
    this.oids.addElement(oid);
    if (qualifier!=null)
      this.qualifiers.addElement(qualifier);
    else
      this.qualifiers.addElement(empty);
  }
  
  public void addPolicyQualifier(String oid, byte [] qualifier) 
              throws ExtensionsException {
    // The raw bytes are stored wrapped as an octet string.
    this.addPolicyQualifier(oid, new ASN1OctetString(qualifier));
  }
  
  public void addCPSPointer(String cpsPointer) throws ExtensionsException {
    try {
      this.addPolicyQualifier( CPS_POINTER_OID_STRING,
                               new ASN1IA5String(cpsPointer));
    } catch(Exception e) {
      throw new ExtensionsException(e.getMessage());
    }
  }
  
  public String getCPSPointer() throws ExtensionsException {
    try {
      // indexOf uses equals, so any equal OID string matches, and with duplicate OIDs the first
      // entry wins.
      int i = this.oids.indexOf(CPS_POINTER_OID_STRING);
      if (i<0)
        // Fall back to the 'wrong' CPS pointer OID
        i = this.oids.indexOf(BAD_CPS_POINTER_OID_STRING);
      if (i<0)
        return null;
      else {
        // An entry holding the sentinel or a non-string qualifier fails this cast, and the failure
        // surfaces as ExtensionsException.
        return (new String(((ASN1String)this.qualifiers.elementAt(i)).getValue()));
      }
    } catch(Exception e) {
      throw new ExtensionsException(e.getMessage());
    }
  }
  
  public void addUserNotice(UserNotice userNotice) 
              throws ExtensionsException {
    try {
      this.addPolicyQualifier( USER_NOTICE_OID_STRING, 
                               userNotice.toASN1Object() );
    } catch(Exception e) {
      throw new ExtensionsException(e.getMessage());
    }
  }
  
  public UserNotice getUserNotice() throws ExtensionsException {
    try {
      int i = this.oids.indexOf(USER_NOTICE_OID_STRING);
      if (i<0)
        // Fall back to the 'wrong' UserNotice OID
        i = this.oids.indexOf(BAD_USER_NOTICE_OID_STRING);
      if (i<0)
        return null;
      else
        return( new UserNotice( 
                          (ASN1Object)this.qualifiers.elementAt(i)));
    } catch(Exception e) {
      throw new ExtensionsException(e.getMessage());
    }
  }
  
  public String getObjectIdentifier(int i) throws Exception {
    Assert.condition((i>=0)&&(i<this.oids.size()));
    return (String)this.oids.elementAt(i);
  }
  
  public ASN1Object getQualifier(int i) throws Exception {
    Assert.condition((i>=0)&&(i<this.qualifiers.size()));
    // The sentinel is reported as null rather than returned.
    return (this.qualifiers.elementAt(i)==empty) ? null : (ASN1Object)this.qualifiers.elementAt(i);
  }
  
  public ASN1Object getQualifier(String oid) throws Exception {
    // An unknown OID gives -1, which is passed on and fails the range condition in
    // getQualifier(int).
    int i = this.oids.indexOf(oid);
    return this.getQualifier(i);
  }
  
  public ASN1Object toASN1Object() throws ASN1Exception {
    ASN1Sequence seq = new ASN1Sequence();
    ASN1Sequence el;
    ASN1Object obj;
    for(int i=0, n=this.oids.size(); i<n; i++) {
      el = new ASN1Sequence();
      el.addComponent(new ASN1ObjectIdentifier((String)this.oids.elementAt(i)));
      // The qualifier is left out for the sentinel or null, giving an element with only the OID.
      if (this.qualifiers.elementAt(i)!=empty && (obj = (ASN1Object)this.qualifiers.elementAt(i))!=null)
        el.addComponent(obj);
      seq.addComponent(el);
    }
    return seq;
  }
  
  public void fromASN1Object(ASN1Object asn1Obj) 
         throws ASN1Exception {
    this.oids.removeAllElements();
    this.qualifiers.removeAllElements();
    // A non-sequence input fails this cast with a ClassCastException, not an ASN1Exception.
    ASN1Sequence seq = (ASN1Sequence)asn1Obj;
    ASN1Sequence el;
    for(int i=0, n=seq.getSize(); i<n; i++) {
      el = (ASN1Sequence)seq.getComponent(i);
      this.oids.addElement(
        ((ASN1ObjectIdentifier)el.getComponent(0)).toString());
      // Only an element with exactly two components keeps its second as the qualifier; any other
      // size records the sentinel.
      if (el.getSize()==2)
        this.qualifiers.addElement(el.getComponent(1));
      else
        this.qualifiers.addElement(empty);
    }
  }
}
