/*
 * Checked exception that Base64Coder throws for invalid input or a wrong group position.
 */
package prinevo.utils.coders;

public class CoderException extends Exception
{
  public CoderException()
  {
    super();
  }
  public CoderException(String s)
  {
    super(s);
  }
}
