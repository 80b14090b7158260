package com.etymon.pj.object;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Part of the PJ PDF library stand-in: a PDF object kept as the text that writes it, for what
 * the program never changes (strings, booleans, null) in the PDFs it reads.
 */
public class PjToken extends PjObject
{
	private static final long serialVersionUID = 1L;
	private final String text;

	public PjToken(String text)
	{
		this.text = text;
	}

	public void writePdf(OutputStream out) throws IOException
	{
		write(out, text);
	}
}
