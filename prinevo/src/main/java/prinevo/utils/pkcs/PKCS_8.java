package prinevo.utils.pkcs;

import java.security.PrivateKey;

import prinevo.dsa.PRINEVO_DSAParams;
import prinevo.keygen.DSAPrivateKeyHolder;
import prinevo.keygen.RSAPrivateKeyHolder;
import prinevo.utils.Buffer;
import prinevo.utils.OIDs;
import prinevo.utils.asn1.ASN1Exception;
import prinevo.utils.asn1.ASN1Integer;
import prinevo.utils.asn1.ASN1Null;
import prinevo.utils.asn1.ASN1Object;
import prinevo.utils.asn1.ASN1ObjectIdentifier;
import prinevo.utils.asn1.ASN1OctetString;
import prinevo.utils.asn1.ASN1Sequence;
import prinevo.utils.coders.DERCoder;
import prinevo.x509.utils.AlgorithmIdentifier;

/**
 * This class encapsulates the process of PKCS_8 document.
 * <P>
 * PKCS #8: Private-Key Information Syntax Standard.
 */
public final class PKCS_8 {
  
  /**
   * Creates an encrypted private key ASN.1 data format. 
   * Uses pbeWithSHA1And3_KeyTripleDES_CBC for the encryption.
   * <P>
   *    <I>password</I> : the password to hide the private key with
   *    <I>privateKey</I> : the private to be hidden
   */
  public static ASN1Object encode(Buffer password, PrivateKey privateKey) 
    throws Exception {
    byte[] bytes = DERCoder.encode(encodePrivateKeyInfo(privateKey));
    return PKCS_12.encode(password, bytes);
  }

  /**
   * Creates an encrypted private key ASN.1 data format using the algorithm specified 
   * to encrypt the data.
   * <P>
   *    <I>password</I> : the password to hide the private key with
   *    <I>privateKey</I> : the private to be hidden
   *    <I>algorithm</I> : the algorithm to be used to encrypt the data.
   */
  public static ASN1Object encode(Buffer password, PrivateKey privateKey, ASN1ObjectIdentifier algorithm) 
    throws Exception {
    // DER encoding of PrivateKeyInfo
    byte[] bytes = DERCoder.encode(encodePrivateKeyInfo(privateKey));

    // The pbeWithMD5AndDES_CBC and pbeWithMD2AndDES_CBC OIDs select PKCS#5,
    // other OIDs are handled by PKCS#12.
    if ((algorithm.equals(OIDs.pbeWithMD5AndDES_CBC)) ||
      (algorithm.equals(OIDs.pbeWithMD2AndDES_CBC)))
      return PKCS_5.encode(password, bytes, algorithm);
    return PKCS_12.encode(password, bytes, algorithm);
  }

  /**
   * This is used to decode the object and produce the private key contained
   * in it.
   */
  public static PrivateKey decode(Buffer password, ASN1Object obj) 
    throws Exception {
    ASN1Sequence seq = (ASN1Sequence)obj;
    ASN1ObjectIdentifier oid = new AlgorithmIdentifier(seq.getComponent(0)).getAlgorithm();
    ASN1Object obj2 = null;
        
    // The pbeWithMD5AndDES_CBC and pbeWithMD2AndDES_CBC OIDs select PKCS#5,
    // other OIDs are handled by PKCS#12.
    if ((oid.equals(OIDs.pbeWithMD5AndDES_CBC)) ||
      (oid.equals(OIDs.pbeWithMD2AndDES_CBC)))
      obj2 = DERCoder.decode(PKCS_5.decode(password, obj));
    else
      obj2 = DERCoder.decode(PKCS_12.decode(password, obj));

    return decodePrivateKeyInfo(obj2);
  }

  /**
   * Encodes the private key info.
   */
  public static ASN1Object encodePrivateKeyInfo(PrivateKey key) 
    throws ASN1Exception {
        
//      PrivateKeyInfo ::= SEQUENCE {
//                               version Version,
//                               privateKeyAlgorithm PrivateKeyAlgorithmIdentifier,
//                               privateKey PrivateKey,
//                               attributes [0] IMPLICIT Attributes OPTIONAL}
//             Version ::= INTEGER       
//             PrivateKeyAlgorithmIdentifier ::= AlgorithmIdentifier
//             PrivateKey ::= OCTET STRING
//             Attributes ::= SET OF Attribute

    ASN1Sequence seq_i = new ASN1Sequence();
    
    // version.
    seq_i.addComponent(new ASN1Integer(0));
    // Now the Algorithm Identifier, from the RSA or DSA ?
    AlgorithmIdentifier algId = null;
    
    // Check that the Key supplied is a RSA or DSA key.
    String keyAlg = key.getAlgorithm().toLowerCase();
    if (keyAlg.equals("rsa"))
      algId = new AlgorithmIdentifier(OIDs.rsaEncryption, new ASN1Null());
    else 
      if (keyAlg.equals("dsa")) { 
        ASN1Object asnDSAParams = ((PRINEVO_DSAParams)((DSAPrivateKeyHolder)key).getParams()).toASN1Object();
        algId = new AlgorithmIdentifier(OIDs.dsa, asnDSAParams);
      } else
        throw new ASN1Exception("PKCS_8::encodePrivateKeyInfo - " + 
                                "this algorithm is not supported - " +
                                keyAlg);
    
    seq_i.addComponent(algId);
    
    // now the private key.
    seq_i.addComponent(new ASN1OctetString(key.getEncoded()));
    
    // Done
    return seq_i;   
  }

  /**
   * This is used to decode the object and produce the private key contained
   * in it.
   */
  public static PrivateKey decodePrivateKeyInfo(ASN1Object obj)
    throws Exception {
    PrivateKey key = null;
    ASN1Sequence seq_i = (ASN1Sequence)obj;
    AlgorithmIdentifier algId = new AlgorithmIdentifier(seq_i.getComponent(1));
    ASN1ObjectIdentifier oid = algId.getAlgorithm();

    // Build the key according to the algorithm identifier.
    if (oid.equals(OIDs.rsaEncryption)) {
      // Ok this is a rsa key
      // Now the private key is decoded ...
      byte[] bytes = ((ASN1OctetString)seq_i.getComponent(2)).getValue();
      key = new RSAPrivateKeyHolder(DERCoder.decode(bytes));
    }
    else 
      if (oid.equals(OIDs.dsa)) {
        // Ok this is a dsa key
        // Now the private key is decoded ...
        byte[] bytes = ((ASN1OctetString)seq_i.getComponent(2)).getValue();
        key = new DSAPrivateKeyHolder(DERCoder.decode(bytes));
        // set the params unless they are ASN.1 NULL (tag 5)
        ASN1Object obj1 = algId.getParameters();
        if (obj1.getTagValue() != 5) {
          PRINEVO_DSAParams dsa_params = new PRINEVO_DSAParams(obj1);
          ((DSAPrivateKeyHolder)key).setParams(dsa_params);
        }
      }
      else 
        throw new Exception("PKCS_8::decodePrivateKeyInfo(ASN1Object) - the adlgorithm identifier " + oid +
                            " is not recognised.");
    return key;
  }
}
