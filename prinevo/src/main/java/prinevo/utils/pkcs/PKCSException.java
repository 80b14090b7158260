package prinevo.utils.pkcs;

/** A generic exception thrown in relation to the PKCS classes.
 */
public class PKCSException
  extends Exception {
  public PKCSException() {
    super();
  }

  public PKCSException(String msg) {
    super(msg);
  }
}
