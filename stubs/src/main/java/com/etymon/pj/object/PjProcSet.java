package com.etymon.pj.object;

import java.util.Vector;

/** Part of the PJ PDF library stand-in: the ProcSet array of a resources dictionary. */
public class PjProcSet extends PjArray
{
	private static final long serialVersionUID = 1L;

	public PjProcSet(Vector vector)
	{
		super(vector);
	}
}
