package com.etymon.pj.object;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Part of the PJ PDF library stand-in: a PDF stream, its dictionary and its bytes as stored (still
 * encoded by the dictionary's Filter, if any).
 */
public class PjStream extends PjObject
{
	private static final long serialVersionUID = 1L;
	private PjDictionary dictionary;
	private byte[] data;

	public PjStream(byte[] data)
	{
		this(new PjDictionary(), data);
	}

	public PjStream(PjDictionary dictionary, byte[] data)
	{
		this.dictionary = dictionary;
		this.data = data;
	}

	public Object clone() throws CloneNotSupportedException
	{
		PjStream copy = (PjStream) super.clone();
		copy.dictionary = (PjDictionary) dictionary.clone();
		copy.data = data.clone();
		return copy;
	}

	public void writePdf(OutputStream out) throws IOException
	{
		dictionary.getHashtable().put(new PjName("Length"), new PjNumber(data.length));
		dictionary.writePdf(out);
		write(out, "\nstream\n");
		out.write(data);
		write(out, "\nendstream");
	}
}
