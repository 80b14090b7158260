package prinevo.keygen;

import java.security.PublicKey;

import prinevo.mpa.mpa_num;
import prinevo.utils.Obfuscator;
import prinevo.utils.asn1.ASN1Integer;
import prinevo.utils.asn1.ASN1Object;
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

public final class RSAPublicKeyHolder implements RSAPublicKey
{

    mpa_num modulus;
    mpa_num publicExponent;
  
    private final static int RSA_SIZEOF_PUBLICKEY       = 3;

    public RSAPublicKeyHolder(mpa_num modulus, mpa_num publicExponent)
    {
	this.modulus = modulus;
	this.publicExponent = publicExponent;
    }

    /*	Build the key from its decoded PKCS #1 sequence; both components are
     *	copied and kept obfuscated, and the source value is left obfuscated
     *	as it was found.
     */
    public RSAPublicKeyHolder (ASN1Object decodeKey) throws Exception{
	// The public sequence has no version, so the modulus is component 0 and the exponent is
	// component 1.
	mpa_num x = (((ASN1Integer) decodeKey.getComponent(0)).getValue());
	// Copy the revealed value, then hide both, which leaves the source as it was.
	if(Obfuscator.isElementObfuscated(x) == true) {
	    Obfuscator.UnObfuscate(x);
	    modulus = new mpa_num(x);
	    Obfuscator.Obfuscate(modulus);
	    Obfuscator.Obfuscate(x);
	}
	else {
	    modulus = new mpa_num(x);
	    Obfuscator.Obfuscate(modulus);
	}
	x = (((ASN1Integer) decodeKey.getComponent(1)).getValue());
	if(Obfuscator.isElementObfuscated(x) == true) {
	    Obfuscator.UnObfuscate(x);
	    publicExponent = new mpa_num(x);
	    Obfuscator.Obfuscate(publicExponent);
	    Obfuscator.Obfuscate(x);
	}
	else {
	    publicExponent = new mpa_num(x);
	    Obfuscator.Obfuscate(publicExponent);
	}
    }

    public mpa_num getModulus()
    {
	return this.modulus;
    }
  
    public mpa_num getPublicExponent()
    {
	return this.publicExponent;
    }

    public String getAlgorithm()
    {
	return "RSA";
    }

    public String getFormat() {
	return "PKCS#1-ASN.1";
    }

    public byte[] getEncoded() {
	try { 
	    return DERCoder.encode(PKCS_1.encode(this)) ;
	}catch( Exception e) {
	    return null;
	}
    }

    /**
     * Decodes the DER bytes. Decoding and cast exceptions reach the caller.
     */
    static public PublicKey setEncoded(byte[] key) throws Exception {
	return new RSAPublicKeyHolder(DERCoder.decode(key));
    }
}
