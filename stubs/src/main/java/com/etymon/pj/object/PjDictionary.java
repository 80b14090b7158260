/*
 * Lookups build a new PjName on each call, so they rely on PjName equality; clone clones each
 * value and reuses the keys.
 */
package com.etymon.pj.object;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Hashtable;
import java.util.Map;

/** Part of the PJ PDF library stand-in: a PDF dictionary over a live Hashtable of PjName keys. */
public class PjDictionary extends PjObject
{
	private static final long serialVersionUID = 1L;
	private Hashtable hashtable;

	public PjDictionary()
	{
		this(new Hashtable());
	}

	public PjDictionary(Hashtable hashtable)
	{
		this.hashtable = hashtable;
	}

	public Hashtable getHashtable()
	{
		return hashtable;
	}

	protected PjObject get(String key)
	{
		return (PjObject) hashtable.get(new PjName(key));
	}

	protected void set(String key, PjObject value)
	{
		hashtable.put(new PjName(key), value);
	}

	public Object clone() throws CloneNotSupportedException
	{
		PjDictionary copy = (PjDictionary) super.clone();
		copy.hashtable = new Hashtable();
		for (Object entry : hashtable.entrySet())
			copy.hashtable.put(((Map.Entry) entry).getKey(), ((PjObject) ((Map.Entry) entry).getValue()).clone());
		return copy;
	}

	public void writePdf(OutputStream out) throws IOException
	{
		write(out, "<<");
		for (Object entry : hashtable.entrySet())
		{
			write(out, " ");
			((PjName) ((Map.Entry) entry).getKey()).writePdf(out);
			write(out, " ");
			((PjObject) ((Map.Entry) entry).getValue()).writePdf(out);
		}
		write(out, " >>");
	}
}
