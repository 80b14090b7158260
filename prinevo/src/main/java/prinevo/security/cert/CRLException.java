package prinevo.security.cert;

/** A certificate revocation list could not be built or read. */
public class CRLException extends Exception
{
	private static final long serialVersionUID = 1L;

	public CRLException(String message)
	{
		super(message);
	}
}
