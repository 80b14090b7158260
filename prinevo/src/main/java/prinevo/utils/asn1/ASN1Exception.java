package prinevo.utils.asn1;

/**
 * The ASN.1 exception is thrown by ASN.1 methods when something unusual
 * occurs with the decoding/encoding/processing of ASN.1 objects.
 *
 * @see ASN1Object
 */
public final class ASN1Exception extends Exception {
  /** Creates a generic ASN1 exception. */
  public ASN1Exception() {
    super();
  }

  /** Creates an exception with information about the nature of this
  * ASN1 exception.
  * @see Exception#Exception */
  public ASN1Exception(String s) {
    // The message is what load and save keep when they wrap other exceptions.
    super(s);
  }
}
