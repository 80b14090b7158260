package prinevo.utils.netscape;

import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;

import prinevo.utils.OIDs;
import prinevo.utils.asn1.ASN1BitString;
import prinevo.utils.asn1.ASN1Exception;
import prinevo.utils.asn1.ASN1IA5String;
import prinevo.utils.asn1.ASN1Interface;
import prinevo.utils.asn1.ASN1Null;
import prinevo.utils.asn1.ASN1Object;
import prinevo.utils.asn1.ASN1Sequence;
import prinevo.utils.coders.DERCoder;
import prinevo.x509.utils.AlgorithmIdentifier;
import prinevo.x509.utils.SubjectPublicKeyInfo;

/** This is the implementation of the netscape signing mechanism.
 * <PRE>
 *   SignedPublicKeyAndChallenge ::= SEQUENCE {
 *     publicKeyAndChallenge PublicKeyAndChallengeHere,
 *     signatureAlgorithm ALGORITHM.&Id({SupportedAlgorithms}),
 *     signature BIT STRING
 *   }
 *
 *   PublicKeyAndChallengeHere ::= SEQUENCE {
 *      spki SubjectPublicKeyInfo,
 *      challenge IA5STRING
 *   }
 *   
 * </PRE>
 */
public final class SignedPublicKeyAndChallenge
  implements ASN1Interface {
  
  private PublicKey pubKey;
  private AlgorithmIdentifier pubKeyAlgId;
  private String challenge = "";
  private AlgorithmIdentifier signatureAlgId;
  
  private ASN1Sequence pkac;
  private byte[] pkacByte;
  private byte[] signature;
  
  /** Create a SignedPublicKeyAndChallenge.
   *  @param pubKey the publicKey to be signed.
   *  @param pubKeyAlgId the algorithm identifier of the public key.
   *             If this is null then RSA is assumed.
   *  @param challenge the string containing the challenge pass-phrase
   *  @param signatureAlgId the algorithm identifier of the signing algorithm.
   *             If this is null then SHA-1WithRSAEncryption is assumed.
   */
  public SignedPublicKeyAndChallenge(PublicKey pubKey,
                                     AlgorithmIdentifier pubKeyAlgId,
                                     String challenge,
                                     AlgorithmIdentifier signatureAlgId) {
    this.pubKey = pubKey;
    if (pubKeyAlgId != null)
      this.pubKeyAlgId = pubKeyAlgId;
    else
      this.pubKeyAlgId = new AlgorithmIdentifier(OIDs.rsaEncryption, new ASN1Null());
    if (challenge != null)
      this.challenge = challenge;
    if (signatureAlgId != null)
      this.signatureAlgId = signatureAlgId;
    else
      this.signatureAlgId = new AlgorithmIdentifier(OIDs.sha_1WithRSAEncryption, new ASN1Null());
  }

  /** Create a SignedPublicKeyAndChallenge.
   *  @param pubKey the publicKey to be signed.
   *  @param challenge the string containing the challenge pass-phrase
   */
  public SignedPublicKeyAndChallenge(PublicKey pubKey, 
                                     String challenge) {
    this.pubKey = pubKey;
    this.challenge = challenge;
    this.pubKeyAlgId = new AlgorithmIdentifier(OIDs.rsaEncryption, new ASN1Null());
    this.signatureAlgId = new AlgorithmIdentifier(OIDs.sha_1WithRSAEncryption, new ASN1Null());
  }

  /** create a SignedPublicKeyAndChallenge. The challenge is left empty and
   *  a rsaEncryption with null parameters is used as the pubKeyAlgId and a
   *  sha-1WithRSAEncryption with null parameters is used as the signatureAlgId.
   *  @param pubKey the publicKey to be signed.
   */
  public SignedPublicKeyAndChallenge(PublicKey pubKey) {
    this.pubKey = pubKey;
    this.challenge = "";
    this.pubKeyAlgId = new AlgorithmIdentifier(OIDs.rsaEncryption, new ASN1Null());
    this.signatureAlgId = new AlgorithmIdentifier(OIDs.sha_1WithRSAEncryption, new ASN1Null());
  }

  /** Create a signedPublicKeyAndChallenge from an ASN.1 Object
   * @param asnObj the ASN.1 Object containing the SignedPublicKeyAndChallenge.
   */
  public SignedPublicKeyAndChallenge(ASN1Object asnObj)
    throws ASN1Exception  {
    fromASN1Object(asnObj);
  }

  /** This signs the PublicKeyAndChallenge with the private key that is passed in.
   *  The signature algorithm used is taken from the algorithmIdentifier. Note that
   *  if this algorithm is not supported a ASN1Exception will be thrown.
   *  <P>
   *  The privKey should be the private part of the public key. Care must be 
   *  provided to ensure that the private one is being used.
   */
  public void sign(PrivateKey privKey) 
    throws ASN1Exception {
    try {
      // Find the signing algorithm.
      Object o = null;
      if ((o = OIDs.getInstance(signatureAlgId, "Signature")) == null)
        throw new ASN1Exception("SubjectPublicKeyAndChallenge::sign(PrivateKey privKey) - " +
                                "The Signature Algorithm is not one of the available " +
                                "signature algorithms.");
      Signature sig = (Signature)o;
      sig.initSign(privKey);
      sig.update(getPKACByte());
      signature = sig.sign();
    } catch (Exception e) {
      throw new ASN1Exception(e.getMessage());
    }
  }

  /** Checks whether the signature is valid.
   *  @return true if the signature is valid. false otherwise.
   */
  public boolean verify()
    throws ASN1Exception {
    try {
      byte[] info = getPKACByte();
      Object o = null;
      if ((o = OIDs.getInstance(signatureAlgId.getAlgorithm(), "Signature")) == null)
        throw new ASN1Exception("ASN1Exception::verify() - " +
                                "The Signature Algorithm is not one of the available " +
                                "signature algorithms.");
      Signature sig = (Signature)o;
      sig.initVerify(pubKey);
      sig.update(info);
      return sig.verify(signature);
    } catch (Exception e) {
      throw new ASN1Exception(e.getMessage());
    }
      
  }

  /** get the ASN.1 Encoding of the SubjectPublicKeyAndChallenge.
   *  Note that is not public.
   */
  private byte[] getPKACByte()
    throws Exception {
    if (pkacByte != null) return pkacByte;
    if (pkac == null) {
      SubjectPublicKeyInfo spki = new SubjectPublicKeyInfo(pubKey, pubKeyAlgId);
      pkac = new ASN1Sequence(2);
      pkac.addComponent(spki);
      pkac.addComponent(new ASN1IA5String(challenge));
    }
    pkacByte = DERCoder.encode(pkac);
    return pkacByte;
  }
  
  /** Sets the challenge in the signedPublicKeyAndChallenge
   */
  public void setChallenge(String challenge) {
    this.challenge = challenge;
    pkac = null;
    pkacByte = null;
  }

  /** Gets the challenge from the SignedPublicKeyAndChallenge
   */
  public String getChallenge() {
    return challenge;
  }
  
  /** Sets the PublicKey which is to be signed. */
  public void setPublicKey(PublicKey pubKey) {
    this.pubKey = pubKey;
    pkac = null;
    pkacByte = null;
  }

  /** Gets the public key returned in the SignedPublicKeyAndChallenge */
  public PublicKey getPublicKey() {
    return pubKey;
  }

  /** Used to turn the SignedPublicKeyAndChallenge into an  ASN.1 Object */
  public ASN1Object toASN1Object()
    throws ASN1Exception {
    if (signature == null)
      throw new ASN1Exception("SignedPublicKeyAndChallenge::toASN1Object - " + 
                              "Use the method sign(PrivateKey privKey) to generate the " + 
                              "signature before turning it into an ASN.1 Object.");
    
    // SignedPublicKeyAndChallenge ::= SEQUENCE {
    //    publicKeyAndChallenge PublicKeyAndChallengeHere,
    //    signatureAlgorithm ALGORITHM.&Id({SupportedAlgorithms}),
    //    signature BIT STRING
    // }
    ASN1Sequence asnSeq = new ASN1Sequence(3);
    
    asnSeq.addComponent(pkac);
    asnSeq.addComponent(signatureAlgId);
    asnSeq.addComponent(new ASN1BitString(signature, 0));
    return asnSeq;
  }

  /** Used to create a SignedPublicKeyAndChallenge from the  ASN.1 Object */
  public void fromASN1Object(ASN1Object asnObj)
    throws ASN1Exception {

    // SignedPublicKeyAndChallenge ::= SEQUENCE {
    //    publicKeyAndChallenge PublicKeyAndChallengeHere,
    //    signatureAlgorithm ALGORITHM.&Id({SupportedAlgorithms}),
    //    signature BIT STRING
    // }

    // PublicKeyAndChallengeHere ::= SEQUENCE {
    //    spki SubjectPublicKeyInfo,
    //    challenge IA5STRING
    //  }
    
    ASN1Sequence asnSeq = (ASN1Sequence)asnObj;
    ASN1Sequence publicKeyAndChallenge = (ASN1Sequence)asnSeq.getComponent(0);
    pkac = publicKeyAndChallenge;
    pkacByte = null;

    SubjectPublicKeyInfo spki = new SubjectPublicKeyInfo(publicKeyAndChallenge.getComponent(0));
    pubKey = spki.getSubjectPublicKey();
    pubKeyAlgId = spki.getAlgorithmIdentifier();
    
    challenge = ((ASN1IA5String)publicKeyAndChallenge.getComponent(1)).getValue();                 

    signatureAlgId = new AlgorithmIdentifier(asnSeq.getComponent(1));
    signature = ((ASN1BitString)asnSeq.getComponent(2)).getByteValue();    
  }

}
