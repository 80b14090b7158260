package prinevo.keygen;

import java.security.PublicKey;

import prinevo.mpa.mpa_num;

/*  	This interface represents an RSA public key.
 *
 *      See RSAKey for commonality between public and private RSA 
 *      keys.  Note that, by convention, this interface extends
 *      the java.security.PublicKey interface, so that the following
 *      is required in classes that implement this interface:
 *
 *      public byte[] getEncoded();
 *      public String getAlgorithm();
 *      public String getFormat();
 */
public interface RSAPublicKey extends RSAKey, PublicKey {

  /*    	Get the modulus value of this key
   */
  public mpa_num getModulus();

  /**
   * Together with getModulus, these are the two INTEGERs of the PKCS #1 RSAPublicKey sequence,
   * with the modulus first.
   */
  public mpa_num getPublicExponent();
 }
