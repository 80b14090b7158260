package prinevo.utils.pkcs;

import prinevo.prng.prng;
import prinevo.utils.Diffie_Hellman;
import prinevo.utils.asn1.ASN1Integer;
import prinevo.utils.asn1.ASN1Object;
import prinevo.utils.asn1.ASN1Sequence;

/** This class defines the standard for encoding and 
 * decoding Diffie_Hellman params.  Each of the static methods 
 * defined in it accept or return ASN.1 
 * objects.
 * <P>
 * PKCS #3:  Diffie-Hellman Key Agreement Standard.
 */
public final class PKCS_3 {

  /** The Diffie_Hellman supplied is encoded (if possible)
   *  for storage using the PKCS#3 document.
   * <P>
   * <P>
   * The Diffie_Hellman encoded is:
   * <pre>
   * DHParameter ::= SEQUENCE {
   *     prime         INTEGER,  -- p
   *     base          INTEGER,  -- g
   *     privateValueLength INTEGER OPTIONAL
   * }
   * </pre>
   * This DHParameter is then returned.
   * @param dh the diffie_hellman to be encoded.
   */
  public static ASN1Object encode(Diffie_Hellman dh) 
    throws Exception {
    ASN1Sequence seq = new ASN1Sequence();
    
    seq.addComponent(new ASN1Integer(dh.getModulus()));
    seq.addComponent(new ASN1Integer(dh.getBase()));
    if (dh.getPrivateKeyLength() != 0)
      seq.addComponent(new ASN1Integer(dh.getPrivateKeyLength()));

    return seq;    
  }

  /** The ASN1 Object is decoded (if possible) from a 
   *	DHParameter.
   * <P>
   */
  public static Diffie_Hellman decode(ASN1Object obj) 
    throws Exception {
    ASN1Sequence seq = (ASN1Sequence)obj;

    byte[] prime = ((ASN1Integer)obj.getComponent(0)).getValue().mpa_getbytearray(null);
    byte[] base = ((ASN1Integer)obj.getComponent(1)).getValue().mpa_getbytearray(null);
    int ppl = 0;
    if (seq.getSize() == 3)
      ppl = ((ASN1Integer)obj.getComponent(2)).getIntValue();

    Diffie_Hellman retVal = new Diffie_Hellman(prime, base, prng.default_prng);
    retVal.setPrivateKeyLength(ppl);
    
    return retVal;
  }
  
}
