package com.etymon.pj.object;

import java.io.IOException;
import java.io.OutputStream;

/** Part of the PJ PDF library stand-in: an indirect reference to the object of that number. */
public class PjReference extends PjObject
{
	private static final long serialVersionUID = 1L;
	private final PjNumber objNumber;

	public PjReference(PjNumber objNumber)
	{
		this.objNumber = objNumber;
	}

	public PjNumber getObjNumber()
	{
		return objNumber;
	}

	public void writePdf(OutputStream out) throws IOException
	{
		write(out, objNumber.getInt() + " 0 R");
	}
}
