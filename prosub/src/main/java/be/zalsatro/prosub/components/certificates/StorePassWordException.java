/*
 * Checked KeyException subtype, built either with no detail message or with one.
 */
package be.zalsatro.prosub.components.certificates;

import java.security.KeyException;

public class StorePassWordException extends KeyException {
	public StorePassWordException() {
	}

	public StorePassWordException(String msg) {
		super(msg);
	}
}
