/*
 * clone clones each element into a new Vector.
 */
package com.etymon.pj.object;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

/** Part of the PJ PDF library stand-in: a PDF array over a live Vector of PjObjects. */
public class PjArray extends PjObject
{
	private static final long serialVersionUID = 1L;
	private Vector vector;

	public PjArray()
	{
		this(new Vector());
	}

	public PjArray(Vector vector)
	{
		this.vector = vector;
	}

	public Vector getVector()
	{
		return vector;
	}

	public Object clone() throws CloneNotSupportedException
	{
		PjArray copy = (PjArray) super.clone();
		copy.vector = new Vector();
		for (Object element : vector)
			copy.vector.addElement(((PjObject) element).clone());
		return copy;
	}

	public void writePdf(OutputStream out) throws IOException
	{
		write(out, "[");
		for (Object element : vector)
		{
			write(out, " ");
			((PjObject) element).writePdf(out);
		}
		write(out, " ]");
	}
}
