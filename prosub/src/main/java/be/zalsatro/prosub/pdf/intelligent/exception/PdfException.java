/*
 * Root checked exception for this package, carrying only a message text.
 */
package be.zalsatro.prosub.pdf.intelligent.exception;

public class PdfException extends Exception
{
	public PdfException (String text)
	{ super (text); }
}
