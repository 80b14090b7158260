package prinevo.x509.utils;

import java.security.PublicKey;

import prinevo.dsa.PRINEVO_DSAParams;
import prinevo.keygen.DSAPublicKeyHolder;
import prinevo.keygen.RSAPublicKeyHolder;
import prinevo.utils.OIDs;
import prinevo.utils.asn1.ASN1BitString;
import prinevo.utils.asn1.ASN1Exception;
import prinevo.utils.asn1.ASN1Interface;
import prinevo.utils.asn1.ASN1Null;
import prinevo.utils.asn1.ASN1Object;
import prinevo.utils.asn1.ASN1ObjectIdentifier;
import prinevo.utils.asn1.ASN1Sequence;
import prinevo.utils.coders.DERCoder;

/**
 * Pairs an AlgorithmIdentifier with a public key; when decoded from ASN.1, the raw key bytes are
 * kept as well.
 */
public class SubjectPublicKeyInfo implements ASN1Interface {
  
  protected PublicKey pubKey;
  protected AlgorithmIdentifier algId;
  protected byte [] pubKeyByte;
  
  /**
   * Constructor for PRINEVO subject public key
   * @param pubKey Public key, which is assumed to be one of PRINEVO own types
   * @param algId Algorithm ID
   */
  public SubjectPublicKeyInfo(PublicKey pubKey, AlgorithmIdentifier algId) {
    this.pubKey = pubKey;
    this.algId = algId;
  }
  
  /**
   * Constructor for PRINEVO subject public key from an algorithm OID
   * @param pubKey Public key, which is assumed to be one of PRINEVO own types
   * @param aId Algorithm OID
   */
  public SubjectPublicKeyInfo(PublicKey pubKey, ASN1ObjectIdentifier aId) throws Exception {
    // RSA keys get NULL parameters, and DSA keys copy their domain parameters into the
    // AlgorithmIdentifier. Any other algorithm name throws.
    this.pubKey = pubKey;
    String pubKeyAlg = pubKey.getAlgorithm();
    if (pubKeyAlg.equals("RSA"))
    {
      this.algId = new AlgorithmIdentifier(aId, new ASN1Null());
    }
    else if (pubKeyAlg.equals("DSA"))
    {
      // The key must be a DSAPublicKeyHolder whose parameters are PRINEVO_DSAParams, or these
      // casts fail.
      ASN1Object params = ((PRINEVO_DSAParams)((DSAPublicKeyHolder)pubKey).getParams()).toASN1Object();
      this.algId = new AlgorithmIdentifier(aId, params);
    }
    else throw new Exception("Unknown subject public key algorithm: "+pubKeyAlg);
  }
  
  /**
   * Get the Algorithm Identifier OID corresponding to the public key
   * @param pubKey Public key
   */
  private static ASN1ObjectIdentifier getOIDForKey(PublicKey pubKey) throws Exception {
    // Only "RSA" and "DSA" map to an OID, and the match on getAlgorithm() is case-sensitive.
    ASN1ObjectIdentifier aId;
    String pubKeyAlg = pubKey.getAlgorithm();
    if (pubKeyAlg.equals("RSA"))
    {
      aId = OIDs.rsaEncryption;
    }
    else if (pubKeyAlg.equals("DSA"))
    {
      aId = OIDs.dsa;
    }
    else throw new Exception("Unknown subject public key algorithm: "+pubKeyAlg);
	return aId;
  }
  
  
  /**
   * Wrapping constructor for public key
   * @param pubKey Public key, which is assumed to be one of PRINEVO own types
   */
  public SubjectPublicKeyInfo(PublicKey pubKey) throws Exception {
    this(pubKey, SubjectPublicKeyInfo.getOIDForKey(pubKey));
  }
  
  /**
   * Constructor from ASN1Object
   * @param aobj the ASN1 encoded SubjectPublicKeyInfo
   */
  public SubjectPublicKeyInfo(ASN1Object aobj) throws ASN1Exception {
    this.fromASN1Object(aobj);
  }
  
  /**
   * Get the algorithm identifier
   * @return AlgorithmIdentifier 
   */
  public AlgorithmIdentifier getAlgorithmIdentifier() {
    return this.algId;
  }
  
  /**
   * Get the description of the algorithm identifier OID
   * @return String describing the algorithm OID
   */
  public String getAlgorithmIdentifierString() {
    return this.algId.getAlgorithm().getDescription();
  }
  
  /**
   * Get the subject public key component
   * @return the public key
   */
  public PublicKey getSubjectPublicKey() {
    return this.pubKey;
  }
  
  /**
   * Get the raw public key bytes
   * @return Raw Public key bytes (if available)
   */  
  public byte[] getSubjectPublicKeyByte() {
    // Decoded bytes take precedence over re-encoding the key, so keys of algorithms that are not
    // converted on decode still yield their bytes.
    if (pubKeyByte != null)
        return pubKeyByte;
    return pubKey.getEncoded();
  }
  
  // From ASN1Interface
  public ASN1Object toASN1Object() throws ASN1Exception {
    ASN1Sequence seq = new ASN1Sequence(2);
    seq.addComponent(this.algId);
    // The bit string is built from the key's own encoding, or from the retained raw bytes when no key was converted.
    seq.addComponent(new ASN1BitString(this.pubKey != null ? this.pubKey.getEncoded() : this.pubKeyByte,0));
    return seq;
  }
  
  // From ASN1Interface
  public void fromASN1Object(ASN1Object aobj) throws ASN1Exception {
    ASN1Sequence seq = (ASN1Sequence)aobj;
    this.algId = new AlgorithmIdentifier(seq.getComponent(0));
    this.pubKeyByte = ((ASN1BitString)seq.getComponent(1)).getByteValue();
    
    // Try to convert the byte representation of the public key (if any) into a 'familiar' PrineVo type
    try {
        // Keys of other algorithms are kept as raw bytes only, and pubKey is not set for them.
        if (this.algId.getAlgorithm().equals(OIDs.rsaEncryption)) {
            this.pubKey = new RSAPublicKeyHolder(DERCoder.decode(this.pubKeyByte));
        }
        else if (this.algId.getAlgorithm().equals(OIDs.dsa)) {
            // The DSA key bits do not carry the domain parameters, so they are taken from the
            // AlgorithmIdentifier and attached to the key.
            PRINEVO_DSAParams params = new PRINEVO_DSAParams(this.algId.getParameters());
            this.pubKey = new DSAPublicKeyHolder(DERCoder.decode(pubKeyByte));
            ((DSAPublicKeyHolder)this.pubKey).setParams(params);
        }
    } catch (Exception e) {
        throw new ASN1Exception("SubjectPublicKeyInfo::fromASN1Object - "+e.getMessage());
    }
  }
}
