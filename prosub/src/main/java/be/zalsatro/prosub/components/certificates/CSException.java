/*
 * Checked exception with a message and an optional underlying exception, held in its own field and
 * separate from Exception's cause.
 */
package be.zalsatro.prosub.components.certificates;

public class CSException extends Exception {
	
	/**
	 * Set only through setInitialException.
	 */
	private Exception initialException = null;
	
	public CSException(String message) {
		super(message);
	}
	
	/**
	 * The wrapped exception does not become the cause, so getCause stays null; callers read it
	 * through getInitialException.
	 */
	public CSException(String message, Exception initialException) {
		this(message);
		setInitialException(initialException);
	}
	
	public void setInitialException(Exception initialException){
		this.initialException = initialException;
	}
	
	public Exception getInitialException(){
		return initialException;
	}
	
}
