/*
 * Security exception for a rejected file name, carrying a message.
 */
package be.zalsatro.prosub.st.security.exception;

public class InvalidFileNameException extends ProSecurityException {
    public InvalidFileNameException(String s) {
        super(s);
    }

}
