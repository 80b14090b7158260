/*
 * Checked exception whose message says why a user name was rejected.
 */
package be.zalsatro.prosub.components.certificates;

public class InvalidUserNameException extends Exception {
	
	public InvalidUserNameException(String message) {
		super(message);
	}
	
}
