package prinevo.keygen;

/*	This KeyInitialisationException class is used to signal that
 *	a KeyGenerator has not been initialised correctly.
 */
public class KeyInitialisationException extends Exception {

    /**
     * No message; the String form can say what was missing.
     */
    public KeyInitialisationException() {
	super();
    }

    public KeyInitialisationException(String s) {
	super(s);
    }
}
