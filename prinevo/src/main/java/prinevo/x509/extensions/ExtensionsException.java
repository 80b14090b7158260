/*
 * A checked exception for the extension classes, which also catch lower-level failures and rethrow
 * them as this type, keeping only the original message.
 */
package prinevo.x509.extensions;

public class ExtensionsException extends Exception
{
	//************************************************************************
	//************************************************************************
	// Public Constructors
	//************************************************************************
	//************************************************************************
	public ExtensionsException()
	{
		super();
	}

	public ExtensionsException(String msg)
	{
		super(msg);
	}
}
