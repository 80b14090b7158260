package prinevo.ivgen;

/*
** Exception thrown by IV generators and IV holders
*/
public class IVGeneratorException extends Exception {

  public IVGeneratorException() {
  }

  /**
   * Holders and generators put the failing method and the cause in s.
   */
  public IVGeneratorException(String s)
  {
    super(s);
  }
}
