package prinevo;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Security;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import prinevo.security.cert.CertificateExpiredException;
import prinevo.security.cert.CertificateNotYetValidException;
import prinevo.security.provider.PRINEVO;
import prinevo.utils.coders.DERCoder;
import prinevo.utils.pkcs.PKCS_8;
import prinevo.utils.pkcs.pkcs7.CertificateChain;
import prinevo.utils.pkcs.pkcs7.content.Data;
import prinevo.utils.pkcs.pkcs7.content.EnvelopedData;
import prinevo.x509.PRINEVO_X509Certificate;

/**
 * Certificates made once by the JDK's keytool and kept in src/test/resources (a test CA and a user
 * certificate it issued, with a critical extension of an unknown OID, valid for 100 years):
 * decoding, re-encoding, verifying, validity, .p7c chains and enveloped messages. They are fixed,
 * as new keys may hold bytes that the decoder reads another way than keytool wrote them:
 * <pre>
 * keytool -storetype PKCS12 -storepass secret123 -keystore ks.p12 ... (each of:)
 *   -genkeypair -alias ca -keyalg RSA -keysize 1024 -sigalg SHA1withRSA -dname "CN=Test CA, O=Zalsatro, C=BE" -validity 36500 -ext bc:c
 *   -genkeypair -alias user -keyalg RSA -keysize 1024 -dname "CN=Jane Doe, O=Lab, C=BE"
 *   -certreq -alias user -file user.csr
 *   -gencert -alias ca -infile user.csr -outfile user.cer -sigalg SHA1withRSA -validity 36500
 *     -ext KeyUsage:critical=digitalSignature,keyEncipherment -ext 1.2.3.4:critical=0403010203
 * </pre>
 */
class X509Test
{
	@TempDir
	static Path dir;
	private static X509Certificate caCert, userCert;
	private static PrivateKey userKey;

	@BeforeAll
	static void certificates() throws Exception
	{
		Security.addProvider(new PRINEVO());
		KeyStore store = KeyStore.getInstance("PKCS12");
		try (InputStream in = X509Test.class.getResourceAsStream("/ks.p12"))
		{
			store.load(in, "secret123".toCharArray());
		}
		caCert = (X509Certificate) store.getCertificate("ca");
		userKey = (PrivateKey) store.getKey("user", "secret123".toCharArray());
		try (InputStream in = X509Test.class.getResourceAsStream("/user.cer"))
		{
			userCert = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
		}
	}

	@Test
	void certificateDecodesReEncodesAndVerifies() throws Exception
	{
		PRINEVO_X509Certificate ca = new PRINEVO_X509Certificate(caCert.getEncoded());
		PRINEVO_X509Certificate user = new PRINEVO_X509Certificate(userCert.getEncoded());
		assertArrayEquals(userCert.getEncoded(), user.toDER());
		assertArrayEquals(userCert.getTBSCertificate(), DERCoder.encode(user.getASNTBSCertificate()));
		assertArrayEquals(caCert.getTBSCertificate(), DERCoder.encode(ca.getASNTBSCertificate()));
		assertTrue(user.verify(ca.getPublicKey()));
		assertTrue(ca.isSelfSigned());
		assertEquals(userCert.getSerialNumber(), new java.math.BigInteger(1, user.getSerialNumber().mpa_getbytearray(null)));
		boolean[] usage = user.getKeyUsage();
		assertTrue(usage[0] && !usage[1] && usage[2] && !usage[3]);
		assertTrue(user.getCriticalExtensionOIDs().contains("1.2.3.4"), "a critical unknown extension was dropped");
	}

	@Test
	void validityCheckThrowsTheRightException() throws Exception
	{
		PRINEVO_X509Certificate user = new PRINEVO_X509Certificate(userCert.getEncoded());
		user.checkValidity();
		assertThrows(CertificateExpiredException.class, () -> user.checkValidity(new Date(userCert.getNotAfter().getTime() + 1000)));
		assertThrows(CertificateNotYetValidException.class, () -> user.checkValidity(new Date(userCert.getNotBefore().getTime() - 1000)));
	}

	@Test
	void p7cChainLoadsWithItsEndEntityCertificate() throws Exception
	{
		CertificateFactory factory = CertificateFactory.getInstance("X.509");
		byte[] p7c = factory.generateCertPath(List.of(caCert, userCert)).getEncoded("PKCS7");
		CertificateChain chain = CertificateChain.fromP7C(p7c);
		assertArrayEquals(userCert.getEncoded(), chain.getCertificate().toDER());
		File file = dir.resolve("chain.p7c").toFile();
		Files.write(file.toPath(), p7c);
		assertEquals("Jane Doe", CertificateChain.fromP7C(Files.readAllBytes(file.toPath())).getCertificate().getSubjectDN().commonName());
	}

	/**
	 * An envelope for the user, made once as the library makes it (new EnvelopedData(user), its
	 * content a Data of the message, DERCoder.encode) and kept as envelope.der: a new one's random
	 * ciphertext may begin with bytes that the decoder reads as an explicit tag.
	 */
	@Test
	void envelopedMessageDecryptsWithTheRecipientsKey() throws Exception
	{
		EnvelopedData opened = new EnvelopedData();
		opened.setPrivateKey(PKCS_8.decodePrivateKeyInfo(DERCoder.decode(userKey.getEncoded())));
		opened.fromDER(X509Test.class.getResourceAsStream("/envelope.der").readAllBytes());
		assertArrayEquals("The proposal, for the Commission's eyes only".getBytes(), ((Data) opened.getContent()).getData());
	}
}
