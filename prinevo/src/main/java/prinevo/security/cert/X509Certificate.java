/*
 * Declares, with no implementation, what a certificate class in this library must provide. It
 * covers the validity checks, with and without a given date, which fail through the expired and
 * not-yet-valid exceptions. It also covers the version, serial number, issuer and subject names,
 * validity dates, the to-be-signed bytes, the signature and its algorithm, key usage, basic
 * constraints, the full encoding, the public key and verification against a key.
 */
package prinevo.security.cert;

import java.security.PublicKey;
import java.util.Date;

import prinevo.mpa.mpa_num;
import prinevo.x509.Name;

/**
 * The abstract X.509 certificate: what any implementation gives of a certificate's fields,
 * validity and signature.
 */
public abstract class X509Certificate
{
	public abstract void checkValidity() throws CertificateExpiredException, CertificateNotYetValidException;

	public abstract void checkValidity(Date date) throws CertificateExpiredException, CertificateNotYetValidException;

	public abstract int getVersion();

	public abstract mpa_num getSerialNumber();

	public abstract Name getIssuerDN();

	public abstract Name getSubjectDN();

	public abstract Date getNotBefore();

	public abstract Date getNotAfter();

	public abstract byte[] getTBSCertificate() throws CertificateException;

	public abstract byte[] getSignature();

	public abstract String getSigAlgName() throws CertificateException;

	public abstract byte[] getSigAlgParams() throws CertificateException;

	public abstract boolean[] getKeyUsage() throws CertificateException;

	public abstract int getBasicConstraints() throws CertificateException;

	public abstract byte[] getEncoded() throws CertificateException;

	public abstract PublicKey getPublicKey();

	public abstract boolean verify(PublicKey key) throws CertificateException;
}
