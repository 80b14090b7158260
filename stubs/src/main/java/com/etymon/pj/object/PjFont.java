package com.etymon.pj.object;

/** Part of the PJ PDF library stand-in: a font dictionary. */
public class PjFont extends PjDictionary
{
	private static final long serialVersionUID = 1L;

	public PjFont()
	{
		set("Type", new PjName("Font"));
	}

	public void setBaseFont(PjName baseFont)
	{
		set("BaseFont", baseFont);
	}

	/** A predefined encoding's name, or a reference to an encoding dictionary. */
	public void setEncoding(PjObject encoding)
	{
		set("Encoding", encoding);
	}

	public void setFirstChar(PjNumber firstChar)
	{
		set("FirstChar", firstChar);
	}

	public void setLastChar(PjNumber lastChar)
	{
		set("LastChar", lastChar);
	}
}
