package prinevo.keygen;

import prinevo.mpa.mpa_num;

/*      Define the interface the RSA key pair generator must support.
 */ 
public interface RSAKeyPairGenerator {

    /* 	Specify the public exponent 
     */
    public void setPublicExponent(mpa_num e);
}
