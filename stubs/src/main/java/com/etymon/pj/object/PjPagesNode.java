package com.etymon.pj.object;

import java.util.Hashtable;

/** Part of the PJ PDF library stand-in: a node of the page tree, which may hold Resources. */
public class PjPagesNode extends PjDictionary
{
	private static final long serialVersionUID = 1L;

	public PjPagesNode(Hashtable hashtable)
	{
		super(hashtable);
	}

	/** The Resources entry: a PjResources, a PjReference to one, or null. */
	public PjObject getResources()
	{
		return get("Resources");
	}

	/** The Parent entry: a PjReference to the parent node, or null at the root. */
	public PjObject getParent()
	{
		return get("Parent");
	}

	public void setResources(PjObject resources)
	{
		set("Resources", resources);
	}
}
