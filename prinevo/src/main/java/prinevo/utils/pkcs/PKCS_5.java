package prinevo.utils.pkcs;

import prinevo.utils.Buffer;
import prinevo.utils.OIDs;
import prinevo.utils.asn1.ASN1Object;
import prinevo.utils.asn1.ASN1ObjectIdentifier;

/**
 * This class encapsulates the process required by the PKCS_5 document.
 * <P>
 * PKCS #5: Password-Based Encryption Standard.
 */
public final class PKCS_5 {  
  
  /**
   * Creates an ASN1Object in a defined format using the password to 
   * hide the data using pbeWithMD5AndDES_CBC.
   * <P>
   *    <I>password</I> : the password to hide the data with
   *    <I>keyData</I> : the data to be hidden
   */
  public static ASN1Object encode(Buffer password, byte[] keyData)
    throws Exception {
    return encode(password, keyData, OIDs.pbeWithMD5AndDES_CBC);
  }

  /**
   * Creates an ASN1Object in a defined format using the password to 
   * hide the data using the given algorithm.
   * <P>
   *    <I>password</I> : the password to hide the data with
   *    <I>keyData</I> : the data to be hidden
   *    <I>alg</I> : the algorithm to be used
   */
  public static ASN1Object encode(Buffer password, byte[] keyData, ASN1ObjectIdentifier alg)
    throws Exception {
    byte[] pPW = new byte[password.size()];
    password.getBuf(pPW);
    PassPhraseProtect pEncode = new PassPhraseProtect();
    return pEncode.encode(pPW, keyData, alg);
  }
    
  /** This method decodes the ASN.1 Object.
   *  <I>password</I> is the buffer containing the pass-phrase
   */
  public static byte[] decode(Buffer password, ASN1Object obj)
    throws Exception {
    byte[] pPW = new byte[password.size()];
    password.getBuf(pPW);
    PassPhraseProtect pDecode = new PassPhraseProtect();
    return pDecode.decode(pPW, obj);
  }

}
