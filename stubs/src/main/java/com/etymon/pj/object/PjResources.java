package com.etymon.pj.object;

import java.util.Hashtable;

/** Part of the PJ PDF library stand-in: a page's resources dictionary. */
public class PjResources extends PjDictionary
{
	private static final long serialVersionUID = 1L;

	public PjResources()
	{
	}

	public PjResources(Hashtable hashtable)
	{
		super(hashtable);
	}

	public PjObject getProcSet()
	{
		return get("ProcSet");
	}

	public void setProcSet(PjObject procSet)
	{
		set("ProcSet", procSet);
	}

	public PjObject getFont()
	{
		return get("Font");
	}

	public void setFont(PjObject font)
	{
		set("Font", font);
	}
}
