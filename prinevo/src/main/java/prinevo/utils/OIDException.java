/*
 * Plain checked exception, built with or without a message string.
 */
package prinevo.utils;

public class OIDException extends Exception {
    public OIDException() {
        super();
    }

    public OIDException(String error_code) {
        super(error_code);
    }
}
