package be.zalsatro.prosub.pdf.custom.exception;

import be.zalsatro.prosub.pdf.intelligent.exception.PdfException;

/**
 * Thrown by Parameters when the rectangle corners are not ordered; Parameters catches it and
 * prints it.
 */
public class InvalidParametersException extends PdfException {
	
	/**
	 * Redefinition of the PdfException exception type.
	 *
	 * @param message : the string to print in the console when relevant
	 * @see PdfException(String message)
	 */
	public InvalidParametersException( String message ){
		super(message);
	}
}
