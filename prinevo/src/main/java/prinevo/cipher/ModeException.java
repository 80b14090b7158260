package prinevo.cipher;

/**
 * Certain Cipher modes throw this type of exception
 * if the cipher enters a state that it can not pass,
 * i.e. perhaps a defunct IV.
 */
public class ModeException extends Exception
{
	/**
	 * Without a message, getMessage returns null.
	 */
	public ModeException()
	{
		super();
	}
	
	public ModeException(String message)
	{
		super(message);
	}
}
