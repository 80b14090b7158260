package be.zalsatro.prosub.components.certificates;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.security.Security;
import java.util.Hashtable;

import prinevo.cipher.CipherException;
import prinevo.keygen.RSAPrivateKeyHolder;
import prinevo.keygen.RSAPublicKeyHolder;
import prinevo.security.provider.PRINEVO;
import prinevo.utils.Buffer;
import prinevo.utils.OIDs;
import prinevo.utils.asn1.ASN1;
import prinevo.utils.asn1.ASN1Exception;
import prinevo.utils.asn1.ASN1Object;
import prinevo.utils.coders.CoderException;
import prinevo.utils.pkcs.PKCS_8;
import prinevo.x509.PRINEVO_X509Certificate;

/**
 * Hashtable holding a password protected private key, a signed certificate
 * and the base-16 modulus of the public key, all in serializable form.
 * A private key and a certificate are only accepted if their public
 * modulus matches the one already stored.
 *
 */

public class PKAndProsubCertificate extends Hashtable implements Serializable {

	static final long serialVersionUID = 5446867171708060057L;

	public static final transient String CERTIFICATE_ENTRY_KEY  = "ProsubCertificate";
	public static final transient String PRIVATE_KEY_ENTRY_KEY  = "PasswordProtectedPrivateKey";
	public static final transient String PUBLIC_KEY_ENTRY_KEY  = "Base16PublicKey";
    
	public static transient String EXPECTED_FILE_NAME = "PriKCert.ats";
    
	// Decrypted version of the private key, kept in memory only.
	// It is set by getPrivateKey(passPhrase) or setPrivateKey.
	
	private transient RSAPrivateKeyHolder privateKey = null;
	    
	
	
	/**
	 * Stores the given certificate and returns the previously stored one,
	 * if any.
	 *
	 */
	
	public ProsubCertificate setProsubCertificate(ProsubCertificate pc)
		throws IncompatibleKeysException, StupidPrineVoException,
		ASN1Exception, CoderException {
		
		ProsubCertificate result = null;
		
		if (this.isCompatible(pc)) {
			
			byte[] bytesToStore  	= ((PRINEVO_X509Certificate)pc).toDER();
			byte[] resultBytes = null;
		
			resultBytes = (byte[])this.put(PKAndProsubCertificate.CERTIFICATE_ENTRY_KEY, bytesToStore);

			try {
				if (resultBytes != null)
				result = new ProsubCertificate(resultBytes);
			} catch (Exception e) {
				e.printStackTrace();
				if (e instanceof CoderException) {
					throw (CoderException)e;
				}
				else if (e instanceof ASN1Exception) {
					throw (ASN1Exception)e;
				}
				else {
					throw 	new StupidPrineVoException(
						"Exception occured in PKAndProsubCertificate.setProsubCertificate",
						e
					);
				}
			}
		
			// to keep the public key information and avoid unnecessary
			// consultations of the cert
			
			this.setPublicKey(pc);
		}
		else {
			throw new IncompatibleKeysException(
				"The public key of the given cert is not compatible with the existing public module of this PKAndProsubCertificate object"
			);
		}
		
		return result;
	}
	
	
	
	/**
	 * Returns the stored certificate, or <code>null</code> if there is none.
	 *
	 */
	
	public ProsubCertificate getProsubCertificate()
		throws StupidPrineVoException, ASN1Exception, CoderException {
		
		ProsubCertificate result = null;
		
		byte[] resultBytes = (byte[])this.get(PKAndProsubCertificate.CERTIFICATE_ENTRY_KEY);
		
		try {
			if (resultBytes != null) result = new ProsubCertificate(resultBytes);
		} catch (Exception e) {
			e.printStackTrace();
			if (e instanceof CoderException)
				throw (CoderException)e;
			else if (e instanceof ASN1Exception)
				throw (ASN1Exception)e;
			else
				throw 	new StupidPrineVoException(
					"Exception occured in PKAndProsubCertificate.getProsubCertificate",
					e
				);
		}
		return result;
	}
	
	
	
	/**
	 * Sets the specified private key within this private key and cert hashtable.
	 *
	 */
	
	public RSAPrivateKeyHolder setPrivateKey(RSAPrivateKeyHolder key, String passPhrase)
		throws IncompatibleKeysException, StupidPrineVoException, CipherException {
		
		RSAPrivateKeyHolder result = null;
		
		if (this.isCompatible(key)) {
		
			this.privateKey = null;
			
			byte[] encodedBytes = this.encode(key, passPhrase);
			byte[] resultBytes = (byte[])this.put(PKAndProsubCertificate.PRIVATE_KEY_ENTRY_KEY, encodedBytes);
			
			this.privateKey = key;
			this.put(PKAndProsubCertificate.PUBLIC_KEY_ENTRY_KEY, this.computeBase16Module(key));
			
			if (resultBytes != null) {
				try {
					result = decode(resultBytes, passPhrase);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		else {
			throw new IncompatibleKeysException(
				"The public key of the given RSAPrivateKeyHolder is not compatible with the existing public module of this PKAndProsubCertificate object"
			);
		}
		
		return result;
	}
	
	
	
	/**
	 * Simply returns the stored private key after decrypting it if the given password
	 * is correct.
	 *
	 */
	
	public RSAPrivateKeyHolder getPrivateKey(String passPhrase)
		throws StupidPrineVoException, CipherException {
		
		RSAPrivateKeyHolder result = null;
		this.privateKey = null;
		byte[] theBytes = (byte[])this.get(PKAndProsubCertificate.PRIVATE_KEY_ENTRY_KEY);
		result = decode(theBytes, passPhrase);
		this.privateKey = result;
		return result;
	}
	
	
	
	/**
	 * Returns the unencrypted version of the correspondant private key.
	 *
	 */
	
	public RSAPrivateKeyHolder getPrivateKey() {
		return this.privateKey;
	}
	
	
	
	/**
	 * Sets the specified public key within this public key and cert hashtable.
	 *
	 */
	
	public String setPublicKey(ProsubCertificate pc) {
		
		String result = null;
		
		result = (String)this.put(PKAndProsubCertificate.PUBLIC_KEY_ENTRY_KEY, computeBase16Module(pc));
		
		return result;
	}
	
	
	
	/**
	 * Gets the public key.
	 *
	 */
	
	public String getPublicKey() {
		
		return (String)this.get(PKAndProsubCertificate.PUBLIC_KEY_ENTRY_KEY);
	}
	
	
	
	/**
	 * Encodes a private key as an PasswordProtectedPrivateKey byte table.
	 *
	 */
	
	private byte[] encode(RSAPrivateKeyHolder rpkh, String passPhrase)
		throws StupidPrineVoException, CipherException {
		
		Security.insertProviderAt(new PRINEVO(), 1);
	
		byte[] result = null;
	
		try {
			ASN1Object value = PKCS_8.encode(new Buffer(passPhrase), rpkh, OIDs.pbeWithSHA1And3_KeyTripleDES_CBC);
			result = ASN1.toDER(value);
		} catch (Exception e) {
			if (e instanceof CipherException) {
				throw (CipherException)e;
			}
			else {
				throw new StupidPrineVoException("Could create ASN1Object in PKS when adding a private key ", e);
			}
		}
		
		return result;
	}
	
	
	
	/**
	 * Decodes a private key from its PKS object inside the PasswordProtectedPrivateKey
	 * byte table and returns the RSAPrivateKeyHolder object.
	 *
	 */
	
	private RSAPrivateKeyHolder decode(byte[] theBytes, String passPhrase)
		throws 	StupidPrineVoException, CipherException {
		
		Security.insertProviderAt(new PRINEVO(), 1);
		RSAPrivateKeyHolder result = null;

		if (theBytes != null) {
			try {
				ASN1Object value = ASN1.fromDER(theBytes);
				result = (RSAPrivateKeyHolder)PKCS_8.decode(new Buffer(passPhrase), value);
			} catch (Exception e) {
				// to be handled by the caller
				if (e instanceof CipherException) {
					throw (CipherException)e;
				}
				else if (e instanceof NullPointerException) {
					throw (NullPointerException)e;
				}
				else {
					throw new StupidPrineVoException("Could not decode a private key thanks to the given password", e);
				}
			}
		}
		
		return result;
	}
	
	
	
	/**
	 * Simply returns the Base-16 version of the public key encapsulated in the given
	 * ProsubCertificate.
	 *
	 */
	
	public String computeBase16Module(ProsubCertificate pc) {
		return ((RSAPublicKeyHolder)((PRINEVO_X509Certificate)pc).getPublicKey()).getModulus().toString(16);
	}
	
	
	
	/**
	 * Simply returns the Base-16 version of the public key encapsulated in the given
	 * RSAPrivateKeyHolder.
	 *
	 */
	
	public String computeBase16Module(RSAPrivateKeyHolder key) {
		return key.getModulus().toString(16);
	}
	
	
	
	/**
	 * Returns <code>true</code> if this instance is going to accept a call to
	 * <code>setProsubCertificate(pc)</code>.
	 *
	 */
	
	public boolean isCompatible(ProsubCertificate pc) {
		boolean result = true;
		
		String pk = this.getPublicKey();
		if (pk != null) {
			if (!pk.equals(this.computeBase16Module(pc))) {
				result = false;
				System.err.println("DANGER: Existing public key not compatible with given certificate");
			}
		}
		return result;
	}
	
	
	
	/**
	 * Returns <code>true</code> if this instance is going to accept a call to
	 * <code>setPrivateKey(rpkh, passPhrase)</code>.
	 *
	 */
	
	public boolean isCompatible(RSAPrivateKeyHolder rpkh) {
		
		boolean result = true;
		
		String pk = this.getPublicKey();
		if (pk != null) {
			if (!pk.equals(this.computeBase16Module(rpkh))) {
				result = false;
				System.err.println("DANGER: Existing public key not compatible with given private key");
			}
		}
		return result;
	}
	
	
	
	/**
	 * Serializes this PKAndProsubCertificate to the given destination file.
	 *
	 */
	
	public void toFile(File destination) throws IOException {
		
		FileOutputStream fos = new FileOutputStream(destination);
		fos.write(this.getBytes());
		fos.close();
	}
	
	
	
	/**
	 * Returns this PKAndProsubCertificate as a byte table.
	 *
	 */
	
	public byte[] getBytes() throws IOException {
		
		byte[] result = null;
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(baos);
		oos.writeObject(this);
		oos.close();
		baos.close(); // Doesn't do a thing!
		
		result = baos.toByteArray();
		return result;
	}
	
	
	
	/**
	 * Reads this PKAndProsubCertificate from the specified file.
	 *
	 */
	
	public static PKAndProsubCertificate fromFile(File input)
		throws ClassCastException, ClassNotFoundException, IOException {
		
		PKAndProsubCertificate result = null;
		
		FileInputStream fis = new FileInputStream(input);
		try {
			ObjectInputStream ois = new ObjectInputStream(fis);
			result = (PKAndProsubCertificate)ois.readObject();
			ois.close();
		} finally {
			fis.close();
		}
		
		return result;
	}
	
	
	
}
