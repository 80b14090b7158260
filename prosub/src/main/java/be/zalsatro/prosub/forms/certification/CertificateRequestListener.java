package be.zalsatro.prosub.forms.certification;

/**
 * Interface that every component who would like to be notified when
 * a Certificate Request Signature Request has been requested has to
 * implement
 *
 */
public interface CertificateRequestListener {

	/**
	 * Function called to notify that a signature request was performed
	 */
	public void requestRequested(CertificationObject fdObj);

}
