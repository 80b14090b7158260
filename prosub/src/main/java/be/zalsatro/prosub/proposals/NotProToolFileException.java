package be.zalsatro.prosub.proposals;

/**
 * This exception is thrown if the user selects a wrong PROSUB file
 */
public class NotProToolFileException extends Exception {

  /**
   * No detail message is set; the exception type alone tells the cause.
   */
  public NotProToolFileException()
  {
    super();
  }
}
