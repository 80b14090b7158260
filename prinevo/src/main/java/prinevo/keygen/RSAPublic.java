package prinevo.keygen;

import prinevo.mpa.mpa_num;
import prinevo.utils.coders.DERCoder;
import prinevo.utils.pkcs.PKCS_1;

/*	Implement an standard RSA public key, as defined in
 *      PKCS #1 "RSA Encryption Standard".
 * 
 * RSAPublicKey ::= SEQUENCE {
 *     modulus           INTEGER,  -- n
 *     publicExponent    INTEGER   -- e
 * }
 *
 * The key is encapsulated/extracted through its DER encoded version.
 */

public final class RSAPublic implements RSAPublicKey {

  private mpa_num modulus;
  private mpa_num publicExponent;
  
  private final static int RSA_SIZEOF_PUBLICKEY       = 2;

  /**
   * Both components stay null, so the getters return null.
   */
  public RSAPublic() {
    this.modulus = null;
    this.publicExponent = null;
  }

  public RSAPublic(mpa_num modulus, mpa_num publicExponent) {
    this.modulus = modulus;
    this.publicExponent = publicExponent;
  }

  public mpa_num getModulus() {
    return this.modulus;
  }
  
  public mpa_num getPublicExponent() {
    return this.publicExponent;
  }

  public String getAlgorithm() {
    return "RSA";
  }

  public String getFormat() {
    return "PKCS#1-ASN.1";
  }

  /**
   * Encodes through PKCS_1 and then DER. Any failure yields null rather than an exception.
   */
  public byte[] getEncoded() {
    try { 
      return DERCoder.encode(PKCS_1.encode(this)) ;
    } catch(Exception e) {
      return null;
    }
  }
  
}
