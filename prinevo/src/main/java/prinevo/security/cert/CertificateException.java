package prinevo.security.cert;

/** A certificate could not be built, encoded, signed or verified. */
public class CertificateException extends Exception
{
	private static final long serialVersionUID = 1L;

	public CertificateException(String message)
	{
		super(message);
	}
}
