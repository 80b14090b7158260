package com.etymon.pj.object;

import java.util.Hashtable;

/** Part of the PJ PDF library stand-in: a page, a leaf of the page tree. */
public class PjPage extends PjPagesNode
{
	private static final long serialVersionUID = 1L;

	public PjPage()
	{
		this(new Hashtable());
		set("Type", new PjName("Page"));
	}

	public PjPage(Hashtable hashtable)
	{
		super(hashtable);
	}

	/** The Contents entry: a stream, an array of streams, a reference to either, or null. */
	public PjObject getContents()
	{
		return get("Contents");
	}

	public void setContents(PjObject contents)
	{
		set("Contents", contents);
	}
}
