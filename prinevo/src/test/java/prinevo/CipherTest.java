/*
 * Checks PRINEVO's symmetric ciphers by encrypting one message under fixed keys, comparing the
 * bytes with the JDK's cipher of the same algorithm, mode and padding, and decrypting back. IDEA
 * is checked against a known block and by a CBC round trip. DES CBC decryption must refuse a bad
 * length, and RSA keys from the PRINEVO generator are round tripped with two paddings.
 */
package prinevo;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Security;
import java.util.HexFormat;

import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.RC2ParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import prinevo.cipher.Cipher;
import prinevo.cipher.CipherException;
import prinevo.ivgen.IVHolder;
import prinevo.keygen.SecretKeyHolder;
import prinevo.security.provider.PRINEVO;

/** The symmetric ciphers against the JDK's, and RSA with its paddings, through Cipher.getInstance. */
class CipherTest
{
	/**
	 * The message is 54 bytes, six 8-byte blocks and 6 more, so PKCS5 padding adds 2 bytes and the
	 * 8-byte block ciphers give 56.
	 */
	private static final byte[] MESSAGE = "Proposal forms are sealed with these ciphers: 45 bytes".getBytes();
	/**
	 * An 8-byte IV, one block for each cipher used here in CBC mode.
	 */
	private static final byte[] IV = HexFormat.of().parseHex("0123456789abcdef");

	@BeforeAll
	static void provider()
	{
		Security.addProvider(new PRINEVO());
	}

	/** Encrypts with PRINEVO, compares with the JDK's cipher, and decrypts back. */
	private static void matchesJdk(String ours, String mode, String jdk, int keyLength) throws Exception
	{
		byte[] key = new byte[keyLength];
		// A fixed, repeatable key: key[0] is 11, key[1] is 48, and key[7] is 270 cast to a byte,
		// which is 14.
		for (int i = 0; i < keyLength; i++)
			key[i] = (byte) (i * 37 + 11);
		// With no mode, the one-argument getInstance is used, and the test expects it to give what
		// the JDK's ECB with PKCS5 padding gives.
		Cipher cipher = mode == null ? Cipher.getInstance(ours) : Cipher.getInstance(ours, mode);
		// Each holder gets its own copy, so nothing done to it can reach the key array later
		// handed to the JDK.
		if ("CBC".equals(mode))
			cipher.initEncrypt(new SecretKeyHolder(ours, key.clone()), new IVHolder(ours, IV));
		else
			cipher.initEncrypt(new SecretKeyHolder(ours, key.clone()));
		byte[] encrypted = cipher.encrypt(MESSAGE);

		// The JDK key needs only the algorithm name: "DESede/CBC/PKCS5Padding" gives "DESede", and
		// "ARCFOUR", which has no slash, stays whole.
		String jdkAlgorithm = jdk.split("/")[0];
		javax.crypto.Cipher reference = javax.crypto.Cipher.getInstance(jdk);
		// CBC references get the same IV as PRINEVO, and RC2 also gets an effective key size of
		// 1024 bits.
		if ("CBC".equals(mode))
			reference.init(javax.crypto.Cipher.ENCRYPT_MODE, new SecretKeySpec(key, jdkAlgorithm), new IvParameterSpec(IV));
		else if (jdkAlgorithm.equals("RC2"))
			reference.init(javax.crypto.Cipher.ENCRYPT_MODE, new SecretKeySpec(key, jdkAlgorithm), new RC2ParameterSpec(1024));
		else
			reference.init(javax.crypto.Cipher.ENCRYPT_MODE, new SecretKeySpec(key, jdkAlgorithm));
		assertArrayEquals(reference.doFinal(MESSAGE), encrypted, ours + " differs from the JDK's " + jdk);

		if ("CBC".equals(mode))
			cipher.initDecrypt(new SecretKeyHolder(ours, key.clone()), new IVHolder(ours, IV));
		else
			cipher.initDecrypt(new SecretKeyHolder(ours, key.clone()));
		assertArrayEquals(MESSAGE, cipher.decrypt(encrypted));
	}

	@Test
	void blockAndStreamCiphersMatchTheJdk() throws Exception
	{
		matchesJdk("DES", null, "DES/ECB/PKCS5Padding", 8);
		matchesJdk("DES", "CBC", "DES/CBC/PKCS5Padding", 8);
		matchesJdk("Triple-DES", "CBC", "DESede/CBC/PKCS5Padding", 24);
		matchesJdk("Blowfish", null, "Blowfish/ECB/PKCS5Padding", 16);
		matchesJdk("Blowfish", "CBC", "Blowfish/CBC/PKCS5Padding", 16);
		matchesJdk("RC2", null, "RC2/ECB/PKCS5Padding", 16);
		matchesJdk("RC4", null, "ARCFOUR", 16);
	}

	@Test
	void ideaMatchesItsPublishedVectorAndRoundTrips() throws Exception
	{
		byte[] key = HexFormat.of().parseHex("00010002000300040005000600070008");
		// With the "NULL" padding one 8-byte block encrypts to exactly 8 bytes, so the output can
		// be compared with the expected block directly.
		Cipher idea = Cipher.getInstance("IDEA", "ECB", "NULL");
		idea.initEncrypt(new SecretKeyHolder("IDEA", key.clone()));
		assertArrayEquals(HexFormat.of().parseHex("11fbed2b01986de5"), idea.encrypt(HexFormat.of().parseHex("0000000100020003")));

		Cipher cbc = Cipher.getInstance("IDEA", "CBC");
		cbc.initEncrypt(new SecretKeyHolder("IDEA", key.clone()), new IVHolder("IDEA", IV));
		byte[] encrypted = cbc.encrypt(MESSAGE);
		cbc.initDecrypt(new SecretKeyHolder("IDEA", key.clone()), new IVHolder("IDEA", IV));
		assertArrayEquals(MESSAGE, cbc.decrypt(encrypted));
	}

	@Test
	void cbcCiphertextOfTheWrongLengthIsRefused() throws Exception
	{
		Cipher cipher = Cipher.getInstance("DES", "CBC");
		cipher.initDecrypt(new SecretKeyHolder("DES", new byte[8]), new IVHolder("DES", IV));
		// Thirteen bytes is not a whole number of 8-byte DES blocks.
		assertThrows(CipherException.class, () -> cipher.decrypt(new byte[13]));
	}

	@Test
	void rsaRoundTripsWithPkcs1AndOaepPadding() throws Exception
	{
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "PRINEVO");
		generator.initialize(1024, new prinevo.prng.bbs());
		KeyPair pair = generator.generateKeyPair();
		byte[] secret = HexFormat.of().parseHex("00112233445566778899aabbccddeeff0123456789abcdef");
		for (String padding : new String[] { "PKCS#1", "OAEP" })
		{
			// RSA takes a null mode. The same Cipher object encrypts under the public key and is
			// then set to decrypt under the private key.
			Cipher rsa = Cipher.getInstance("RSA", null, padding);
			rsa.initEncrypt(pair.getPublic());
			byte[] encrypted = rsa.encrypt(secret);
			rsa.initDecrypt(pair.getPrivate());
			assertArrayEquals(secret, rsa.decrypt(encrypted), padding);
		}
	}
}
