/*
 * Holds an EDI party name made of an optional name assigner and a required party name, both
 * directory strings. It converts them to and from an ASN.1 sequence where the assigner carries
 * explicit tag 0 and the party name explicit tag 1.
 */
package prinevo.x509.utils;

import prinevo.utils.asn1.ASN1Exception;
import prinevo.utils.asn1.ASN1Interface;
import prinevo.utils.asn1.ASN1Object;
import prinevo.utils.asn1.ASN1Sequence;
import prinevo.utils.asn1.ASN1String;

public final class EDIPartyName implements ASN1Interface {

  private String nameAssigner;
  private String partyName;

  public EDIPartyName(String nameAssigner, String partyName) {
    this.nameAssigner = nameAssigner;
    this.partyName = partyName;
  }

  /**
   * nameAssigner stays null here, so toASN1Object omits it and the party name becomes component 0.
   */
  public EDIPartyName(String partyName) {
    this.partyName = partyName;
  }

  public EDIPartyName(ASN1Object asnObj) throws ASN1Exception {
    fromASN1Object(asnObj);
  }

  public String getNameAssigner() {
    return nameAssigner;
  }

  public String getPartyName() {
    return partyName;
  }

  public ASN1Object toASN1Object() throws ASN1Exception {
    ASN1Sequence asn_obj = new ASN1Sequence();
    if (nameAssigner != null) {
      asn_obj.addComponent(ASN1String.getDirectoryString(nameAssigner));
      // Tags component 0 with explicit tag 0.
      asn_obj.setExplicit(0, 0);
    }
    if (partyName != null) {
      asn_obj.addComponent(ASN1String.getDirectoryString(partyName));
      // partyName sits after nameAssigner only when nameAssigner is present
      asn_obj.setExplicit(nameAssigner != null ? 1 : 0, 1);
    } else {
      // A null partyName fails encoding even when nameAssigner was already added.
      throw new ASN1Exception("EDIPartyName::toASN1Object() - partyName is not optional in EDIPartyName.");
    }
    return asn_obj;
  }

  public void fromASN1Object(ASN1Object asnObj) throws ASN1Exception {
    ASN1Sequence as = (ASN1Sequence) asnObj;
    // Walks components from last to first, so if a tag repeats the earliest component wins: with
    // two tag-1 parts "a" then "b", i=1 sets "b" and i=0 then sets "a".
    for (int i = as.getSize(); -- i >= 0; ) {
      ASN1Object o = as.getComponent(i);
      // Only explicitly tagged components (isTaggedType 2) are accepted. If no tag-1 component is
      // present, partyName keeps its prior value, which is null for a freshly built object, and a
      // later toASN1Object then throws.
      if (o.isTaggedType() != 2) {
        throw new ASN1Exception("EDIPartyName::fromASN1Object() - The components must be tagged explicitly");
      }
      int taggedType = o.getTaggedType();
      switch (taggedType) {
        case 0:
          nameAssigner = new String( ( (ASN1String) o).getValue());
          break;
        case 1:
          partyName = new String( ( (ASN1String) o).getValue());
          break;
        default:
          throw new ASN1Exception("EDIPartyName::fromASN1Object() - Unknown explicit tag type '" + taggedType + "' for EDIPartyName.");
      }
    }
  }
}
