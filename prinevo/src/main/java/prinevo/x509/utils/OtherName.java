package prinevo.x509.utils;

import prinevo.utils.asn1.ASN1Any;
import prinevo.utils.asn1.ASN1Exception;
import prinevo.utils.asn1.ASN1Interface;
import prinevo.utils.asn1.ASN1Object;
import prinevo.utils.asn1.ASN1ObjectIdentifier;
import prinevo.utils.asn1.ASN1Sequence;

/**
 * Holds a name of another type: an object identifier naming the type plus a value of any ASN.1
 * type. Encoded, it is a two-component sequence whose value carries explicit tag 0.
 */
public final class OtherName implements ASN1Interface {

  private ASN1ObjectIdentifier typeId;
  /**
   * The ASN1Any wrapper lets the value be any ASN.1 type; it is created at field initialisation so
   * both constructors can call setValue on it.
   */
  private ASN1Any value = new ASN1Any();

  public OtherName(ASN1ObjectIdentifier typeId, ASN1Object value) {
    this.typeId = typeId;
    this.value.setValue(value);
  }

  public OtherName(ASN1Object obj) throws ASN1Exception {
    fromASN1Object(obj);
  }

  public ASN1ObjectIdentifier getTypeID() {
    return typeId;
  }

  public ASN1Object getValue() throws ASN1Exception {
    return ( (ASN1Object) value.getValue());
  }

  public ASN1Object toASN1Object() throws ASN1Exception {
    ASN1Sequence asn_obj = new ASN1Sequence(2);
    asn_obj.addComponent(typeId);
    asn_obj.addComponent(value);
    // Tags component 1, the value, with explicit tag 0.
    asn_obj.setExplicit(1, 0);
    return asn_obj;
  }

  public void fromASN1Object(ASN1Object obj) throws ASN1Exception {
    // Components are read by position, and component 0 must be an object identifier or the cast
    // fails.
    typeId = (ASN1ObjectIdentifier) ( (ASN1Sequence) obj).getComponent(0);
    value.setValue( ( (ASN1Sequence) obj).getComponent(1));
  }

}
