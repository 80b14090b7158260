package prinevo.utils.pkcs;

import prinevo.security.provider.PRINEVO;
import prinevo.utils.Buffer;
import prinevo.utils.OIDs;
import prinevo.utils.asn1.ASN1Object;
import prinevo.utils.asn1.ASN1ObjectIdentifier;

/**
 * This class encapsulates the process required by the PKCS_12 document.
 * <P>
 * PKCS #12 Personal Information Exchange Syntax.
 */
public final class PKCS_12 {  
  
  /**
   * Creates an ASN1Object in a defined format using the password to 
   * hide the data using pbeWithSHA1And3_KeyTripleDES_CBC.
   * <P>
   *    <I>password</I> : the password to hide the data with
   *    <I>keyData</I> : the data to be hidden
   */
  public static ASN1Object encode(Buffer password, byte[] keyData)
    throws Exception {
    return encode(password, keyData, OIDs.pbeWithSHA1And3_KeyTripleDES_CBC);
  }
    
  /**
   * Creates an ASN1Object in a defined format using the password to 
   * hide the data using the given algorithm.
   * <P>
   *    <I>password</I> : the password to hide the data with
   *    <I>keyData</I> : the data to be hidden
   *    <I>alg</I> : the alg used to calculate the key
   */
  public static ASN1Object encode(Buffer password, byte[] keyData, ASN1ObjectIdentifier alg) 
    throws Exception {
    PassPhraseProtect pEncode = new PassPhraseProtect();
    return pEncode.encode(getPassPhraseBytes(password), keyData, alg);
  }
  
  /** This method decodes the ASN.1 Object.
   *  <I>password</I> is the buffer containing the password.
   */
  public static byte[] decode(Buffer password, ASN1Object obj)
    throws Exception {
    PassPhraseProtect pDecode = new PassPhraseProtect();
    return pDecode.decode(getPassPhraseBytes(password), obj);
  }

  /** Turns the password into big-endian two-byte characters followed by two zero bytes. */
  private static byte[] getPassPhraseBytes(Buffer password)
    throws Exception {
    byte[] passPhraseBytes = new byte[password.size()];
    byte[] extractedPassPhrase;
    password.getBuf(passPhraseBytes);
    String javaVersion = PRINEVO.getJavaVersion();
    if (javaVersion.equals("1.0.2")) {
      extractedPassPhrase = new byte[2*passPhraseBytes.length+2];
      for (int i=0; i<passPhraseBytes.length; i++) {
        extractedPassPhrase[2*i] = 0;
        extractedPassPhrase[2*i+1] = passPhraseBytes[i];
      }
    }
    else {
      String pPS = new String(passPhraseBytes, 0, passPhraseBytes.length);
      try {
        passPhraseBytes = pPS.getBytes("UnicodeBigUnmarked");
      } catch (Exception e) {
        byte[] tempBytes = new byte[2*passPhraseBytes.length+2];
        for (int i=0; i<passPhraseBytes.length; i++) {
          tempBytes[2*i] = 0;
          tempBytes[2*i+1] = passPhraseBytes[i];
        }
        tempBytes[tempBytes.length-2] = 0;
        tempBytes[tempBytes.length-1] = 0;
        return tempBytes;
      }
      extractedPassPhrase = new byte[passPhraseBytes.length+2];
      System.arraycopy(passPhraseBytes,0,extractedPassPhrase,0,passPhraseBytes.length);
    }
    
    // two-byte zero terminator.
    extractedPassPhrase[extractedPassPhrase.length-2] = 0;
    extractedPassPhrase[extractedPassPhrase.length-1] = 0;
    
    return extractedPassPhrase;
  }
  
}
