package be.zalsatro.prosub.st;

import be.zalsatro.prosub.components.ProgressDialog;
import be.zalsatro.prosub.components.certificates.ProsubCertificate;
import be.zalsatro.prosub.managers.ResourceManager;
import be.zalsatro.prosub.st.security.BasicCryptoUtilities;
import be.zalsatro.prosub.util.ProsubUtils;

import java.awt.Frame;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyException;
import java.security.PrivateKey;
import java.security.SignatureException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.JOptionPane;

import prinevo.cipher.CipherException;
import prinevo.ivgen.IVGeneratorException;
import prinevo.utils.asn1.ASN1Exception;
import prinevo.x509.PRINEVO_X509Certificate;

public class Seal {
	private static final String RES_FILE = "ProTool";

	private String could_not_seal = ResourceManager.getLabel(this, "could_not_seal");

	public File CLEAR_UNSIGNED_ZIPPED_PRO_FILE = null;
	public File PERSONAL_CERTIFICATE_FILE = null;
	public File SIGNATURE_FILE = null;
	public File CLEAR_SIGNED_ZIPPED_PRO_FILE = null;
	public File CRYPTING_CERTIFICATE_FILE = null;
	public File RSA_ENCRYPTED_3DES_KEYS = null;
	public File CRYPTED_PRO_FILE = null;
	public File SEALED_PROPOSAL_FILE = null;
	public File SEALED_AND_HEADED_PROPOSAL_FILE = null;
	public File CLEAR_UNSIGNED_VALIDATION_FILE = null;
	public File PRINTABLE_VALIDATION_FILE = null;
	public File CLEAR_SIGNED_VALIDATION_FILE = null;
	public File SEALED_AND_HEADED_VALIDATION_FILE = null;
	public File TOSEND_OUTPUTDIRECTORY = null;
	public Frame parent = null;

	public Seal(Frame parent) {
		super();
		this.parent = parent;
	}

	private void initSealingDirectoryAndTargetFiles(File sealingDirectory) {
		// clean the previous dirty files
		cleanDirtyFiles();
		TOSEND_OUTPUTDIRECTORY = sealingDirectory;
		if (!TOSEND_OUTPUTDIRECTORY.exists())
			TOSEND_OUTPUTDIRECTORY.mkdirs();
		// let's redefine the working variables
		CLEAR_UNSIGNED_ZIPPED_PRO_FILE = new File(sealingDirectory, "cupof.zip");
		PERSONAL_CERTIFICATE_FILE = new File(sealingDirectory, "personc.der");
		SIGNATURE_FILE = new File(sealingDirectory, "signature");
		CLEAR_SIGNED_ZIPPED_PRO_FILE = new File(sealingDirectory, "czpof.zip");
		CRYPTING_CERTIFICATE_FILE = new File(sealingDirectory, "crypting.der");
		RSA_ENCRYPTED_3DES_KEYS = new File(sealingDirectory, "yk");
		CRYPTED_PRO_FILE = new File(sealingDirectory, "yfp");
		SEALED_PROPOSAL_FILE = new File(sealingDirectory, "proposal.zip.tmp");
		SEALED_AND_HEADED_PROPOSAL_FILE = new File(sealingDirectory, "proposal.zip");
		CLEAR_UNSIGNED_VALIDATION_FILE = new File(sealingDirectory, "cuvalf");
		PRINTABLE_VALIDATION_FILE = new File(sealingDirectory, "validation.pdf");
		CLEAR_SIGNED_VALIDATION_FILE = new File(sealingDirectory, "validation.zip.tmp");
		SEALED_AND_HEADED_VALIDATION_FILE = new File(sealingDirectory, "validation.zip");
	}

	public Object[] seal(FileInfo[] fileInfos, ValidationFile vf,
			File sealingDirectory, PRINEVO_X509Certificate cryptingCertificate,
			ProsubCertificate signingCertificate,
			PrivateKey signingPrivateKey, ProgressDialog pd) {
		// will be used as the return object
		Object[] result = new Object[4];
		result[3] = new Boolean(false); // default value indicating failure
		// define all the working files
		initSealingDirectoryAndTargetFiles(sealingDirectory);
		// set the result 1st elements
		result[0] = SEALED_AND_HEADED_PROPOSAL_FILE;
		result[1] = SEALED_AND_HEADED_VALIDATION_FILE;
		result[2] = PRINTABLE_VALIDATION_FILE;
		// start the sealing process
		tryToCleanMemory();
		try {
			// prepare the proposal file (begin)
			// first save the signing certificate for further use
			signingCertificate.storeToFile(PERSONAL_CERTIFICATE_FILE);
			// second save the chosen crypting certificate for further use
			if (cryptingCertificate != null)
				cryptingCertificate.saveCertAsDER(CRYPTING_CERTIFICATE_FILE
						.getCanonicalPath());
			File[] toBeZipped = new File[fileInfos.length];
			for (int i = 0; i < fileInfos.length; i++)
				toBeZipped[i] = fileInfos[i].getFile();
			// zip all the files
			BasicZippingUtilities.zip(toBeZipped, CLEAR_UNSIGNED_ZIPPED_PRO_FILE);

			vf.setPropositionCRC(ProsubUtils.computeCheckSum(fileInfos[0]
					.getFile()));
			// notify the ProgressDialog
			pd.increment();
			// sign the zip (files + auxiliary)
			signAndZipProp(CLEAR_UNSIGNED_ZIPPED_PRO_FILE, CLEAR_SIGNED_ZIPPED_PRO_FILE,
					signingCertificate, signingPrivateKey);
			// clean up
			deleteFile(SIGNATURE_FILE);
			deleteFile(CLEAR_UNSIGNED_ZIPPED_PRO_FILE);
			// notify
			pd.increment();
			// crypt the zip (only if class 2 certificate)
			boolean shouldCrypt = false;
			if (signingCertificate.getCertificateClass().equalsIgnoreCase(
					"Class 2"))
				shouldCrypt = true;
			if (shouldCrypt) {
				cryptAndZip(CLEAR_SIGNED_ZIPPED_PRO_FILE, SEALED_PROPOSAL_FILE,
						cryptingCertificate);
				// clean up
				deleteFile(CLEAR_SIGNED_ZIPPED_PRO_FILE);
			} else {
				CLEAR_SIGNED_ZIPPED_PRO_FILE.renameTo(SEALED_PROPOSAL_FILE);
			}
			// notify
			pd.increment();
			// prepare the proposal file (end)
			// make validation file (begin)
			makeValidationFile(vf, fileInfos, SEALED_PROPOSAL_FILE, signingCertificate,
					signingPrivateKey);
			// clean up
			deleteFile(SIGNATURE_FILE);
			deleteFile(CLEAR_UNSIGNED_VALIDATION_FILE);
			// make validation file (end)
			// finish on both zip files, notify at the same time
			pd.increment();
			pd.increment();
			addHeaderAndFooter(SEALED_PROPOSAL_FILE, SEALED_AND_HEADED_PROPOSAL_FILE,
					"P", vf);
			addHeaderAndFooter(CLEAR_SIGNED_VALIDATION_FILE,
					SEALED_AND_HEADED_VALIDATION_FILE, "V", vf);
			// clean up
			deleteFile(SEALED_PROPOSAL_FILE);
			deleteFile(CLEAR_SIGNED_VALIDATION_FILE);
			result[3] = new Boolean(true);
		} catch (IOException ioe) {
			ioe.printStackTrace();
			String message = "Strange problem in PRINEVO: "
					+ "in getting cipher instance Triple-DES, CBC" + ioe;
			JOptionPane.showMessageDialog(parent, message, "Strange exception",
					JOptionPane.ERROR_MESSAGE);
			result[3] = new Boolean(false);
		} catch (InvalidKeyException ike) {
			ike.printStackTrace();
			String message = "Strange problem in PRINEVO: "
					+ "in getting cipher instance Triple-DES, CBC" + ike;
			JOptionPane.showMessageDialog(parent, message, "Strange exception",
					JOptionPane.ERROR_MESSAGE);
			result[3] = new Boolean(false);
		} catch (SignatureException se) {
			se.printStackTrace();
			String message = "Strange problem in PRINEVO: "
					+ "in getting cipher instance Triple-DES, CBC" + se;
			JOptionPane.showMessageDialog(parent, message, "Strange exception",
					JOptionPane.ERROR_MESSAGE);
			result[3] = new Boolean(false);
		} catch (ASN1Exception ae) {
			ae.printStackTrace();
			String message = "Strange problem in PRINEVO: "
					+ "in getting cipher instance Triple-DES, CBC" + ae;
			JOptionPane.showMessageDialog(parent, message, "Strange exception",
					JOptionPane.ERROR_MESSAGE);
			result[3] = new Boolean(false);
		} catch (CipherException ce) {
			ce.printStackTrace();
			String message = "Strange problem in PRINEVO: "
					+ "in getting cipher instance Triple-DES, CBC" + ce;
			JOptionPane.showMessageDialog(parent, message, "Strange exception",
					JOptionPane.ERROR_MESSAGE);
			result[3] = new Boolean(false);
		} catch (IVGeneratorException ie) {
			ie.printStackTrace();
			String message = "Strange problem in PRINEVO: "
					+ "in getting cipher instance Triple-DES, CBC" + ie;
			JOptionPane.showMessageDialog(parent, message, "Strange exception",
					JOptionPane.ERROR_MESSAGE);
			result[3] = new Boolean(false);
		} catch (KeyException ke) {
			ke.printStackTrace();
			String message = "Strange problem in PRINEVO: "
					+ "in getting cipher instance Triple-DES, CBC" + ke;
			JOptionPane.showMessageDialog(parent, message, "Strange exception",
					JOptionPane.ERROR_MESSAGE);
			result[3] = new Boolean(false);
		} catch (Exception e) {
			e.printStackTrace();
			String message = "Exception in Sealing process: " + e;
			JOptionPane.showMessageDialog(parent, message, "Strange exception",
					JOptionPane.ERROR_MESSAGE);
			result[3] = new Boolean(false);
		} finally {
			cleanDirtyFiles();
		}
		return result;
	}

	private void tryToCleanMemory() {
		Runtime rt = Runtime.getRuntime();
		rt.gc();
	}

	public void cleanDirtyFiles() {
		Vector filesToBeCleaned = new Vector();
		filesToBeCleaned.addElement(CLEAR_UNSIGNED_ZIPPED_PRO_FILE);
		filesToBeCleaned.addElement(SIGNATURE_FILE);
		filesToBeCleaned.addElement(CLEAR_SIGNED_ZIPPED_PRO_FILE);
		filesToBeCleaned.addElement(RSA_ENCRYPTED_3DES_KEYS);
		filesToBeCleaned.addElement(CRYPTED_PRO_FILE);
		filesToBeCleaned.addElement(SEALED_PROPOSAL_FILE);
		filesToBeCleaned.addElement(CLEAR_UNSIGNED_VALIDATION_FILE);
		filesToBeCleaned.addElement(CLEAR_SIGNED_VALIDATION_FILE);
		// this one is already added above
		filesToBeCleaned.addElement(CLEAR_SIGNED_VALIDATION_FILE);
		filesToBeCleaned.addElement(PERSONAL_CERTIFICATE_FILE);
		filesToBeCleaned.addElement(CRYPTING_CERTIFICATE_FILE);
		delete(filesToBeCleaned);
	}

	public void addHeaderAndFooter(File zipFile, File destination, String type,
			ValidationFile vf) throws Exception {
		//-- 
		// Structure of the proposal and validation files
		//-- 
		//  the characters +++PROTOOL+++										<- 13 chars 
		//  the file version													<- 10 chars
		//  the size of the zipped file										<- 4 bytes
		//	serial number														<- 16 bytes
		//	a major version number followed by a minor version number
		//	CRC (long)															<- 8 bytes
		//	the letter "P" or "V" indicating the type of file					<- 1 char
		//	... followed by the actual zipped file
		//	and the characters +++PROTOOL+++ again as footer					<- 13 chars
		// actual CRC or Zip CRC has to be computed here
		long crc = type.equals("P") ? vf.getZipFileCRC() : ProsubUtils
				.computeCheckSum(zipFile);
		byte[] proToolString = { 43, 43, 43, 80, 82, 79, 84, 79, 79, 76, 43,
				43, 43 }; // "+++PROTOOL+++";
		byte[] versionString = { 32, 32, 32, 32, 32, 32, 32, 49, 46, 50 }; // "       1.2"
		FileOutputStream fos = new FileOutputStream(destination);
		DataOutputStream dos = new DataOutputStream(fos);
		// firstly the header word	<- 13 chars
		dos.write(proToolString);
		// secondly the version	<- 10 chars
		dos.write(versionString);
		// thirdly the 4 bytes representing the size of the zipped file
		dos.writeInt((int) zipFile.length());
		// then the serial number
		byte[] b = new byte[16];
		dos.write(vf.getSerialNumber().mpa_copy().mpa_getbytearray(b));
		dos.write(vf.getMajorNumber());
		dos.write(vf.getMinorNumber());
		dos.writeLong(crc);
		// write the "P" or "V" that represents the file type
		dos.write(type.equals("P") ? 80 : 86);
		// finally the actual wrapped data
		FileInputStream fis = new FileInputStream(zipFile);
		int fileSize = (int) zipFile.length();
		int off = 0;
		int len = 0;
		byte[] buf = new byte[1024];
		while (off < fileSize && (len = fis.read(buf, 0, Math.min((fileSize - off), buf.length))) >= 0) {
			dos.write(buf, 0, len);
			off += len;
		}
		fis.close();
		// and add the footer which is the same as the header word
		dos.write(proToolString);
		dos.close();
		fos.close();
	}


	// signing process - giving the file to sign and the finalFile where to 
	// copy the content plus the signature plus the certificate
	private void signAndZipProp(File fileToSign, File outputZipFile,
			ProsubCertificate signingCertificate, PrivateKey signingPrivateKey) throws Exception {
		//	Step.1. 	Sign the proposal using the private key of personal certificate
		BasicCryptoUtilities.signRSAwithMD5(signingPrivateKey, fileToSign, SIGNATURE_FILE);
		// Step.2	Compact the proposal with the electronic signatures and the public key of signatory's personal certificate.
		//------------------------------------------------
		// Compact all the elements
		//------------------------------------------------
		File[] filesToZip = new File[3];
		filesToZip[0] = fileToSign;
		filesToZip[1] = SIGNATURE_FILE;
		filesToZip[2] = PERSONAL_CERTIFICATE_FILE;
		BasicZippingUtilities.zip(filesToZip, outputZipFile);
	}

	private void cryptAndZip(File fileToCrypt, File zipFile, PRINEVO_X509Certificate cryptingCertificate)
			throws Exception {
		// Step.3
		// Crypt the whole zipped stuff with 3DES into "yfp"; the 3DES keys are
		// encrypted with the crypting certificate into "yk".
		BasicCryptoUtilities.crypt3DES(fileToCrypt, CRYPTED_PRO_FILE, RSA_ENCRYPTED_3DES_KEYS, cryptingCertificate);
		//------------------------------------------------
		// Compact all the elements
		//------------------------------------------------
		File[] filesToZip = new File[3];
		filesToZip[0] = CRYPTED_PRO_FILE; // "yfp"
		filesToZip[1] = RSA_ENCRYPTED_3DES_KEYS; // "yk"
		filesToZip[2] = CRYPTING_CERTIFICATE_FILE; // "crypting.der"
		BasicZippingUtilities.zip(filesToZip, zipFile);
	}
	
	private void makeValidationFile(ValidationFile vf, FileInfo[] fileInfos, File proposalFileToDigest,
			ProsubCertificate signingCertificate, PrivateKey signingPrivateKey) throws Exception {
		// update the informations of the existing persistent validation file as
		// far as it concerns the proposition files
		vf.updateInfo(fileInfos);
		// update the informations of the existing persistent validation file as
		// far as it concerns the personal certificate
		vf.updateInfo(signingCertificate);
		// compute the CRC of the sealed proposal file and add it to the
		// validation file
		long zipCRC = ProsubUtils.computeCheckSum(proposalFileToDigest);
		vf.setZipFileCRC(zipCRC);
		vf.printToPdf(PRINTABLE_VALIDATION_FILE);
		vf.makeSerialisedFile(CLEAR_UNSIGNED_VALIDATION_FILE);
		BasicCryptoUtilities.signRSAwithMD5(signingPrivateKey, CLEAR_UNSIGNED_VALIDATION_FILE, SIGNATURE_FILE);
		// zip the printable, the serialised file, its signature and the certificate
		File[] toZip = new File[4];
		toZip[0] = PRINTABLE_VALIDATION_FILE;
		toZip[1] = CLEAR_UNSIGNED_VALIDATION_FILE;
		toZip[2] = SIGNATURE_FILE;
		toZip[3] = PERSONAL_CERTIFICATE_FILE;
		BasicZippingUtilities.zip(toZip, CLEAR_SIGNED_VALIDATION_FILE);
	}

	public static String getDatePrefixFileName(GregorianCalendar cal) {
		String result = "";
		result = result + cal.get(Calendar.HOUR_OF_DAY);
		result = result + cal.get(Calendar.MINUTE);
		result = result + "_";
		result = result + cal.get(Calendar.DAY_OF_MONTH);
		result = result + "_";
		result = result + (cal.get(Calendar.MONTH) + 1);
		result = result + "_";
		result = result + cal.get(Calendar.YEAR);
		return result;
	}

	public static void delete(Vector filesToBeCleaned) {
		File current = null;
		for (int i = 0; i < filesToBeCleaned.size(); i++) {
			current = (File) filesToBeCleaned.elementAt(i);
			if (current != null && current.exists()) {
				try {
					current.delete();
				} catch (Exception e) {
					System.err.println("Not a stopping exception, the only problem"
							+ " is that the following temporary file could not "
							+ "be deleted!");
					System.err.println("File not deleted: " + current);
					e.printStackTrace();
				}
			}
		}
	}

	public static void deleteFile(File[] files) {
		for (int i = 0; i < files.length; i++) {
			if (files[i] != null && files[i].exists()) {
				try {
					files[i].delete();
				} catch (Exception e) {
					System.err.println("Not a stopping exception, the only problem"
							+ " is that the following temporary file could not "
							+ "be deleted!");
					System.err.println("File not deleted: " + files[i]);
					e.printStackTrace();
				}
			}
		}
	}

	public static void deleteFile(File file) {
		try {
			if (file != null && file.exists())
				file.delete();
		} catch (Exception e) {
			System.err.println("Not a stopping exception, the only problem"
					+ " is that the following temporary file could not "
					+ "be deleted!");
			System.err.println("File not deleted: " + file);
			e.printStackTrace();
		}
	}
}
