package com.etymon.pj.exception;

/** Stand-in for the PJ PDF library's exception for an object that is not what the PDF needs there. */
public class InvalidPdfObjectException extends PjException
{
	private static final long serialVersionUID = 1L;

	public InvalidPdfObjectException(String message)
	{
		super(message);
	}
}
