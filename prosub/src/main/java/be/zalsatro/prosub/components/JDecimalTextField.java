package be.zalsatro.prosub.components;

import be.zalsatro.prosub.managers.HelpManager;

import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.DateFormat;
import java.text.Format;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;

/**
 * Text field that displays formatted integer, decimal, currency, percent, date or time values
 * according to a Locale, backed by a {@code FormattedDocument} that validates the edited text.
 * When the focus enters a {@code JDecimalTextField} the displayed value gets
 * selected in its entirety to facilitate check operations ...
 */

public class JDecimalTextField extends JTextField implements DocumentListener, LabelledField, FocusListener {	
	/** Constant for identifying an integer type of data. */
	public static final int FMT_INTEGER = 0;

	/** Constant for identifying a decimal type of data. */
	public static final int FMT_DECIMAL = 1;

	/** Constant for identifying a currency type of data. */
	public static final int FMT_CURRENCY = 2;

	/** Constant for identifying a percent type of data. */
	public static final int FMT_PERCENT = 3;

	/** Constant for identifying a date type of data. */
	public static final int FMT_DATE = 4;

	/** Constant for identifying a time type of data. */
	public static final int FMT_TIME = 5;

	/** Constant used to specify a <b>null</b> maximum value to this field. */
	public static final double FMT_NO_MAX_VALUE = 0;
	
	/** Default maximum length for a FMT_DATE formatted field. */
	private static final int FMT_DATE_MAXLENGTH = 10;

	/** Default maximum length for a FMT_TIME formatted field. */
	private static final int FMT_TIME_MAXLENGTH = 8;
	
	/** Default null value (0.0). */
	private static final Double DEFAULT_NULL_VALUE = new Double(0.0);

	/** Format type of this text field. */
	private int formatType;

	/** Format used for this text field. */
	private Format format;

	/** Locale used for this text field. */
	private Locale locale;

	/** The Document object associated to this text field. */
	private FormattedDocument document;

	/** A vector containing all ChangeListeners added to this text field. */
	private Vector changeListeners;

	/** A String object holding the old value for this text field. */
	private String oldValue;

	/** added for the check, the maximum value to base the control on */
	private double maxValue = FMT_NO_MAX_VALUE;

	/** added for the check, the label to display **/
	private JLabel label = null;

	/**
	 * Creates a new JDecimalTextField with its corresponding FormattedDocument (so we can intercept any
	 * chagnes in the Document) initialized with the specified format Locale, value, maximum length and
	 * maximum value.
	 */
	public JDecimalTextField(int fmtType, Locale loc, double value, int maxlength, DocumentListener dl, double maxVal) {
		formatType = fmtType;
		locale = loc;

		// getFormatter reads formatType and locale, so both must be set first. The document shares
		// this same Format object.
		format = getFormatter();
		// Date and time fields ignore the caller's length. 10 is the length of "dd/MM/yyyy".
		switch(fmtType) {
		case JDecimalTextField.FMT_DATE: maxlength = FMT_DATE_MAXLENGTH;
										 break;
		case JDecimalTextField.FMT_TIME: maxlength = FMT_TIME_MAXLENGTH;
										 break;
		default:
		}
		document = new FormattedDocument(format, locale, maxlength);
		document.addDocumentListener(this);
		// added for the check - if maxVal is FMT_NO_MAX_VALUE then the value is ignored
		this.maxValue = maxVal;
		// FMT_NO_MAX_VALUE (0) disables the bound both here and in the document.
		document.setMaxValue(this.maxValue);
		// end of added for the check
		if (dl != null) {
			document.addDocumentListener(dl);
		}
		setDocument(document);
		if (maxlength != -1) {
			setColumns(maxlength);
		}
		// The maximum size is held at the preferred size so layouts do not stretch the field.
		setMaximumSize(getPreferredSize());
		// setValue fires document events that iterate changeListeners, so the vector must exist
		// first.
		changeListeners = new Vector();
		setValue(value); oldValue = getText();
		this.addFocusListener(this);
	}

	/** Creates a new JDecimalTextField initialized with the specified format, Locale, value, maximum length and document listener. */
	public JDecimalTextField(int fmtType, Locale loc, double value, int maxlength, DocumentListener dl) {
		this(fmtType, loc, value, maxlength, dl, FMT_NO_MAX_VALUE);
	}

	/** Creates a new JDecimalTextField initialized with the specified format, Locale, value and maximum length. */
	public JDecimalTextField(int fmtType, Locale loc, double value, int maxlength) {
		this(fmtType, loc, value, maxlength, null, FMT_NO_MAX_VALUE);
	}

	/** Creates a new JDecimalTextField initialized with the specified format, Locale and value. */
	public JDecimalTextField(int fmtType, Locale loc, double value) {
		this(fmtType, loc, value, -1, null, FMT_NO_MAX_VALUE);
	}

	/** Creates a new JDecimalTextField initialized with the specified format and Locale. */
	public JDecimalTextField(int fmtType, Locale loc) {
		this(fmtType, loc, 0.0, -1, null, FMT_NO_MAX_VALUE);
	}

	/** Creates a new JDecimalTextField initialized with the specified format. */
	public JDecimalTextField(int fmtType) {
		this(fmtType, Locale.getDefault(), 0.0, -1, null, FMT_NO_MAX_VALUE);
	}

	/** Creates a new decimal JDecimalTextField for the default Locale. */
	public JDecimalTextField() {
		this(FMT_DECIMAL, Locale.getDefault(), 0.0, -1, null, FMT_NO_MAX_VALUE);
	}

	/** Creates a new JDecimalTextField initialized with the specified format and maximum length. */
	public JDecimalTextField(int fmtType, int maxlength) {
		this(fmtType, Locale.getDefault(), 0.0, maxlength, null, FMT_NO_MAX_VALUE);
	}

	/** Creates a new JDecimalTextField initialized with the specified format and value. */
	public JDecimalTextField(int fmtType, double value) {
		this(fmtType, Locale.getDefault(), value, -1, null, FMT_NO_MAX_VALUE);
	}

	/** Creates a new JDecimalTextField initialized with the specified format and document listener. */
	public JDecimalTextField(int fmtType, DocumentListener dl) {
		this(fmtType, Locale.getDefault(), 0.0, -1, dl, FMT_NO_MAX_VALUE);
	}

	/** Creates a new JDecimalTextField initialized with the specified format, Locale, date value and document listener. */
	public JDecimalTextField(final int fmtType, final Locale loc, final java.util.Date value, final DocumentListener dl) {
		// The date is passed as epoch milliseconds. A null date throws NullPointerException.
		this(fmtType, loc, value.getTime(), -1, dl, FMT_NO_MAX_VALUE);
	}

	/** Gets the format for this text field. */
	private Format getFormatter() {
		Format fmt = null;
		switch (formatType) {
		case FMT_INTEGER:
			fmt = NumberFormat.getNumberInstance(locale);
			((NumberFormat) fmt).setMaximumFractionDigits(0);
		break;
		case FMT_DECIMAL:
			fmt = NumberFormat.getNumberInstance(locale);
			((NumberFormat) fmt).setMaximumFractionDigits(6);
		break;
		case FMT_CURRENCY:
			// The currency format is a plain number format with no fraction digits and no currency
			// symbol.
			fmt = NumberFormat.getNumberInstance(locale);
			((NumberFormat) fmt).setMaximumFractionDigits(0);
		break;
		case FMT_PERCENT:
			fmt = NumberFormat.getNumberInstance(locale);
			((NumberFormat) fmt).setMaximumFractionDigits(2);
		break;
		case FMT_DATE:
			// The default-locale pattern decides only the order of day, month and year. The field
			// always uses two-digit day and month, a four-digit year and '/'. For example,
			// "M/d/yy" gives d=2, M=0, y=4, so the pattern becomes "MM/dd/yyyy".
			SimpleDateFormat sdf = new SimpleDateFormat();
			String pat = sdf.toPattern();
			int d = pat.indexOf('d');
			int m = pat.indexOf('M');
			int y = pat.indexOf('y');
			String datePattern = "";
			if (d <= m) {
				if (m <= y){
					datePattern = "dd/MM/yyyy";
				} else if (d <= y) {
					datePattern = "dd/yyyy/MM";
				} else {
					datePattern = "yyyy/dd/MM";
				}
			} else {
				if (d <= y){
					datePattern = "MM/dd/yyyy";
				} else if (m <= y) {
					datePattern = "MM/yyyy/dd";
				} else {
					datePattern = "yyyy/MM/dd";
				}
			}
			sdf.applyPattern(datePattern);
			fmt = sdf;
		break;
		case FMT_TIME:
			// Unlike the date case, the time format uses this field's locale.
			fmt = DateFormat.getTimeInstance(DateFormat.MEDIUM, locale);
		break;
		}
		return fmt;
	}

	/**
	 * Gets the value parsed from the currently displayed field.
	 * 
	 * @return the value from the currently loaded document. 0.0 if the value can't be parsed.
	 */
	public double getValue() {
		// On a parse failure the method beeps and returns 0.0.
		double retVal = 0.0;
		switch(formatType) {
		case FMT_INTEGER:
		case FMT_DECIMAL:
		case FMT_CURRENCY:
		case FMT_PERCENT:
			try {
				retVal = ((NumberFormat) format).parse(getText()).doubleValue();
				// Percent text holds the percentage itself, so "12.5" reads back as 0.125.
				if (formatType == FMT_PERCENT) {
					retVal /= 100;
				}
			} catch (java.text.ParseException e) {
				Toolkit.getDefaultToolkit().beep();
				System.err.println("getValue: could not parse: " + getText());
			}
		break;
		case FMT_DATE:
		case FMT_TIME:
			try {
				// Dates and times come back as epoch milliseconds.
				retVal = ((DateFormat) format).parse(getText()).getTime();
			} catch (java.text.ParseException e) {
				Toolkit.getDefaultToolkit().beep();
				System.err.println("getValue: could not parse: " + getText());
			}
		}
		return retVal;
	}

	/** Sets a value to this text field. */
	public void setValue(double value) {
		switch (this.formatType) {
		case JDecimalTextField.FMT_INTEGER:
		case JDecimalTextField.FMT_DECIMAL:
		case JDecimalTextField.FMT_CURRENCY:
		case JDecimalTextField.FMT_PERCENT:
			// A percent value is given as a fraction and displayed as the percentage itself.
			if (this.formatType == FMT_PERCENT) {
				value *= 100;
			}
			// added for the check, if the max value is not FMT_NO_MAX_VALUE then check
			if (this.maxValue != FMT_NO_MAX_VALUE && value > this.maxValue) {
				// if the value is larger than the max, set the max
				value = maxValue;
			}
			// end of added for the check
			document.setCheckMode(false);
			// Checking is off so the formatted value skips max-length truncation, and the removal
			// leaves "" instead of "0".
			try {
				this.document.remove(0, this.document.getLength());
				// Any value over maxValue has already been clamped to maxValue.
				this.document.insertString(0, ((NumberFormat) this.format).format(value), null);
			} catch (javax.swing.text.BadLocationException e) {
				e.printStackTrace();
			}
			document.setCheckMode(true);
		break;
		case JDecimalTextField.FMT_DATE:
		case JDecimalTextField.FMT_TIME:
			try {
				// Check mode stays on, so date text goes through the date filtering of
				// FormattedDocument.
				this.document.remove(0, this.document.getLength());
				this.document.insertString(0, ((DateFormat) this.format).format(new java.util.Date((long) value)), null);
			} catch (javax.swing.text.BadLocationException e) {
				e.printStackTrace();
			}
		break;
		default:
		}
	}

	/** Overrides setText in order to throw an exception. */
	public void setText(final String txt) {
		// All content must go through setValue so that formatting and the maximum value apply.
		throw new RuntimeException("setText method call on JDecimalTextField not allowed ! Use setValue method instead.");
	}

	/** Sets the maximum number of decimal positions for this text field. */
	public void setMaximumFractionDigits(int dec) {
		// Other types ignore the call. The document holds the same Format object, so its
		// reformatting uses the new digit count too.
		if (formatType == FMT_DECIMAL) {
			((NumberFormat) format).setMaximumFractionDigits(dec);
		}
	}

	/** Adds a ChangeListener to this text field. */
	public void addChangeListener(ChangeListener cl) {
		// Duplicates are kept, and each registration is notified separately.
		changeListeners.addElement(cl);
	}

	/** Removes a ChangeListener from this text field. */
	public void removeChangeListener(ChangeListener cl) {
		changeListeners.removeElement(cl);
	}

	/** Notifies the change listeners with a String representing the old and the new value. */
	private void notifyChangeListeners(final String oldValue, final String newValue) {
		Enumeration e = changeListeners.elements();
		while (e.hasMoreElements()) {
			ChangeListener cl = (ChangeListener) e.nextElement();
			cl.valueChanged(oldValue, newValue);
		}
	}

	/**
	 * Invoked when a content change has occurred on the corresponding document. Does nothing in this
	 * implementation ...
	 */
	public void changedUpdate(DocumentEvent e) { /* does nothing */
	}

	/**
	 * Invoked when the document's content has been inserted into. Notifies any
	 * {@code ChangeListeners}.
	 */
	public void insertUpdate(final DocumentEvent UNUSED_e) {
		String newValue = getText();
		notifyChangeListeners(oldValue, newValue);
		oldValue = newValue;
	}

	/**
	 * Invoked when a portion of the document's content has been removed. Notifies any
	 * {@code ChangeListeners}.
	 */
	public void removeUpdate(final DocumentEvent UNUSED_e) {
		// FormattedDocument replaces the whole content, so one edit produces a removal
		// notification to "" and then an insertion notification from "".
		String newValue = getText();
		notifyChangeListeners(oldValue, newValue);
		oldValue = newValue;
	}

	/** added for the check new method getLabel */
	public JLabel getLabel() {
		return this.label;
	}

	/** added for the check new method setLabel */
	public void setLabel(final JLabel l) {
		this.label = l;
		// The label gets the help id of this field.
		HelpManager.associateHelp(this.label, HelpManager.getHelpId(this));
	}

	/** added for the check - new method to set the maximum value for the field */
	public void setMaxValue(final double maxVal) {
		this.maxValue = maxVal;
		this.document.setMaxValue(this.maxValue);
	}

	/** selects everything on the field when the focus is gained */
	public void focusGained(final FocusEvent UNUSED_e) {
		// With everything selected, typing replaces the whole value.
		this.selectAll();
	}

	/** Does nothing; required by FocusListener. */
	public void focusLost(final FocusEvent UNUSED_e) {}
}
