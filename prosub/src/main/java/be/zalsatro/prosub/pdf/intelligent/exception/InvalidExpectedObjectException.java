/*
 * Checked PdfException subtype that carries only a message and adds no fields.
 */
package be.zalsatro.prosub.pdf.intelligent.exception;

public class InvalidExpectedObjectException extends PdfException
{
	
	public InvalidExpectedObjectException (String text)
	{ super (text); }
	
}
