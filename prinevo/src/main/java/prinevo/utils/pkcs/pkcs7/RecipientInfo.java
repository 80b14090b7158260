/*
 * Serves one recipient of an enveloped message in two roles. Built from a certificate, it makes a
 * fresh Triple-DES key and IV, encrypts the key with RSA under the certificate's public key,
 * records the IV in a DES-EDE3-CBC algorithm identifier and leaves a CBC cipher ready to encrypt.
 * Built from ASN.1, it holds only the encoded fields, so setCipherAlgID must supply the identifier
 * with the IV before decryptKey recovers the key and readies the cipher to decrypt.
 */
package prinevo.utils.pkcs.pkcs7;

import java.security.PrivateKey;

import prinevo.cipher.Cipher;
import prinevo.ivgen.IV;
import prinevo.ivgen.IVGenerator;
import prinevo.ivgen.IVHolder;
import prinevo.keygen.SecretKey;
import prinevo.keygen.SecretKeyGenerator;
import prinevo.keygen.SecretKeyHolder;
import prinevo.prng.prng;
import prinevo.utils.OIDs;
import prinevo.utils.asn1.ASN1Exception;
import prinevo.utils.asn1.ASN1Integer;
import prinevo.utils.asn1.ASN1Interface;
import prinevo.utils.asn1.ASN1Object;
import prinevo.utils.asn1.ASN1OctetString;
import prinevo.utils.asn1.ASN1Sequence;
import prinevo.x509.PRINEVO_X509Certificate;
import prinevo.x509.utils.AlgorithmIdentifier;
import prinevo.x509.utils.IssuerAndSerialNumber;

/**
 * One recipient of an EnvelopedData message: RecipientInfo ::= SEQUENCE { version INTEGER (0),
 * issuerAndSerialNumber, keyEncryptionAlgorithm (rsaEncryption), encryptedKey OCTET STRING }.
 * It holds the content cipher: Triple-DES in CBC mode with a fresh key and IV, the key
 * encrypted for the recipient's RSA public key.
 */
public class RecipientInfo implements ASN1Interface
{
	/**
	 * The same name picks the key generator, the IV generator and the cipher, so the key, the IV
	 * and the cipher always match.
	 */
	private static final String CONTENT_CIPHER = "Triple-DES";

	private IssuerAndSerialNumber issuerAndSerialNumber;
	/**
	 * This is the value for new recipients; fromASN1Object replaces it with the parsed one.
	 */
	private AlgorithmIdentifier keyEncryptionAlgorithm = AlgorithmIdentifier.rsaEncryption;
	private byte[] encryptedKey;
	/**
	 * This is not part of the RecipientInfo encoding; it carries the content algorithm and the IV
	 * that decryptKey needs.
	 */
	private AlgorithmIdentifier cipherAlgID;
	/**
	 * The certificate constructor sets an encrypting cipher and decryptKey a decrypting one; a
	 * recipient read from ASN.1 has none until decryptKey runs.
	 */
	private Cipher cipher;

	/** A new content key and IV, the key encrypted for the certificate's public key. */
	public RecipientInfo(PRINEVO_X509Certificate cert)
	{
		try
		{
			issuerAndSerialNumber = new IssuerAndSerialNumber(cert);
			SecretKeyGenerator keyGenerator = SecretKeyGenerator.getInstance(CONTENT_CIPHER, "PRINEVO");
			keyGenerator.initialize(prng.rand);
			SecretKey key = keyGenerator.generateKey();
			IVGenerator ivGenerator = IVGenerator.getInstance(CONTENT_CIPHER, "PRINEVO");
			ivGenerator.initialize(prng.rand);
			IV iv = ivGenerator.generateIV();
			Cipher rsa = Cipher.getInstance("RSA");
			rsa.initEncrypt(cert.getPublicKey());
			encryptedKey = rsa.encrypt(key.getSecretKey());
			// The IV is stored in the identifier's parameters as an OCTET STRING, which is where
			// decryptKey reads it back.
			cipherAlgID = new AlgorithmIdentifier(OIDs.DES_EDE3_CBC, new ASN1OctetString(iv.getEncoded()));
			cipher = Cipher.getInstance(CONTENT_CIPHER, "CBC");
			cipher.initEncrypt(key, iv);
		}
		catch (Exception e)
		{
			// Failures in key generation, IV generation or RSA encryption are wrapped in an
			// unchecked exception, so this constructor declares no checked exception.
			throw new IllegalStateException("RecipientInfo - " + e.getMessage(), e);
		}
	}

	public RecipientInfo(ASN1Object obj) throws ASN1Exception
	{
		fromASN1Object(obj);
	}

	public void fromASN1Object(ASN1Object obj) throws ASN1Exception
	{
		ASN1Sequence seq = (ASN1Sequence) obj;
		// Component 0, the version, is skipped on reading, and toASN1Object always writes 0.
		issuerAndSerialNumber = new IssuerAndSerialNumber(seq.getComponent(1));
		keyEncryptionAlgorithm = new AlgorithmIdentifier(seq.getComponent(2));
		encryptedKey = ((ASN1OctetString) seq.getComponent(3)).getValue();
	}

	public ASN1Object toASN1Object() throws ASN1Exception
	{
		ASN1Sequence seq = new ASN1Sequence(4);
		seq.addComponent(new ASN1Integer(0));
		seq.addComponent(issuerAndSerialNumber);
		seq.addComponent(keyEncryptionAlgorithm);
		seq.addComponent(new ASN1OctetString(encryptedKey));
		return seq;
	}

	public Cipher getCipher()
	{
		return cipher;
	}

	public AlgorithmIdentifier getCipherAlgID()
	{
		return cipherAlgID;
	}

	public void setCipherAlgID(AlgorithmIdentifier cipherAlgID)
	{
		this.cipherAlgID = cipherAlgID;
	}

	/** Recovers the content key with the recipient's private key and readies the cipher to decrypt. */
	public void decryptKey(PrivateKey privateKey) throws Exception
	{
		Cipher rsa = Cipher.getInstance("RSA");
		rsa.initDecrypt(privateKey);
		// The RSA-decrypted bytes are used as the Triple-DES content key just as they are.
		SecretKey key = new SecretKeyHolder(CONTENT_CIPHER, rsa.decrypt(encryptedKey));
		// cipherAlgID must already hold the IV, from the certificate constructor or from
		// setCipherAlgID for a parsed recipient.
		byte[] iv = ((ASN1OctetString) cipherAlgID.getParameters()).getValue();
		// A new cipher replaces any earlier one, so the encrypting cipher made by the constructor
		// is not reused.
		cipher = Cipher.getInstance(CONTENT_CIPHER, "CBC");
		cipher.initDecrypt(key, new IVHolder(CONTENT_CIPHER, iv));
	}
}
