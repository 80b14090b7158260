/*
 * Message-only PdfException subtype, so catching PdfException also catches it.
 */
package be.zalsatro.prosub.pdf.intelligent.exception;

public class StringTooLongException extends PdfException
{
	public StringTooLongException (String text)
	{ super (text); }
}
