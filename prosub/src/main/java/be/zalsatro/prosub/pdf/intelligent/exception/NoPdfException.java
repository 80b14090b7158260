/*
 * Another message-only PdfException subtype that callers can catch apart from its siblings.
 */
package be.zalsatro.prosub.pdf.intelligent.exception;

public class NoPdfException extends PdfException
{
	
	public NoPdfException (String text)
	{ super (text); }
}
