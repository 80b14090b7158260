/*
 * Collects general names of nine kinds, each in its own list, and converts them to and from an
 * ASN.1 sequence of tagged values. The kinds map to tags 0 through 8 in field order. Adders skip
 * null input, and each getter copies its list into a new array whose elements are the stored
 * objects themselves. toASN1Object emits the lists in tag order. fromASN1Object clears every list,
 * then sorts each component into a list by its tag.
 */
package prinevo.x509.utils;

import java.util.Vector;

import prinevo.utils.asn1.ASN1Exception;
import prinevo.utils.asn1.ASN1IA5String;
import prinevo.utils.asn1.ASN1Interface;
import prinevo.utils.asn1.ASN1Object;
import prinevo.utils.asn1.ASN1ObjectIdentifier;
import prinevo.utils.asn1.ASN1OctetString;
import prinevo.utils.asn1.ASN1Sequence;
import prinevo.utils.coders.DERCoder;
import prinevo.x509.Name;

public class GeneralNames implements ASN1Interface {

  /**
   * Each list holds one kind of name; its position in the field order is the tag number used when
   * encoding and decoding.
   */
  private Vector otherName = new Vector();
  private Vector rfc822Name = new Vector();
  private Vector dNSName = new Vector();
  private Vector x400Name = new Vector();
  private Vector directoryName = new Vector();
  private Vector ediPartyName = new Vector();
  private Vector uniformResourceIdentifier = new Vector();
  private Vector iPAddress = new Vector();
  private Vector registeredID = new Vector();

  public GeneralNames() {
  }

  public GeneralNames(ASN1Object asnObj) throws Exception {
    fromASN1Object(asnObj);
  }

  public void addOtherName(OtherName o) {
    if (o != null)
      otherName.addElement(o);
  }

  public void addRFC822Name(String s) {
    if (s != null)
      rfc822Name.addElement(s);
  }

  public void addDNSName(String s) {
    if (s != null)
      dNSName.addElement(s);
  }

  public void addX400Name(ASN1Object o) {
    if (o != null)
      x400Name.addElement(o);
  }

  public void addDirectoryName(Name n) {
    if (n != null)
      directoryName.addElement(n);
  }

  public void addEDIPartyName(EDIPartyName e) {
    if (e != null)
      ediPartyName.addElement(e);
  }

  public void addUniformResourceIdentifier(String uri) {
    if (uri != null)
      uniformResourceIdentifier.addElement(uri);
  }

  /**
   * The raw bytes are wrapped at add time, so getIPAddresses returns octet strings rather than
   * byte arrays.
   */
  public void addIPAddress(byte [] ip) {
    if (ip != null)
      iPAddress.addElement(new ASN1OctetString(ip));
  }

  public void addRegisteredID(ASN1ObjectIdentifier oid) {
    if (oid != null)
      registeredID.addElement(oid);
  }

  /**
   * The dotted string is parsed by the ASN1ObjectIdentifier constructor, which may throw
   * ASN1Exception.
   */
  public void addRegisteredID(String oid) throws ASN1Exception {
    if (oid != null)
      registeredID.addElement(new ASN1ObjectIdentifier(oid));
  }

  /**
   * Fills a fresh array from the end; changing the array does not change the list, but changing an
   * element does.
   */
  public OtherName[] getOtherNames() {
    OtherName[] o = new OtherName[otherName.size()];
    for (int i = o.length; --i >= 0; ) {
      o[i] = (OtherName)otherName.elementAt(i);
    }
    return o;
  }

  public String[] getRFC822Names() {
    String[] s = new String[rfc822Name.size()];
    for (int i = s.length; --i >= 0; ) {
      s[i] = (String)rfc822Name.elementAt(i);
    }
    return s;
  }

  public String[] getDNSNames() {
    String[] s = new String[dNSName.size()];
    for (int i = s.length; --i >= 0; ) {
      s[i] = (String)dNSName.elementAt(i);
    }
    return s;
  }

  public ASN1Object[] getX400Names() {
    ASN1Object[] o = new ASN1Object[x400Name.size()];
    for (int i = o.length; --i >= 0; ) {
      o[i] = (ASN1Object)x400Name.elementAt(i);
    }
    return o;
  }

  public Name[] getDirectoryNames() {
    Name[] n = new Name[directoryName.size()];
    for (int i = n.length; --i >= 0; ) {
      n[i] = (Name)directoryName.elementAt(i);
    }
    return n;
  }

  public EDIPartyName[] getEDIPartyNames() {
    EDIPartyName[] e = new EDIPartyName[ediPartyName.size()];
    for (int i = e.length; --i >= 0; ) {
      e[i] = (EDIPartyName)ediPartyName.elementAt(i);
    }
    return e;
  }

  public String[] getUniformResourceIdentifiers() {
    String[] uri = new String[uniformResourceIdentifier.size()];
    for (int i = uri.length; --i >= 0; ) {
      uri[i] = (String)uniformResourceIdentifier.elementAt(i);
    }
    return uri;
  }

  public ASN1OctetString[] getIPAddresses() {
    ASN1OctetString[] ip = new ASN1OctetString[iPAddress.size()];
    for (int i = ip.length; --i >= 0; ) {
      ip[i] = (ASN1OctetString)iPAddress.elementAt(i);
    }
    return ip;
  }

  public ASN1ObjectIdentifier[] getRegisteredIDs() {
    ASN1ObjectIdentifier[] oid = new ASN1ObjectIdentifier[registeredID.size()];
    for (int i = oid.length; --i >= 0; ) {
      oid[i] = (ASN1ObjectIdentifier)registeredID.elementAt(i);
    }
    return oid;
  }


  /**
   * Output is grouped by kind, not by insertion order across kinds. If a directory name is added
   * before a DNS name, the DNS name is still component 0 with implicit tag 2, and the directory
   * name is component 1 with explicit tag 4.
   */
  public ASN1Object toASN1Object() throws ASN1Exception {
    ASN1Sequence ret = new ASN1Sequence();
    int size = otherName.size();
    // index is the position of the component just added and is shared by all nine loops, so each
    // setImplicit or setExplicit call retags the right component.
    int index = 0;
    for (int i = 0; i < size; i++) {
      // OtherName is tagged implicitly, not wrapped in an explicit tag
      ret.addComponent(( (OtherName) otherName.elementAt(i)).toASN1Object());
      ret.setImplicit(index++, 0);
    }
    size = rfc822Name.size();
    for (int i = 0; i < size; i++) {
      // RFC 822 names, DNS names and URIs are all written as IA5 strings.
      ret.addComponent(new ASN1IA5String( (String) rfc822Name.elementAt(i)));
      ret.setImplicit(index++, 1);
    }
    size = dNSName.size();
    for (int i = 0; i < size; i++) {
      ret.addComponent(new ASN1IA5String( (String) dNSName.elementAt(i)));
      ret.setImplicit(index++, 2);
    }
    size = x400Name.size();
    for (int i = 0; i < size; i++) {
      ret.addComponent( (ASN1Object) x400Name.elementAt(i));
      ret.setImplicit(index++, 3);
    }
    size = directoryName.size();
    for (int i = 0; i < size; i++) {
      ret.addComponent( (ASN1Sequence) ( (Name) directoryName.elementAt(i)).toASN1Object());
      // Directory names are the only kind tagged explicitly; every other kind uses implicit
      // tagging.
      ret.setExplicit(index++, 4);
    }
    size = ediPartyName.size();
    for (int i = 0; i < size; i++) {
      ret.addComponent( (ASN1Sequence) ( (EDIPartyName) ediPartyName.elementAt(i)).toASN1Object());
      ret.setImplicit(index++, 5);
    }
    size = uniformResourceIdentifier.size();
    for (int i = 0; i < size; i++) {
      ret.addComponent(new ASN1IA5String( (String) uniformResourceIdentifier.elementAt(i)));
      ret.setImplicit(index++, 6);
    }
    size = iPAddress.size();
    for (int i = 0; i < size; i++) {
      ret.addComponent( (ASN1OctetString) iPAddress.elementAt(i));
      ret.setImplicit(index++, 7);
    }
    size = registeredID.size();
    for (int i = 0; i < size; i++) {
      ret.addComponent( (ASN1ObjectIdentifier) registeredID.elementAt(i));
      ret.setImplicit(index++, 8);
    }
    return ret;
  }

  /**
   * Clearing first means decoding replaces the current content instead of adding to it.
   */
  public void fromASN1Object(ASN1Object asnObj) throws ASN1Exception {
    otherName.removeAllElements();
    rfc822Name.removeAllElements();
    dNSName.removeAllElements();
    x400Name.removeAllElements();
    directoryName.removeAllElements();
    ediPartyName.removeAllElements();
    uniformResourceIdentifier.removeAllElements();
    iPAddress.removeAllElements();
    registeredID.removeAllElements();

    // A non-sequence argument fails this cast with ClassCastException.
    ASN1Sequence a_seq = (ASN1Sequence) asnObj;
    int size = a_seq.getSize();
    for (int i = 0; i < size; i++) {
      ASN1Object o = (ASN1Object) a_seq.getComponent(i);
      // Kinds 0, 3 and 5 are implicitly tagged constructed values, and decodeImplicit restores
      // them with tag byte 48, the DER SEQUENCE tag, before they are parsed.
      int taggedType = o.getTaggedType();
      switch (taggedType) {
        case 0:
          try {
            ASN1Object ret = DERCoder.decodeImplicit( (ASN1OctetString) o,
                (byte) 48);
            otherName.addElement(new OtherName(ret));
          } catch (Exception ex) {
            // Any decoding failure is rethrown as ASN1Exception that keeps only the original
            // message.
            throw new ASN1Exception(ex.getMessage());
          }
          break;
        case 1:
          // The string kinds 1, 2 and 6 are read from the octet-string view of the implicitly
          // tagged component.
          rfc822Name.addElement(new String( ( (ASN1OctetString) o).getValue()));
          break;
        case 2:
          dNSName.addElement(new String( ( (ASN1OctetString) o).getValue()));
          break;
        case 3:
          try {
            ASN1Object ret = DERCoder.decodeImplicit( (ASN1OctetString) o,
                (byte) 48);
            x400Name.addElement(ret);
          } catch (Exception ex) {
            throw new ASN1Exception(ex.getMessage());
          }
          break;
        case 4:
          // A directory name is explicitly tagged, so the component goes to Name unchanged.
          directoryName.addElement(new Name(o));
          break;
        case 5:
          try {
            ASN1Object ret = DERCoder.decodeImplicit( (ASN1OctetString) o,
                (byte) 48);
            ediPartyName.addElement(new EDIPartyName(ret));
          } catch (Exception ex) {
            throw new ASN1Exception(ex.getMessage());
          }
          break;
        case 6:
          uniformResourceIdentifier.addElement(new String( ( (ASN1OctetString) o).
              getValue()));
          break;
        case 7:
          // The tagged object is stored as is, and getIPAddresses later casts it to
          // ASN1OctetString.
          iPAddress.addElement(o);
          break;
        case 8:
          try {
            // A registered ID is restored with tag byte 6, the DER OBJECT IDENTIFIER tag.
            ASN1Object ret = DERCoder.decodeImplicit( (ASN1OctetString) o,
                (byte) 6);
            registeredID.addElement(ret);
          } catch (Exception ex) {
            throw new ASN1Exception(ex.getMessage());
          }
          break;
        default:
          // An unknown tag stops decoding, and the lists keep whatever was decoded before it.
          throw new ASN1Exception( (new StringBuffer()).append(
              "GeneralNames::fromASN1Object() - unknown explicit tagging '").
              append(o.getTaggedType()).
              append("'.").toString());
      }
    }
  }
}
