/*
 * Checked exception that padding schemes throw when padding or unpadding fails.
 */
package prinevo.padding;

public class PaddingException extends Exception {
    public PaddingException() {
    }

    public PaddingException(String message) {
        super(message);
    }
}
