package prinevo.security.cert;

/** The date checked is after the certificate's notAfter date. */
public class CertificateExpiredException extends CertificateException
{
	private static final long serialVersionUID = 1L;

	public CertificateExpiredException(String message)
	{
		super(message);
	}
}
