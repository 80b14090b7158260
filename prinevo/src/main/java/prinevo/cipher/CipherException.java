package prinevo.cipher;

/**
 * Captures an exceptional condition in the Cipher abstract
 * class.
 */

public class CipherException extends Exception
{

  public CipherException()
  {
  }

  /**
   * The message carries the method name and the reason, as the throws in Cipher build it.
   */
  public CipherException( String s )
  {
    super( s );
  }
}
