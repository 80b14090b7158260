/*
 * Container for the data fields of one record page, which can be copied by cloning every field.
 */
package be.zalsatro.prosub.flatfile;

import java.util.Vector;

public class FFPage extends FFFieldsContainer {

	public FFPage() {
		super();
	}

	private FFPage(Vector v) {
		super(v);
	}

	public FFPage getCopy() {
		return new FFPage(getFields());
	}
}
