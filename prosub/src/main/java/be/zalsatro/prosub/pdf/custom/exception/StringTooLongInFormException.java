package be.zalsatro.prosub.pdf.custom.exception;

import be.zalsatro.prosub.forms.ProposalForm;
import be.zalsatro.prosub.pdf.intelligent.exception.StringTooLongException;

/**
 * Carries the form, text and field name that caused the overflow. The constructor overwrites the
 * empty-string and null defaults with whatever is passed, null included.
 */
public class StringTooLongInFormException extends StringTooLongException {
	private String text = "";
	private String fieldName = "";
	private ProposalForm form = null;

	/**
	 * Redefinition of the StringTooLongException exception type.
	 * This exception identifies the form, text and fieldName responsible for exception throwing.
	 *
	 * @param message : the string to print in the console when relevant
	 * @param form : the ProposalForm containing data
	 * @param text : the String causing the exception
	 * @param fieldName : the fieldName ( for the ProposalForm specifically ) causing the exception
	 * @see StringTooLongException(String message)
	 */
	public StringTooLongInFormException( String message, ProposalForm form, String text, String fieldName ){
		super(message);
		this.form = form;
		this.text = text;
		this.fieldName = fieldName;
	}

	public ProposalForm getForm(){
		return form;
	}

	public String getText(){
		return text;
	}

	public String getFieldName(){
		return fieldName;
	}
}
