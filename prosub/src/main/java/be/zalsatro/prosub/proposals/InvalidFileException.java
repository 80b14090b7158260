package be.zalsatro.prosub.proposals;

/**
 * This exception is thrown if the given
 * proposal source file is invalid
 */
public class InvalidFileException extends Exception {

  /**
   * The message is kept by Exception and returned by getMessage.
   */
  public InvalidFileException(String p_message)
  {
    super(p_message);
  }
}
