package prinevo.utils.pkcs;

import java.security.PrivateKey;
import java.security.PublicKey;

import prinevo.keygen.RSAPrivateKey;
import prinevo.keygen.RSAPublicKey;
import prinevo.mpa.mpa_num;
import prinevo.utils.Obfuscator;
import prinevo.utils.asn1.ASN1Exception;
import prinevo.utils.asn1.ASN1Integer;
import prinevo.utils.asn1.ASN1Null;
import prinevo.utils.asn1.ASN1Object;
import prinevo.utils.asn1.ASN1ObjectIdentifier;
import prinevo.utils.asn1.ASN1OctetString;
import prinevo.utils.asn1.ASN1Sequence;

public final class PKCS_1 {
  
  public static ASN1Object encode(PublicKey key) 
    throws Exception {
    // A null key also lands here, because instanceof is false for null, so any key that is not
    // this library's RSAPublicKey fails with PKCSException.
    if (!(key instanceof RSAPublicKey)) 
      throw new PKCSException("PKCS_1::encode(PublicKey) - key is not an RSAPublicKey.");
    RSAPublicKey rsaKey = (RSAPublicKey)key;
    mpa_num l1;
    ASN1Sequence encoded = new ASN1Sequence();

    // The result is exactly two INTEGERs, modulus first and public exponent second; swapping the
    // two blocks would change the encoding that readers of this sequence expect.
    l1 = rsaKey.getModulus();      
    Obfuscator.ifElementObfuscatedUnobfuscate(l1);
    // The ASN1Integer wraps this new mpa_num and not the key's value; the call right after it acts
    // only on the new value, and the next call acts on the key's own number.
    mpa_num l1Copy = new mpa_num(l1);
    encoded.addComponent(new ASN1Integer(l1Copy));
    Obfuscator.Obfuscate(l1Copy);
    Obfuscator.ifElementUnobfuscatedObfuscate(l1);
    
    l1 = rsaKey.getPublicExponent();      
    Obfuscator.ifElementObfuscatedUnobfuscate(l1);
    l1Copy = new mpa_num(l1);
    encoded.addComponent(new ASN1Integer(l1Copy));
    Obfuscator.Obfuscate(l1Copy);
    Obfuscator.ifElementUnobfuscatedObfuscate(l1);

    return encoded;
  }

  public static ASN1Object encode(PrivateKey key) 
    throws Exception {
    // As with the public key, null or a non-RSAPrivateKey is rejected with PKCSException before
    // any field is read.
    if (!(key instanceof RSAPrivateKey)) 
      throw new PKCSException("PKCS_1::encode(PrivateKey) - key is not an RSAPrivateKey.");
    RSAPrivateKey rsaKey = (RSAPrivateKey)key;
    mpa_num l1;
    ASN1Sequence encoded = new ASN1Sequence();

    // This leading INTEGER 0 gives nine components in this order: 0, modulus, public exponent,
    // private exponent, prime1, prime2, exponent1, exponent2, coefficient.
    encoded.addComponent(new ASN1Integer(0));

    l1 = rsaKey.getModulus();      
    Obfuscator.ifElementObfuscatedUnobfuscate(l1);
    mpa_num l1Copy = new mpa_num(l1);
    encoded.addComponent(new ASN1Integer(l1Copy));
    Obfuscator.Obfuscate(l1Copy);
    Obfuscator.ifElementUnobfuscatedObfuscate(l1);

    l1 = rsaKey.getPublicExponent();      
    Obfuscator.ifElementObfuscatedUnobfuscate(l1);
    l1Copy = new mpa_num(l1);
    encoded.addComponent(new ASN1Integer(l1Copy));
    Obfuscator.Obfuscate(l1Copy);
    Obfuscator.ifElementUnobfuscatedObfuscate(l1);

    l1 = rsaKey.getPrivateExponent();      
    Obfuscator.ifElementObfuscatedUnobfuscate(l1);
    l1Copy = new mpa_num(l1);
    encoded.addComponent(new ASN1Integer(l1Copy));
    Obfuscator.Obfuscate(l1Copy);
    Obfuscator.ifElementUnobfuscatedObfuscate(l1);

    l1 = rsaKey.getPrime1();      
    Obfuscator.ifElementObfuscatedUnobfuscate(l1);
    l1Copy = new mpa_num(l1);
    encoded.addComponent(new ASN1Integer(l1Copy));
    Obfuscator.Obfuscate(l1Copy);
    Obfuscator.ifElementUnobfuscatedObfuscate(l1);

    l1 = rsaKey.getPrime2();      
    Obfuscator.ifElementObfuscatedUnobfuscate(l1);
    l1Copy = new mpa_num(l1);
    encoded.addComponent(new ASN1Integer(l1Copy));
    Obfuscator.Obfuscate(l1Copy);
    Obfuscator.ifElementUnobfuscatedObfuscate(l1);

    l1 = rsaKey.getExponent1();      
    Obfuscator.ifElementObfuscatedUnobfuscate(l1);
    l1Copy = new mpa_num(l1);
    encoded.addComponent(new ASN1Integer(l1Copy));
    Obfuscator.Obfuscate(l1Copy);
    Obfuscator.ifElementUnobfuscatedObfuscate(l1);

    l1 = rsaKey.getExponent2();      
    Obfuscator.ifElementObfuscatedUnobfuscate(l1);
    l1Copy = new mpa_num(l1);
    encoded.addComponent(new ASN1Integer(l1Copy));
    Obfuscator.Obfuscate(l1Copy);
    Obfuscator.ifElementUnobfuscatedObfuscate(l1);

    l1 = rsaKey.getCoefficient();      
    Obfuscator.ifElementObfuscatedUnobfuscate(l1);
    l1Copy = new mpa_num(l1);
    encoded.addComponent(new ASN1Integer(l1Copy));
    Obfuscator.Obfuscate(l1Copy);
    Obfuscator.ifElementUnobfuscatedObfuscate(l1);


    return encoded;
  }
  
  public static ASN1Object encode(ASN1ObjectIdentifier oid, byte[] bytes)
    throws ASN1Exception {
    // The parameters are always ASN.1 NULL, giving SEQUENCE { SEQUENCE { oid, NULL }, OCTET STRING
    // }; for example, 20 input bytes become the second element of the outer pair.
    ASN1Sequence seq1 = new ASN1Sequence(2);
    ASN1Sequence seq2 = new ASN1Sequence(2);
    seq2.addComponent(oid);
    seq2.addComponent(new ASN1Null());
    seq1.addComponent(seq2);
    seq1.addComponent(new ASN1OctetString(bytes));
    return seq1;
  }
}
