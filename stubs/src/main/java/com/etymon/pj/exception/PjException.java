package com.etymon.pj.exception;

/** Stand-in for the PJ PDF library's base exception: a PDF could not be read or built. */
public class PjException extends Exception
{
	private static final long serialVersionUID = 1L;

	public PjException(String message)
	{
		super(message);
	}
}
