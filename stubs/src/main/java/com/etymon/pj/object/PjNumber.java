package com.etymon.pj.object;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;

/** Part of the PJ PDF library stand-in: a PDF number, integer or real. */
public class PjNumber extends PjObject
{
	private static final long serialVersionUID = 1L;
	private final float value;

	public PjNumber(float value)
	{
		this.value = value;
	}

	public int getInt()
	{
		return (int) value;
	}

	public float getFloat()
	{
		return value;
	}

	public void writePdf(OutputStream out) throws IOException
	{
		write(out, value == (int) value ? Integer.toString((int) value)
				: new BigDecimal(Float.toString(value)).stripTrailingZeros().toPlainString());
	}
}
