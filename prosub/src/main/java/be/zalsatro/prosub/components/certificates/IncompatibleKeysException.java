/*
 * Checked exception thrown when a certificate's or key's modulus differs from the stored one.
 */
package be.zalsatro.prosub.components.certificates;

public class IncompatibleKeysException extends Exception {
	
	public IncompatibleKeysException() {
		super();
	}
	
	public IncompatibleKeysException(String message) {
		super(message);
	}
}
