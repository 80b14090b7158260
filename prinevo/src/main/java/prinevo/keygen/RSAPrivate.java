package prinevo.keygen;

import prinevo.mpa.mpa_num;
import prinevo.utils.coders.DERCoder;
import prinevo.utils.pkcs.PKCS_1;

/*	Implement an standard RSA secret (private) key, as defined in
 *      PKCS #1 "RSA Encryption Standard".
 * 
 * RSAPrivateKey ::= SEQUENCE {
 *     version           INTEGER,  --  0
 *     modulus           INTEGER,  --  n
 *     publicExponent    INTEGER,  --  e
 *     privateExponent   INTEGER,  --  d
 *     prime1            INTEGER,  --  p
 *     prime2            INTEGER,  --  q
 *     exponent1         INTEGER,  --  d mod (p-1)
 *     exponent2         INTEGER,  --  d mod (q-1)
 *     coefficient       INTEGER,  --  (inverse of q) mod p
 *     otherPrimeInfos   OtherPrimeInfos OPTIONAL
 * }
 */

public final class RSAPrivate implements RSAPrivateKey {

  private mpa_num modulus;
  private mpa_num publicExponent;
  private mpa_num privateExponent;
  private mpa_num prime1;
  private mpa_num prime2;
  private mpa_num exponent1;
  private mpa_num exponent2;
  private mpa_num coefficient;

  private final static int RSA_SIZEOF_PRIVATEKEY      = 9;

  /**
   * Shared value 1 used for any optional component passed as null. Every key built that way refers
   * to this same object.
   */
  private static mpa_num mpaDefault = new mpa_num(1);

  /**
   * Every component stays null, so each getter returns null.
   */
  public RSAPrivate() {
    this.modulus = null;
    this.publicExponent = null;
    this.privateExponent = null;
    this.prime1 = null;
    this.prime2 = null;
    this.exponent1 = null;
    this.exponent2 = null;
    this.coefficient = null;
  }

  public RSAPrivate(mpa_num modulus,
		    mpa_num publicExponent,
		    mpa_num privateExponent,
		    mpa_num prime1,
		    mpa_num prime2,
		    mpa_num exponent1,
		    mpa_num exponent2,
		    mpa_num coefficient)
  {
    // Only modulus and privateExponent are kept as given, even when null. The other six fall back
    // to mpaDefault.
    this.modulus = modulus;
    this.privateExponent = privateExponent;
    this.publicExponent = (publicExponent == null) ? mpaDefault : publicExponent;
    this.prime1         = (prime1 == null) ? mpaDefault : prime1;
    this.prime2         = (prime2 == null) ? mpaDefault : prime2;
    this.exponent1      = (exponent1 == null) ? mpaDefault : exponent1;
    this.exponent2      = (exponent2 == null) ? mpaDefault : exponent2;
    this.coefficient    = (coefficient == null) ? mpaDefault : coefficient;
  }

  public mpa_num getModulus() {
    return this.modulus;
  }
  
  public mpa_num getPublicExponent() {
    return this.publicExponent;
  }

  public mpa_num getPrivateExponent() {
    return this.privateExponent;
  }

  public mpa_num getPrime1() {
    return this.prime1;
  }

  public mpa_num getPrime2() {
    return this.prime2;
  }

  public mpa_num getExponent1() {
    return this.exponent1;
  }

  public mpa_num getExponent2() {
    return this.exponent2;
  }

  public mpa_num getCoefficient() {
    return this.coefficient;
  }

  public String getAlgorithm() {
    return "RSA";
  }

  public String getFormat() {
    return "PKCS#1-ASN.1";
  }

  /**
   * Encodes through PKCS_1 and then DER. Any exception is swallowed and null is returned, so
   * callers must check for null.
   */
  public byte[] getEncoded() {
    try {
      return DERCoder.encode(PKCS_1.encode(this)) ;
    } catch(Exception e) {
      return null;
    }
  }

}
