package com.etymon.pj.object;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the PJ PDF library (com.etymon.pj), which no registry serves: the base of the PDF
 * objects. Each object writes itself in PDF syntax; clone() copies containers deeply.
 */
public abstract class PjObject implements Cloneable, Serializable
{
	private static final long serialVersionUID = 1L;

	public Object clone() throws CloneNotSupportedException
	{
		return super.clone();
	}

	/** Writes the object in PDF syntax. */
	public abstract void writePdf(OutputStream out) throws IOException;

	protected static void write(OutputStream out, String text) throws IOException
	{
		out.write(text.getBytes(StandardCharsets.ISO_8859_1));
	}
}
