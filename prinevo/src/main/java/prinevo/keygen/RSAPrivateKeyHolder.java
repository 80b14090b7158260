package prinevo.keygen;

import java.security.PrivateKey;

import prinevo.mpa.mpa_num;
import prinevo.utils.Obfuscator;
import prinevo.utils.asn1.ASN1Integer;
import prinevo.utils.asn1.ASN1Object;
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

public final class RSAPrivateKeyHolder implements RSAPrivateKey {

  Obfuscator keyhide;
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
   * One instance of the value 1 is shared by every key built with a null component, so changing it
   * in place would change all of those keys.
   */
  private static mpa_num mpaDefault = new mpa_num(1);

  public RSAPrivateKeyHolder(mpa_num modulus,
		    mpa_num publicExponent,
		    mpa_num privateExponent,
		    mpa_num prime1,
		    mpa_num prime2,
		    mpa_num exponent1,
		    mpa_num exponent2,
		    mpa_num coefficient)
  {
    this.modulus = modulus;
    this.privateExponent = privateExponent;
    this.publicExponent = (publicExponent == null) ? mpaDefault : publicExponent;
    this.prime1         = (prime1 == null) ? mpaDefault : prime1;
    this.prime2         = (prime2 == null) ? mpaDefault : prime2;
    this.exponent1      = (exponent1 == null) ? mpaDefault : exponent1;
    this.exponent2      = (exponent2 == null) ? mpaDefault : exponent2;
    this.coefficient    = (coefficient == null) ? mpaDefault : coefficient;
  }

  /*	Build the key from its decoded PKCS #1 sequence; every component is
   *	copied and kept obfuscated, and the source value is left obfuscated
   *	as it was found.
   */
  public RSAPrivateKeyHolder (ASN1Object decodeKey) throws Exception {

    mpa_num x = (((ASN1Integer) decodeKey.getComponent(1)).getValue());
    if(Obfuscator.isElementObfuscated(x) == true) {
      Obfuscator.UnObfuscate(x);
      modulus =   new mpa_num(x);
      Obfuscator.Obfuscate(modulus);
      Obfuscator.Obfuscate(x);
    } else {
      modulus  = new mpa_num(x);
      Obfuscator.Obfuscate(modulus);
    }

    x = (((ASN1Integer) decodeKey.getComponent(2)).getValue());
    if(Obfuscator.isElementObfuscated(x) == true) {
      Obfuscator.UnObfuscate(x);
      publicExponent = new mpa_num(x);
      Obfuscator.Obfuscate(publicExponent);
      Obfuscator.Obfuscate(x);
    } else {
      publicExponent = new mpa_num(x);
      Obfuscator.Obfuscate(publicExponent);
    }

    x = (((ASN1Integer) decodeKey.getComponent(3)).getValue());
    if(Obfuscator.isElementObfuscated(x) == true) {
      Obfuscator.UnObfuscate(x);
      privateExponent = new mpa_num(x);
      Obfuscator.Obfuscate(privateExponent);
      Obfuscator.Obfuscate(x);
    } else {
      privateExponent = new mpa_num(x);
      Obfuscator.Obfuscate(privateExponent);
    }

    x = (((ASN1Integer) decodeKey.getComponent(4)).getValue());
    if(Obfuscator.isElementObfuscated(x) == true) {
      Obfuscator.UnObfuscate(x);
      prime1 =         new mpa_num(x);
      Obfuscator.Obfuscate(prime1);
      Obfuscator.Obfuscate(x);
    } else {
      prime1 =         new mpa_num(x);
      Obfuscator.Obfuscate(prime1);
    }

    x = (((ASN1Integer) decodeKey.getComponent(5)).getValue());
    if(Obfuscator.isElementObfuscated(x) == true) {
      Obfuscator.UnObfuscate(x);
      prime2 =         new mpa_num(x);
      Obfuscator.Obfuscate(prime2);
      Obfuscator.Obfuscate(x);
    } else {
      prime2 =         new mpa_num(x);
      Obfuscator.Obfuscate(prime2);
    }

    x = (((ASN1Integer) decodeKey.getComponent(6)).getValue());
    if(Obfuscator.isElementObfuscated(x) == true) {
      Obfuscator.UnObfuscate(x);
      exponent1 =      new mpa_num(x);
      Obfuscator.Obfuscate(exponent1);
      Obfuscator.Obfuscate(x);
    } else {
      exponent1 =      new mpa_num(x);
      Obfuscator.Obfuscate(exponent1);
    }

    x = (((ASN1Integer) decodeKey.getComponent(7)).getValue());
    if(Obfuscator.isElementObfuscated(x) == true) {
      Obfuscator.UnObfuscate(x);
      exponent2 =      new mpa_num(x);
      Obfuscator.Obfuscate(exponent2);
      Obfuscator.Obfuscate(x);
    } else {
      exponent2 =      new mpa_num(x);
      Obfuscator.Obfuscate(exponent2);
    }

    x = (((ASN1Integer) decodeKey.getComponent(8)).getValue());
    if(Obfuscator.isElementObfuscated(x) == true) {
      Obfuscator.UnObfuscate(x);
      coefficient =    new mpa_num(x);
      Obfuscator.Obfuscate(coefficient);
      Obfuscator.Obfuscate(x);
    } else {
      coefficient =    new mpa_num(x);
      Obfuscator.Obfuscate(coefficient);
    }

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
   * Any failure while PKCS #1 or DER encoding is caught, a message is printed to standard output,
   * and null is returned, so callers must test for null instead of catching an exception.
   */
  public byte[] getEncoded() {
    try { 
      return DERCoder.encode(PKCS_1.encode(this)) ;
    } catch(Exception e) {
      System.out.println("RSAPrivateKeyHolder::getEncoded() - can't PKCS #1 encode private key");
      return null;
    }
  }

  /**
   * Reverses getEncoded by decoding the DER bytes to an ASN.1 sequence and passing it to the
   * decoding constructor. Decoding errors and cast failures reach the caller as exceptions.
   */
  static public PrivateKey setEncoded(byte[] key) throws Exception {
    return new RSAPrivateKeyHolder(DERCoder.decode(key));
  }

}
