package prinevo.keygen;

import java.security.PrivateKey;

import prinevo.mpa.mpa_num;

/*  	This interface represents an RSA private (secret) key.
 *
 *      See RSAKey for commonality between public and private RSA 
 *      keys.  Note that, by convention, this interface extends
 *      the java.security.PrivateKey interface, so that the following
 *      is required in classes that implement this interface:
 *
 *      public byte[] getEncoded();
 *      public String getAlgorithm();
 *      public String getFormat();
 */
public interface RSAPrivateKey extends RSAKey, PrivateKey {

  /*    	Get the modulus value of this key
   */
  public mpa_num getModulus();

  /**
   * These mirror the PKCS #1 fields: exponent1 is d mod (p-1), exponent2 is d mod (q-1), and the
   * coefficient is the inverse of q mod p.
   */
  public mpa_num getPublicExponent();

  public mpa_num getPrivateExponent(); 
  
  public mpa_num getPrime1();
  
  public mpa_num getPrime2();
  
  public mpa_num getExponent1(); 
		    
  public mpa_num getExponent2(); 

  public mpa_num getCoefficient();

}
