/*
 * Shared RSA constants: the position of each element within the PKCS #1 public and private key
 * sequences, and the Fermat numbers offered as default public exponents.
 */
package prinevo.keygen;

import prinevo.mpa.mpa_num;

/*	Common RSA components 
 */
public interface RSAKey {

  /*	Constants to identify public key elements  
   */
  public final static int RSA_PUBLICKEY_MODULUS          = 0;
  public final static int RSA_PUBLICKEY_PUB_EXPONENT     = 1;

  /*	Constants to identify private key elements  
   */
  public final static int RSA_PRIVATEKEY_VERSION         = 0;
  /**
   * The private sequence starts with the version at position 0, so the modulus is 1 here but 0 in
   * the public sequence.
   */
  public final static int RSA_PRIVATEKEY_MODULUS         = 1;
  public final static int RSA_PRIVATEKEY_PUB_EXPONENT    = 2;
  public final static int RSA_PRIVATEKEY_PRIV_EXPONENT   = 3;
  public final static int RSA_PRIVATEKEY_PRIME_1         = 4;
  public final static int RSA_PRIVATEKEY_PRIME_2         = 5;
  public final static int RSA_PRIVATEKEY_EXPONENT_1      = 6;
  public final static int RSA_PRIVATEKEY_EXPONENT_2      = 7;
  public final static int RSA_PRIVATEKEY_COEFFICIENT     = 8;

  /*	Default Public Key Exponents (03 -> 65537 = (2^2^(0 -> 4)) + 1)
   */
  public final static mpa_num Fermat0                    = new mpa_num(03);
  /**
   * Each value is 2^(2^k)+1 for k from 0 to 4; for example, k = 2 gives 2^4+1 = 17. Written as 03
   * and 05, these are octal literals, but they still equal 3 and 5.
   */
  public final static mpa_num Fermat1                    = new mpa_num(05);
  public final static mpa_num Fermat2                    = new mpa_num(17);
  public final static mpa_num Fermat3                    = new mpa_num(257);
  public final static mpa_num Fermat4                    = new mpa_num(65537);

}
