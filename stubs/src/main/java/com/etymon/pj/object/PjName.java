package com.etymon.pj.object;

import java.io.IOException;
import java.io.OutputStream;

/** Part of the PJ PDF library stand-in: a PDF name, equal to another with the same text. */
public class PjName extends PjObject
{
	private static final long serialVersionUID = 1L;
	private final String name;

	public PjName(String name)
	{
		this.name = name;
	}

	public String getString()
	{
		return name;
	}

	public boolean equals(Object other)
	{
		return other instanceof PjName && ((PjName) other).name.equals(name);
	}

	public int hashCode()
	{
		return name.hashCode();
	}

	public String toString()
	{
		return "/" + name;
	}

	/** Characters outside ! to ~ and the delimiters are written as #xx. */
	public void writePdf(OutputStream out) throws IOException
	{
		StringBuilder text = new StringBuilder("/");
		for (char c : name.toCharArray())
			if (c < '!' || c > '~' || "#/()<>[]{}%".indexOf(c) >= 0)
				text.append(String.format("#%02X", (int) c & 0xff));
			else
				text.append(c);
		write(out, text.toString());
	}
}
