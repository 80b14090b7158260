/*
 * Runs RSA keys from the PRINEVO provider through a private key store. The first test adds a
 * 512-bit key for a test user, saves the key ring and reads it back two ways. The second plants an
 * entry encrypted under another pass phrase and checks that a pass phrase change then fails.
 * Constructing BasicCryptoUtilities must come before the KeyPairGenerator lookups, since the casts
 * to the prinevo key holders need that provider's keys.
 */
package be.zalsatro.prosub;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Security;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import be.zalsatro.prosub.components.certificates.MultiStoresHolder;
import be.zalsatro.prosub.components.certificates.PKS;
import be.zalsatro.prosub.components.certificates.StoresHolder;
import be.zalsatro.prosub.managers.CertificateManager;
import be.zalsatro.prosub.st.security.BasicCryptoUtilities;
import prinevo.cipher.CipherException;
import prinevo.keygen.RSAPrivateKeyHolder;
import prinevo.keygen.RSAPublicKeyHolder;
import prinevo.prng.bbs;
import prinevo.utils.OIDs;
import prinevo.utils.asn1.ASN1Sequence;
import prinevo.utils.coders.DERCoder;
import prinevo.x509.utils.AlgorithmIdentifier;

/** A user's private key store in the key ring, as the certificate manager creates and reopens it. */
class KeyRingTest
{
	@Test
	void userKeepsTheGeneratedKeyBehindItsPassword(@TempDir Path dir) throws Exception
	{
		// The temp directory is new, so the file does not exist yet; the same factory reads it
		// back at the end of the test.
		File ring = dir.resolve("MultiStoresHolder.ats").toFile();
		CertificateManager manager = new CertificateManager(MultiStoresHolder.createMultiStoreHolder(ring));
		manager.getAStoresHolder(null, "alice").setPrivateKeyStore(new PKS("secret12"));

		new BasicCryptoUtilities();
		assertSame(Security.getProvider("PRINEVO"), Security.getProviders()[0], "the program's provider comes first");
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(512, new bbs());
		KeyPair keys = generator.generateKeyPair();
		StoresHolder holder = manager.getMultiStoresHolder().getStoresHolder("alice");
		PKS store = holder.getPrivateKeyStore("secret12");
		store.add((RSAPrivateKeyHolder) keys.getPrivate());
		// Only one key was added, so the first value is its entry, kept as DER bytes.
		byte[] entry = (byte[]) store.values().iterator().next();
		// The entry's first component is its algorithm identifier, which shows the key is stored
		// encrypted with password-based Triple DES.
		assertEquals(OIDs.pbeWithSHA1And3_KeyTripleDES_CBC, new AlgorithmIdentifier(((ASN1Sequence) DERCoder.decode(entry)).getComponent(0)).getAlgorithm());
		assertTrue(store.checkKeysEquality((RSAPrivateKeyHolder) keys.getPrivate(), (RSAPrivateKeyHolder) keys.getPrivate()));
		// The changed store is set back on the holder before the save, so the write below includes
		// the new key.
		holder.setPrivateKeyStore(store);
		assertTrue(manager.storeMultiStoresHolder());

		assertTrue(manager.loadFromDisk(ring) instanceof MultiStoresHolder, "the import reads the key ring back");
		MultiStoresHolder reopened = MultiStoresHolder.createMultiStoreHolder(ring);
		assertNotNull(reopened.getStoresHolder("alice").getPrivateKeyStore("secret12").getPrivateKey((RSAPublicKeyHolder) keys.getPublic()));
		assertThrows(Exception.class, () -> reopened.getStoresHolder("alice").getPrivateKeyStore("wrong"));
	}

	/** A new pass phrase is refused, and nothing changes, when one of the store's keys does not open. */
	@Test
	void aKeyThatDoesNotOpenKeepsTheOldPassPhrase() throws Exception
	{
		new BasicCryptoUtilities();
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(512, new bbs());
		RSAPrivateKeyHolder first = (RSAPrivateKeyHolder) generator.generateKeyPair().getPrivate();
		RSAPrivateKeyHolder second = (RSAPrivateKeyHolder) generator.generateKeyPair().getPrivate();
		PKS store = new PKS("secret12");
		store.add(first);
		PKS other = new PKS("another1");
		other.add(second);
		// Copies the other store's encrypted entry for the second key, under its own hash key, so
		// this store now holds an entry that its pass phrase cannot open.
		store.put(other.computeHashtableEntry(second), other.get(other.computeHashtableEntry(second)));

		// Changing the pass phrase needs every entry opened with the old one, and the planted
		// entry fails with a CipherException.
		assertThrows(CipherException.class, () -> store.setPassPhrase("changed1"));
		assertEquals("secret12", store.getPassWord());
		assertNotNull(store.getPrivateKey(store.computeHashtableEntry(first)));
	}
}
