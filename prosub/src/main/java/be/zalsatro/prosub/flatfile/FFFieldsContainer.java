/*
 * Keeps the ordered FFField objects that make up one part of a line, with lookup by position or by
 * name and the summed width.
 */
package be.zalsatro.prosub.flatfile;

import java.util.Vector;

public class FFFieldsContainer {
	private Vector fields;

	public FFFieldsContainer() {
		fields = new Vector();
	}
	
	/**
	 * Clones every field, so the new container can set its values without touching the model it
	 * was copied from.
	 */
	protected FFFieldsContainer(Vector v) {
		fields = new Vector(v.size());
		for (int i = 0; i < v.size(); i++)
			fields.addElement(((FFField)v.elementAt(i)).clone());
	}
	
	public void addField(FFField field) {
		fields.addElement(field);
	}

	public FFField getField(int idx) {
		if (idx < fields.size())
			return (FFField) fields.elementAt(idx);
		else
			throw new IndexOutOfBoundsException();
	}
	
	/**
	 * Linear search that returns the first field with that name, or null when none matches.
	 */
	public FFField getField(String name) {
		for (int i = 0; i < fields.size(); i++) {
			FFField field = getField(i);
			if (field.getName().equals(name))
				return field;
		}
		return null;
	}

	public int getLength() {
		int res = 0;
		for (int i = 0; i < fields.size(); i++)
			res += getField(i).getLength();
		return res;
	}

	public int getSize() {
		return fields.size();
	}

	public Vector getFields() {
		return fields;
	}

	public String toString() {
		StringBuffer res = new StringBuffer();
		for (int i = 0; i < fields.size(); i++) {
			res.append(fields.elementAt(i).toString());
			res.append("\n");
		}
		return res.toString();
	}
}
