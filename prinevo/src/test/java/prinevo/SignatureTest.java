/*
 * Checks the PRINEVO provider through the JDK's MessageDigest and Signature classes. Four digests
 * are compared with the SUN provider's. RSA and DSA signatures must verify and must fail on a
 * changed message, one RSA signature is checked by the SunRsaSign provider, and a DigestedData
 * must verify after a DER round trip.
 */
package prinevo;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Security;
import java.security.Signature;
import java.security.spec.RSAPublicKeySpec;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import prinevo.keygen.RSAPublicKeyHolder;
import prinevo.security.provider.PRINEVO;
import prinevo.utils.coders.DERCoder;
import prinevo.utils.pkcs.pkcs7.content.Data;
import prinevo.utils.pkcs.pkcs7.content.DigestedData;

/** Digests and signatures of the PRINEVO provider, through the JDK's MessageDigest and Signature. */
class SignatureTest
{
	private static final byte[] MESSAGE = "A proposal to be signed".getBytes();

	@BeforeAll
	static void provider()
	{
		Security.addProvider(new PRINEVO());
	}

	@Test
	void digestsMatchTheJdk() throws Exception
	{
		// Each pair gives PRINEVO's name and SUN's name for the same digest; here the two names
		// coincide.
		for (String[] names : new String[][] { { "MD5", "MD5" }, { "MD2", "MD2" }, { "SHA-1", "SHA-1" }, { "SHA-256", "SHA-256" } })
			assertArrayEquals(MessageDigest.getInstance(names[1], "SUN").digest(MESSAGE),
					MessageDigest.getInstance(names[0], "PRINEVO").digest(MESSAGE), names[0]);
	}

	private static void signsAndVerifies(String algorithm, KeyPair pair) throws Exception
	{
		Signature signer = Signature.getInstance(algorithm, "PRINEVO");
		signer.initSign(pair.getPrivate());
		signer.update(MESSAGE);
		byte[] signature = signer.sign();

		Signature verifier = Signature.getInstance(algorithm, "PRINEVO");
		verifier.initVerify(pair.getPublic());
		verifier.update(MESSAGE);
		assertTrue(verifier.verify(signature), algorithm);

		// initVerify is called again to start a fresh verification before the changed message,
		// which differs only in the case of its last letter.
		verifier.initVerify(pair.getPublic());
		verifier.update("A proposal to be signeD".getBytes());
		assertFalse(verifier.verify(signature), algorithm + " accepted a changed message");
	}

	@Test
	void rsaSignaturesVerifyAndRejectAChangedMessage() throws Exception
	{
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "PRINEVO");
		generator.initialize(512);
		KeyPair pair = generator.generateKeyPair();
		signsAndVerifies("RSAwithMD5", pair);
		signsAndVerifies("RSAwithSHA-1", pair);
		signsAndVerifies("RSAwithSHA-256", pair);

		// a certificate request's signature, as a certification authority checks it
		Signature signer = Signature.getInstance("RSAwithSHA-256", "PRINEVO");
		signer.initSign(pair.getPrivate());
		signer.update(MESSAGE);
		// A second provider verifying PRINEVO's signature shows it is standard RSA with SHA-256
		// and PKCS#1 v1.5 padding, not only consistent with PRINEVO's own verifier.
		Signature authority = Signature.getInstance("SHA256withRSA", "SunRsaSign");
		RSAPublicKeyHolder key = (RSAPublicKeyHolder) pair.getPublic();
		// BigInteger(1, ...) reads the modulus and exponent bytes as unsigned, so a set top bit in
		// the first byte cannot make them negative.
		authority.initVerify(KeyFactory.getInstance("RSA", "SunRsaSign").generatePublic(new RSAPublicKeySpec(
				new BigInteger(1, key.getModulus().mpa_getbytearray(null)), new BigInteger(1, key.getPublicExponent().mpa_getbytearray(null)))));
		authority.update(MESSAGE);
		assertTrue(authority.verify(signer.sign()));
	}

	@Test
	void digestedDataHoldsTheDigestOfItsData() throws Exception
	{
		DigestedData digested = new DigestedData();
		digested.setContent(new Data(MESSAGE));
		// The DigestedData is encoded to DER and rebuilt from those bytes before verify, so the
		// check runs on the decoded digest and data.
		assertTrue(new DigestedData(DERCoder.encode(digested.toASN1Object())).verify());
	}

	@Test
	void dsaSignaturesVerifyAndRejectAChangedMessage() throws Exception
	{
		// The same helper covers DSA, with a 512-bit key pair from PRINEVO's generator.
		KeyPairGenerator generator = KeyPairGenerator.getInstance("DSA", "PRINEVO");
		generator.initialize(512);
		signsAndVerifies("DSA", generator.generateKeyPair());
	}
}
