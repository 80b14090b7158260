package com.etymon.pj.object;

/** Part of the PJ PDF library stand-in: a Type 1 font dictionary. */
public class PjFontType1 extends PjFont
{
	private static final long serialVersionUID = 1L;

	public PjFontType1()
	{
		set("Subtype", new PjName("Type1"));
	}
}
