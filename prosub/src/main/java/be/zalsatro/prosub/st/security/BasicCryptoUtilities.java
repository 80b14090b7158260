/*
 * Encrypts whole files with a fresh Triple-DES key and IV in CBC mode and signs or verifies files
 * with RSAwithMD5, all through the PRINEVO provider. crypt3DES encrypts the data, then storeKeys
 * wraps the key and IV with the receiver's public key via cryptRSA and writes them as a
 * two-element DER sequence. decrypt3DES reverses this through loadKeys and decryptRSA with the
 * matching private key. The static parent frame, set through setParentFrame, owns every error
 * dialog, and the static initializer registers the provider when the class loads.
 */
package be.zalsatro.prosub.st.security;

import be.zalsatro.prosub.util.ProsubUtils;

import java.awt.Component;
import java.awt.Frame;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Security;
import java.security.Signature;
import java.security.SignatureException;

import javax.swing.JOptionPane;

import prinevo.cipher.Cipher;
import prinevo.ivgen.IV;
import prinevo.ivgen.IVGenerator;
import prinevo.ivgen.IVHolder;
import prinevo.keygen.SecretKey;
import prinevo.keygen.SecretKeyGenerator;
import prinevo.keygen.SecretKeyHolder;
import prinevo.prng.prng;
import prinevo.security.provider.PRINEVO;
import prinevo.utils.Utils;
import prinevo.utils.asn1.ASN1OctetString;
import prinevo.utils.asn1.ASN1Sequence;
import prinevo.utils.coders.DERCoder;
import prinevo.x509.PRINEVO_X509Certificate;

/**
 *  This class makes use of PRINEVO to perform basic cryptographic operations.
 */

public class BasicCryptoUtilities {
	
	/**
	 * Owner of all error dialogs raised here; while it is null, JOptionPane shows them without an
	 * owner frame.
	 */
	public static Frame parent = null;
	
	static {	
		// Runs once at class load, so the provider is registered before any getInstance call
		// below. Position 1 makes it the first choice for lookups, and insertProviderAt returns -1
		// if a provider of that name was already installed.
		int pos = Security.insertProviderAt(new PRINEVO(), 1); 
	    System.out.println("PrineVo Provider inserted at position "
	                       + pos);										
	}
	
	/**
	 * Resolves c to its nearest enclosing frame so that later dialogs appear over that window;
	 * call it before the crypto methods if dialogs should have that owner.
	 */
	public static void setParentFrame(Component c) {
		parent = ProsubUtils.getClosestFrameParent(c);
	}
	
	/**
	 * Encrypts data with the certificate's public key. A failure to get the cipher, or a cipher
	 * from another provider, is printed, shown in a dialog and thrown, so the caller never gets a
	 * partial result. storeKeys calls it once for the key and once for the IV.
	 */
	public static byte[] cryptRSA(PRINEVO_X509Certificate certificate, 
			byte[] data) throws Exception {
		Cipher publicEncryptCipher = null;
		try { 
			publicEncryptCipher = Cipher.getInstance("RSA");
		}
		catch (Exception e2) {
			System.out.println(e2);
			JOptionPane.showMessageDialog(parent,
					"Strange problem in PRINEVO: in getting cipher instance RSA" + e2,
					"Strange exception", JOptionPane.ERROR_MESSAGE);
			throw e2;
		}
		// The provider name must equal PRINEVO exactly; a cipher from any other provider is
		// rejected even if it offers RSA.
		if (! publicEncryptCipher.getProvider().equals("PRINEVO")) {
			String errorMessage = "Strange problem in PRINEVO: Provider is not PrineVo, it is " 
				+ publicEncryptCipher.getProvider();
			System.out.println(errorMessage);
			JOptionPane.showMessageDialog(parent,
					errorMessage ,
					"Strange exception", JOptionPane.ERROR_MESSAGE);
			throw new Exception(errorMessage);
		}
		publicEncryptCipher.initEncrypt(certificate.getPublicKey());
		byte[] encryptedDES3 = publicEncryptCipher.encrypt(data);
		
		return encryptedDES3;
	}
	
	/**
	 * Inverse of cryptRSA: privateKey must match the public key in the certificate used for
	 * encryption. It applies the same cipher and provider checks and the same error reporting as
	 * cryptRSA.
	 */
	public static byte[] decryptRSA(PrivateKey privateKey, 
			byte[] data) throws Exception {
		Cipher privateDecryptCipher = null;
		try {   
			privateDecryptCipher = Cipher.getInstance("RSA");
		}
		catch (Exception e2) {
			System.err.println(e2);
			JOptionPane.showMessageDialog(parent,
					"Strange problem in PRINEVO: in getting cipher instance RSA" + e2,
					"Strange exception", JOptionPane.ERROR_MESSAGE);
			throw e2;
		}
		if (! privateDecryptCipher.getProvider().equals("PRINEVO")) {
			String errorMessage = "Strange problem in PRINEVO: Provider is not PrineVo, it is " 
				+ privateDecryptCipher.getProvider();
			System.out.println(errorMessage);
			JOptionPane.showMessageDialog(parent,
					errorMessage ,
					"Strange exception", JOptionPane.ERROR_MESSAGE);
			throw new Exception(errorMessage);
		}
		privateDecryptCipher.initDecrypt(privateKey);
		return privateDecryptCipher.decrypt(data);
	}
	
	/**
	 * This method encrypts inputDataFile into outputDataFile using 3 DES. It stores the obtained
	 * 3 DES keys into output3DesKeyFile after having encrypted them with the receiver's public key.
	 * This method uses PRINEVO.
	 * @param inputDataFile : the file containing the data to be encrypted
	 * @param outputDataFile : the encrypted data to be stored
	 * @param output3DesKeyFile : the encrypted 3DES keys to be stored after having been themselves encrypted
	 * @param otherPartyCertificate : the certificate of the receiving party whose public key will be used
	 * 		to encrypt the 3DES keys.
	 */ 
	public static void crypt3DES(File inputDataFile, File outputDataFile,
			File output3DesKeyFile, PRINEVO_X509Certificate otherPartyCertificate) throws Exception {
		
		IV des3IV  = null;
		SecretKey des3Key = null;

		// A new key is generated on every call, so each encrypted data file can only be read with
		// the key file written alongside it.
		SecretKeyGenerator skg = SecretKeyGenerator.getInstance("Triple-DES", "PRINEVO");
		try {   
			skg.initialize(prng.rand);
			des3Key = skg.generateKey();	
		} 
		catch (Exception e) {   
			System.out.println(e);
			JOptionPane.showMessageDialog(parent,
					"Strange problem in PRINEVO: in initialising the key generator in ProDesCrypt " + e,
					"Strange exception", JOptionPane.ERROR_MESSAGE);
			throw e;
		}
		// The IV is generated for the same algorithm as the key; CBC needs it, and decrypt3DES
		// must use the same IV, so it is stored next to the key.
		IVGenerator ivgen  = IVGenerator.getInstance("Triple-DES", "PRINEVO");
		ivgen.initialize(prng.rand);
		des3IV  = ivgen.generateIV();
		
		Cipher des3encryptCipher = null;
		try {   
			des3encryptCipher = Cipher.getInstance("Triple-DES", "CBC");
		} 
		catch (Exception e2) {   
			System.out.println(e2);
			JOptionPane.showMessageDialog(parent,
					"Strange problem in PRINEVO: in getting cipher instance Triple-DES, CBC" + e2,
					"Strange exception", JOptionPane.ERROR_MESSAGE);
			throw e2;
		}
		if (! des3encryptCipher.getProvider().equals("PRINEVO")) {
			String errorMessage = "Strange problem in PRINEVO: Provider is not PrineVo, it is " 
				+ des3encryptCipher.getProvider();
			System.out.println(errorMessage);
			JOptionPane.showMessageDialog(parent,
					errorMessage ,
					"Strange exception", JOptionPane.ERROR_MESSAGE);
			throw new Exception(errorMessage);
		}
		// Key and IV must be set before encrypt is called on the whole buffer below.
		des3encryptCipher.initEncrypt(des3Key, des3IV);
		
		
		// The whole file is read into one array, so the file length must equal available(). For
		// example, a 3 GB file is longer than Integer.MAX_VALUE (2,147,483,647), the two values
		// differ, and the method throws before anything is written.
		long size = inputDataFile.length();
		
		FileInputStream fileInputStream = new FileInputStream(inputDataFile);
		FileOutputStream fileOutputStream = null;
		try {
			int numberOfReadableBytes = fileInputStream.available();
			if (size != numberOfReadableBytes) {
				throw new Exception("Probably too big file, file size = " + size + " and "
						+ " numberOfReadableBytes = " + numberOfReadableBytes);
			}
			byte[] bytemessage = new byte[numberOfReadableBytes];
		
			fileInputStream.read(bytemessage);
			byte[] encryptedMessage = des3encryptCipher.encrypt(bytemessage);
		
			// The output file is created only after encryption has returned, so an earlier failure
			// leaves no output file; the finally block closes only the streams that were opened.
			fileOutputStream = new FileOutputStream(outputDataFile);
			fileOutputStream.write(encryptedMessage);
		} finally {
			fileInputStream.close();
			if (fileOutputStream != null) fileOutputStream.close();
		}
		
		// The key file is written after the data file; storeKeys reports its own failures and
		// rethrows them unchecked.
		storeKeys(output3DesKeyFile, des3IV, des3Key, otherPartyCertificate);
	}

	/**
	 * Decrypts a file produced by crypt3DES. The cipher is checked first, then loadKeys recovers
	 * the key and IV with the private key, and the data is decrypted in one buffer with the same
	 * size check as on encryption.
	 */
	public static void decrypt3DES(File encryptedDataFile, File decryptedOutput, 
			File input3DesKeyFile, PrivateKey otherPartyPrivateKey) throws Exception {
		Cipher des3decryptCipher = null;
		try {   
			des3decryptCipher = Cipher.getInstance("Triple-DES", "CBC");
		} 
		catch (Exception e2) {   
			System.out.println(e2);
			JOptionPane.showMessageDialog(parent,
					"Strange problem in PRINEVO: in getting cipher instance Triple-DES, CBC" + e2,
					"Strange exception", JOptionPane.ERROR_MESSAGE);
			throw e2;
		}
		if (! des3decryptCipher.getProvider().equals("PRINEVO")) {
			String errorMessage = "Strange problem in PRINEVO: Provider is not PrineVo, it is " 
				+ des3decryptCipher.getProvider();
			System.out.println(errorMessage);
			JOptionPane.showMessageDialog(parent,
					errorMessage ,
					"Strange exception", JOptionPane.ERROR_MESSAGE);
			throw new Exception(errorMessage);
		}
		// loadKeys returns the key at index 0 and the IV at index 1; both casts depend on that
		// order.
		Object[] des3keysIV = loadKeys(input3DesKeyFile, otherPartyPrivateKey);
		SecretKey des3Key = (SecretKey) des3keysIV[0];
		IV des3IV = (IV) des3keysIV[1];

		des3decryptCipher.initDecrypt(des3Key, des3IV);
	
		long size = encryptedDataFile.length();
		
		FileInputStream fis = new FileInputStream(encryptedDataFile);
		FileOutputStream fos = null;
		try {
			int numberOfReadableBytes = fis.available();
			if (size != numberOfReadableBytes) {
				throw new Exception("Probably too big file, file size = " + size + " and "
						+ " numberOfReadableBytes = " + numberOfReadableBytes);
			}
		
			byte[] bytecipher = new byte[numberOfReadableBytes];
			fis.read(bytecipher);
			byte[] decipher = des3decryptCipher.decrypt(bytecipher);
			// As in crypt3DES, the output file is created only after decryption has returned.
			fos = new FileOutputStream(decryptedOutput);
			fos.write(decipher);
		} finally {
			fis.close();
			if (fos != null) fos.close();
		}
	}
	
	/**
	 * This method stores the IV and DES key in the output file, after having encrypted
	 * them with the receiving party's public key.
	 */
	public static void storeKeys(File outputFile, IV des3IV, SecretKey des3Key, 
			PRINEVO_X509Certificate otherPartyCertificate) {
		// Key and IV are encrypted as two separate RSA blocks and stored as octet strings, key
		// first and IV second; loadKeys depends on both that order and the count of two. Any
		// exception is shown through treatException and then rethrown inside a RuntimeException,
		// so this method declares no checked exceptions.
		try {
			byte[] encryptedDES3 = cryptRSA(otherPartyCertificate, ((Key)des3Key).getEncoded());
			byte[] encryptedIV= cryptRSA(otherPartyCertificate, des3IV.getEncoded());

			ASN1Sequence sequence = new ASN1Sequence(2);
			sequence.addComponent(new ASN1OctetString(encryptedDES3));
			sequence.addComponent(new ASN1OctetString(encryptedIV));
			byte[] encryptedBytes = DERCoder.encode(sequence);
			Utils.saveMessage(encryptedBytes, outputFile.getCanonicalPath());
		} catch (Exception e) {
			treatException(e, "Exception in storeKeys");
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Reads a file written by storeKeys and requires a DER sequence of exactly two components,
	 * decrypting each with the private key. It returns the SecretKeyHolder at index 0 and the
	 * IVHolder at index 1. Content that does not decode to a sequence of octet strings fails at
	 * the casts with a ClassCastException.
	 */
	public static Object[] loadKeys(File des3InputFile, PrivateKey otherPartyPrivateKey) throws Exception {
		Object[] toReturn = new Object[2];
		byte[] encryptedBytes = Utils.loadMessage(des3InputFile.getCanonicalPath());
		ASN1Sequence receivedEncryted = (ASN1Sequence) DERCoder.decode(encryptedBytes);
		if (receivedEncryted.getSize() != 2) {
			//this is not OK
			throw new Exception("The received sequence does not have the right number of components," +
					" something went wrong in transmission.");
		}
		byte[] encrypted3DESKeys = ((ASN1OctetString)receivedEncryted.getComponent(0)).getValue();
		byte[] encrypted3DESIV = ((ASN1OctetString) receivedEncryted.getComponent(1)).getValue();
		byte[] des3KeysByte = decryptRSA(otherPartyPrivateKey, encrypted3DESKeys);	
		byte[] des3IVByte = decryptRSA(otherPartyPrivateKey, encrypted3DESIV);
		SecretKeyHolder des3Keys = new SecretKeyHolder("Triple-DES", des3KeysByte);
		IVHolder des3iv = new IVHolder("Triple-DES", des3IVByte);

		toReturn[0] = des3Keys;
		toReturn[1] = des3iv;	
		return toReturn;
	}
	
	/**
	 * Signs the full contents of fileToSign and writes the raw signature bytes to
	 * outputSignatureFile. Each checked exception type gets its own hint in the dialog and log and
	 * is then rethrown unchanged, so callers see the original exception.
	 */
	public static void signRSAwithMD5(PrivateKey privateKey, File fileToSign, File outputSignatureFile)
	throws SignatureException, IOException, InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException {
		try {
			Signature rsasig = Signature.getInstance("RSAwithMD5", "PRINEVO");
			rsasig.initSign(privateKey);
			rsasig.update(Utils.loadMessage(fileToSign.getCanonicalPath()));

			byte[] signature = rsasig.sign();
			Utils.saveMessage(signature, outputSignatureFile.getCanonicalPath());
			System.out.println(" Signature generated!");			
		} catch (NoSuchProviderException e) {
			treatException(e,"Provider should be PRINEVO!");
			throw e;
		} catch (NoSuchAlgorithmException e) {
			treatException(e,"Algorithm should be RSAwithMD5!");
			throw e;
		} catch (InvalidKeyException e) {
			// only the key's algorithm is shown, never the key material
			treatException(e,"privateKey algorithm = " + (privateKey == null ? "null" : privateKey.getAlgorithm()));
			throw e;
		} catch (IOException e) {
			treatException(e,"fileToSign = " + fileToSign + " outputSignatureFile " + outputSignatureFile);
			throw e;
		} catch (SignatureException e) {
			treatException(e,"No idea!!!");
			throw e;
		}
	}
	
	/**
	 * Verifies the signature bytes in signatureFile against the full contents of
	 * fileThatWasSigned, using the public key in the signer's certificate. A mismatch returns
	 * false, while a failure to load a file or set up the signature throws instead.
	 */
	public static boolean verifyRSAwithMD5Signature(File fileThatWasSigned, 
			File signatureFile, 
			PRINEVO_X509Certificate receiversCertificate) throws Exception {
		boolean result = false;
		Signature rsasig = Signature.getInstance("RSAwithMD5", "PRINEVO");
		
		PublicKey rsaPublicKey = receiversCertificate.getPublicKey();
		rsasig.initVerify(rsaPublicKey);
		rsasig.update(Utils.loadMessage(fileThatWasSigned.getCanonicalPath()));
		result = rsasig.verify(Utils.loadMessage(signatureFile.getCanonicalPath()));

		if (result)
			System.out.println(" Signature verified successfully!");
		else
			System.out.println(" Signature verification failed!");		
		return result;
	}
	
	/**
	 * Standard treatment of exception:
	 * @param e :  the exception to treat.
	 * @param indice : the indice pointing out which exception has been raised.
	 */
	private static void treatException(Exception e, String indice) {
		// The dialog is modal and blocks the calling thread until it is closed, so the log line,
		// the stack trace and the caller's rethrow all happen only after the user dismisses it.
		JOptionPane.showMessageDialog(parent, 
				"Exception in BasicCryptoUtilities " + e + " Indice " + indice, 
				"Exception in BasicCryptoUtilities", JOptionPane.ERROR_MESSAGE);
		System.err.println("Exception in BasicCryptoUtilities " + e + " Indice " + indice);
		e.printStackTrace();
	}
}
