package prinevo.security.cert;

/** The date checked is before the certificate's notBefore date. */
public class CertificateNotYetValidException extends CertificateException
{
	private static final long serialVersionUID = 1L;

	public CertificateNotYetValidException(String message)
	{
		super(message);
	}
}
