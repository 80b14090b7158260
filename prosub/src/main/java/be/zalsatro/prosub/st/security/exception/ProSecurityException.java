/*
 * Unchecked base for Prosub security errors, because SecurityException extends RuntimeException.
 */
package be.zalsatro.prosub.st.security.exception;

public class ProSecurityException extends SecurityException {
    public ProSecurityException(String s) {
        super(s);
    }

}
