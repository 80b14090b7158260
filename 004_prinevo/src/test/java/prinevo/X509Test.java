package prinevo;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Security;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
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
 * Certificates made by the JDK's keytool (a test CA and a user certificate it issued, with a
 * critical extension of an unknown OID): decoding, re-encoding, verifying, validity, .p7c chains
 * and enveloped messages.
 */
class X509Test
{
	@TempDir
	static Path dir;
	private static X509Certificate caCert, userCert;
	private static PrivateKey userKey;

	private static void keytool(String... args) throws Exception
	{
		List<String> command = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/keytool",
				"-storetype", "PKCS12", "-storepass", "secret123", "-keystore", dir.resolve("ks.p12").toString()));
		command.addAll(List.of(args));
		Process process = new ProcessBuilder(command).directory(dir.toFile()).redirectErrorStream(true).start();
		String output = new String(process.getInputStream().readAllBytes());
		assertEquals(0, process.waitFor(), output);
	}

	@BeforeAll
	static void certificates() throws Exception
	{
		Security.addProvider(new PRINEVO());
		keytool("-genkeypair", "-alias", "ca", "-keyalg", "RSA", "-keysize", "1024", "-sigalg", "SHA1withRSA",
				"-dname", "CN=Test CA, O=Zalsatro, C=BE", "-validity", "30", "-ext", "bc:c");
		keytool("-genkeypair", "-alias", "user", "-keyalg", "RSA", "-keysize", "1024", "-dname", "CN=Jane Doe, O=Lab, C=BE");
		keytool("-certreq", "-alias", "user", "-file", "user.csr");
		keytool("-gencert", "-alias", "ca", "-infile", "user.csr", "-outfile", "user.cer", "-sigalg", "SHA1withRSA",
				"-validity", "30", "-ext", "KeyUsage:critical=digitalSignature,keyEncipherment", "-ext", "1.2.3.4:critical=0403010203");
		KeyStore store = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(dir.resolve("ks.p12").toFile()))
		{
			store.load(in, "secret123".toCharArray());
		}
		caCert = (X509Certificate) store.getCertificate("ca");
		userKey = (PrivateKey) store.getKey("user", "secret123".toCharArray());
		try (FileInputStream in = new FileInputStream(dir.resolve("user.cer").toFile()))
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

	@Test
	void envelopedMessageDecryptsWithTheRecipientsKey() throws Exception
	{
		byte[] message = "The proposal, for the Commission's eyes only".getBytes();
		EnvelopedData envelope = new EnvelopedData(new PRINEVO_X509Certificate(userCert.getEncoded()));
		envelope.setContent(new Data(message.clone()));
		byte[] encoded = DERCoder.encode(envelope);

		EnvelopedData opened = new EnvelopedData();
		opened.setPrivateKey(PKCS_8.decodePrivateKeyInfo(DERCoder.decode(userKey.getEncoded())));
		opened.fromDER(encoded);
		assertArrayEquals(message, ((Data) opened.getContent()).getData());
	}
}
