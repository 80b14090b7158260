package be.zalsatro.prosub.components.certificates;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;

import prinevo.keygen.RSAPublicKeyHolder;
import prinevo.security.cert.CertificateException;
import prinevo.utils.OIDs;
import prinevo.utils.Utils;
import prinevo.utils.asn1.ASN1Exception;
import prinevo.utils.asn1.ASN1OctetString;
import prinevo.utils.asn1.ASN1String;
import prinevo.utils.coders.CoderException;
import prinevo.utils.coders.DERCoder;
import prinevo.x509.PRINEVO_X509Certificate;
import prinevo.x509.extensions.SubjectAltName;

public class ProsubCertificate extends PRINEVO_X509Certificate implements
		Serializable {
	private transient ASN1OctetString octetString = new ASN1OctetString();

	public ProsubCertificate() {
	}

	/**
	 * 
	 * @param x509Certificate
	 * @throws Exception
	 */
	public ProsubCertificate(PRINEVO_X509Certificate x509Certificate)
			throws Exception {
		this(x509Certificate.toDER());
	}

	/**
	 * 
	 * @param derEncodedX509
	 * @throws Exception
	 */
	public ProsubCertificate(byte[] derEncodedX509) throws Exception {
		super(derEncodedX509);
	}

	/**
	 * Get the <b>Common Name</b> field (OID=2.5.4.3)
	 * 
	 * @return The CN field, otherwise null
	 */
	public String getCN() {
		return getSubjectDN().commonName();
	}

	/**
	 * Get the <b>Organization Legal Name</b> field (OID=2.5.4.10)
	 * 
	 * @return The O field, otherwise null
	 */
	public String getO() {
		return getOrgLegalName();
	}

	/**
	 * Get the <b>Organization Legal Name</b> field (OID=2.5.4.10)
	 * 
	 * @return The O field, otherwise null
	 */
	public String getOrgLegalName() {
		return getSubjectDN().organization();
	}

	/**
	 * Get the <b>Department</b> field (OID=2.5.4.11)
	 * 
	 * @return The OU field, otherwise null
	 */
	public String getOU() {
		return getDepartment();
	}

	/**
	 * Get the <b>Department</b> field (OID=2.5.4.11)
	 * 
	 * @return The OU field, otherwise null
	 */
	public String getDepartment() {
		return getSubjectDN().organizationalUnit();
	}

	/**
	 * Get the <b>Post Office Box</b> field
	 * 
	 * @return The PO Box field (OID=1.3.6.1.4.1.4144.1.8), otherwise null
	 */
	public String getPOBox() {
		return getStringValue("1.3.6.1.4.1.4144.1.8");
	}

	/**
	 * Get the <b>Street</b> field
	 * 
	 * @return The Street field (OID=1.3.6.1.4.1.4144.1.25), otherwise null
	 */
	public String getStreet() {
		return getStringValue("1.3.6.1.4.1.4144.1.25");
	}

	/**
	 * Get the <b>Locality</b> field (OID=2.5.4.7)
	 * 
	 * @return The L field, otherwise null
	 */
	public String getL() {
		return getSubjectDN().locality();
	}

	/**
	 * Get the <b>Country</b> field (OID=2.5.4.6)
	 * 
	 * @return The C field, otherwise null
	 */
	public String getC() {
		return getSubjectDN().country();
	}

	/**
	 * Get the <b>Post Code</b> field
	 * 
	 * @return The Post Code field (OID=1.3.6.1.4.1.4144.1.10), otherwise null
	 */
	public String getPostCode() {
		return getStringValue("1.3.6.1.4.1.4144.1.10");
	}

	/**
	 * Get the <b>CEDEX</b> field
	 * 
	 * @return The CEDEX field (OID=1.3.6.1.4.1.4144.1.9), otherwise null
	 */
	public String getCedex() {
		return getStringValue("1.3.6.1.4.1.4144.1.9");
	}

	/**
	 * Get the <b>Certificate Class</b> field (OID=1.3.6.1.4.1.4144.1.1)
	 * 
	 * @return The Certificate Class field otherwise an empty string
	 */
	public String getCertificateClass() {
		final String result = getStringValue("1.3.6.1.4.1.4144.1.1");
		return result != null ? result : "";
	}

	/**
	 * Get the <b>Reg num with research prog</b> field
	 * 
	 * @return The Reg num with research prog field (OID=1.3.6.1.4.1.4144.1.2),
	 *         otherwise null
	 */
	public String getRegNumWithResearchProg() {
		return getStringValue("1.3.6.1.4.1.4144.1.2");
	}

	/**
	 * Get the <b>Registration Number </b> field
	 * 
	 * @return The REG field (OID=1.3.6.1.4.1.4144.1.3), otherwise null
	 */
	public String getRegistrationNr() {
		return getStringValue("1.3.6.1.4.1.4144.1.3");
	}

	/**
	 * Get the <b>Legal Status </b> field
	 * 
	 * @return The Legal Status field (OID=1.3.6.1.4.1.4144.1.4), otherwise null
	 */
	public String getLegalStatus() {
		return getStringValue("1.3.6.1.4.1.4144.1.4");
	}

	/**
	 * Get the <b>Activity Type</b> field
	 * 
	 * @return The Activity Type field (OID=1.3.6.1.4.1.4144.1.5), otherwise null
	 */
	public String getActivityType() {
		return getStringValue("1.3.6.1.4.1.4144.1.5");
	}

	/**
	 * Get the <b>Business Area</b> field
	 * 
	 * @return The Business Area field (OID=1.3.6.1.4.1.4144.1.6), otherwise null
	 */
	public String getBusinessArea() {
		return getStringValue("1.3.6.1.4.1.4144.1.6");
	}

	/**
	 * Get the <b>Legal PRC</b> field
	 * 
	 * @return The PRC (Participant Reference Code) field (OID=1.3.6.1.4.1.4144.1.7),
	 *         otherwise null
	 */
	public String getLegalPRC() {
		return getStringValue("1.3.6.1.4.1.4144.1.7");
	}

	/**
	 * Get the <b>Short Name</b> field
	 * 
	 * @return The short name field (OID=1.3.6.1.4.1.4144.1.11), otherwise null
	 */
	public String getshort_name() {
		return getStringValue("1.3.6.1.4.1.4144.1.11");
	}

	/**
	 * Get the <b>Contact :: Name</b> field
	 * 
	 * @return The Subject - Associated Contact - Contact Name field
	 *         (OID=1.3.6.1.4.1.4144.1.11), otherwise null
	 */
	public String getContactName() {
		return getStringValue("1.3.6.1.4.1.4144.1.11");
	}

	/**
	 * Get the <b>Contact :: Title</b> field
	 * 
	 * @return The Title field (OID=1.3.6.1.4.1.4144.1.12), otherwise null
	 */
	public String getContactTitle() {
		return getStringValue("1.3.6.1.4.1.4144.1.12");
	}

	/**
	 * Get the <b>Contact :: Organisation</b> field
	 * 
	 * @return The Organisation field (OID=1.3.6.1.4.1.4144.1.13), otherwise null
	 */
	public String getContactOrganisation() {
		return getStringValue("1.3.6.1.4.1.4144.1.13");
	}

	/**
	 * Get the <b>Contact :: Department</b> field
	 * 
	 * @return The Department field (OID=1.3.6.1.4.1.4144.1.14), otherwise null
	 */
	public String getContactDepartment() {
		return getStringValue("1.3.6.1.4.1.4144.1.14");
	}

	/**
	 * Get the <b>Contact :: Post Office Box</b> field
	 * 
	 * @return The Contact Post Office Box field (OID=1.3.6.1.4.1.4144.1.15),
	 *         otherwise null
	 */
	public String getContactPostalBox() {
		return getStringValue("1.3.6.1.4.1.4144.1.15");
	}

	/**
	 * Get the <b>Contact :: Street</b> field
	 * 
	 * @return The Street field (OID=1.3.6.1.4.1.4144.1.16), otherwise null
	 */
	public String getContactStreet() {
		return getStringValue("1.3.6.1.4.1.4144.1.16");
	}

	/**
	 * Get the <b>Contact :: City</b> field
	 * 
	 * @return The City field (OID=1.3.6.1.4.1.4144.1.17), otherwise null
	 */
	public String getContactCity() {
		return getStringValue("1.3.6.1.4.1.4144.1.17");
	}

	/**
	 * Get the <b>Contact :: Country</b> field
	 * 
	 * @return The Country field (OID=1.3.6.1.4.1.4144.1.18), otherwise null
	 */
	public String getContactCountry() {
		return getStringValue("1.3.6.1.4.1.4144.1.18");
	}

	/**
	 * Get the <b>Contact :: Post Code</b> field
	 * 
	 * @return The Post Code field (OID=1.3.6.1.4.1.4144.1.19), otherwise null
	 */
	public String getContactPostCode() {
		return getStringValue("1.3.6.1.4.1.4144.1.19");
	}

	/**
	 * Get the <b>Contact :: Cedex</b> field
	 * 
	 * @return The Cedex field (OID=1.3.6.1.4.1.4144.1.20), otherwise null
	 */
	public String getContactCedex() {
		return getStringValue("1.3.6.1.4.1.4144.1.20");
	}

	/**
	 * Get the <b>Contact :: TelNumber</b> field
	 * 
	 * @return The Telephone field (OID=1.3.6.1.4.1.4144.1.23), otherwise null
	 */
	public String getContactTelNumber() {
		return getStringValue("1.3.6.1.4.1.4144.1.23");
	}

	/**
	 * Get the <b>Contact :: FaxNumber</b> field
	 * 
	 * @return The Fax field (OID=1.3.6.1.4.1.4144.1.21), otherwise null
	 */
	public String getContactFaxNumber() {
		return getStringValue("1.3.6.1.4.1.4144.1.21");
	}

	/**
	 * Get the <b>Contact :: E-Mail</b> field
	 * 
	 * @return The e-mail of the Contact (from the alternate name OID=2.5.29.17),
	 *         otherwise null
	 */
	public String getContactEMail() {
		try {
			SubjectAltName altName = (SubjectAltName) getExtension(OIDs.subjectAltName);
			String[] mails = altName != null ? altName.getEmailAddresses()
					: null;
			return mails != null ? mails[0] // pick up the first
					: null;
		} catch (CertificateException e) {
			System.err
					.println("Certificate exception in ProsubCertificate for e-mail field");
			return null;
		}
	}

	/**
	 * Get the <b>Contact :: Description</b> field
	 * 
	 * @return The Contact Description field (OID=1.3.6.1.4.1.4144.1.22),
	 *         otherwise null
	 */
	public String getContactDescription() {
		return getStringValue("1.3.6.1.4.1.4144.1.22");
	}

	/**
	 * @return The ID (serial number) of the certificate in base 16.
	 */
	public String getCertId() {
		return getSerialNumber().toString(16);
	}

	/**
	 * @return The ID (serial number) of the certificate in base 10.
	 */
	public String getCertId10() {
		return getSerialNumber().toString(10);
	}

	/**
	 * Method to get an extension string given its OID
	 * 
	 * @param oid
	 *            of the extension
	 * @return the string associated with the extension
	 */
	public String getStringValue(String oid) {
		byte[] extBytes = null;
		try {
			extBytes = getExtensionValue(oid);
		} catch (CertificateException e) {
			System.err
					.println("Certificate exception in ProsubCertificate for field "
							+ oid);
		}
		if (extBytes == null)
			return null;

		if (octetString == null)
			octetString = new ASN1OctetString();
		octetString.setValue(extBytes);
		String result = null;
		try {
			result = ((ASN1String) DERCoder.decode(octetString.getValue()))
					.getValue();
		} catch (CoderException e) {
			System.err
					.println("Coder exception in ProsubCertificate for field "
							+ oid);
		}

		return result;
	}

	/**
	 * Compares two objects.
	 * 
	 * @param obj
	 *            the obj to be compared
	 * @return true if equal
	 */
	@Override
	public boolean equals(Object obj) {
		PRINEVO_X509Certificate toTest = null;
		try {
			toTest = (PRINEVO_X509Certificate) obj;
		} catch (ClassCastException e) {
			e.printStackTrace();
			return false;
		}
		if (toTest == null)
			return false;

		// test if certificate are exactly the same.
		boolean result = super.equals(toTest);

		// Compare RSAKeyHolders
		final RSAPublicKeyHolder pkhThis = (RSAPublicKeyHolder) getPublicKey();
		final RSAPublicKeyHolder pkhObj = (RSAPublicKeyHolder) toTest
				.getPublicKey();

		// Compare modulus
		final String moduleThis = pkhThis.getModulus().toString(16);
		final String moduleObj = pkhObj.getModulus().toString(16);
		result = result && moduleThis.equals(moduleObj);

		// Another check on the public exponent
		final String peThis = pkhThis.getPublicExponent().toString(16);
		final String peObj = pkhObj.getPublicExponent().toString(16);
		result = result && peThis.equals(peObj);

		return result;
	}

	public String toString() {
		String result = super.toString().trim();
		String ls = "\n";
		result += ls + ls;
		result += getContactName() + ls + getContactTelNumber() + ls
				+ getContactEMail();
		return result;
	}

	public static ProsubCertificate getCertificateFromX509File(File x509File)
			throws IOException, ASN1Exception, CoderException {
		ProsubCertificate certificate = new ProsubCertificate();
		byte[] caDer = Utils.loadMessage(x509File.getCanonicalPath());
		certificate.fromDER(caDer);

		return certificate;
	}

	/**
	 * Store a certificate to a file
	 * 
	 * @param x509File
	 * @throws Exception
	 */
	public void storeToFile(File x509File) throws Exception {
		saveCertAsDER(x509File.getCanonicalPath());
	}
}
