package be.zalsatro.prosub.components;

import java.awt.Toolkit;
import java.text.DateFormat;
import java.text.DecimalFormatSymbols;
import java.text.Format;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Plain document that validates and reformats its content according to a number or date
 * {@code Format} and a {@code Locale}, optionally limited to a maximum number of characters and a
 * maximum value.
 */

public class FormattedDocument extends PlainDocument {
	/** Constant for identifying a number related format or document type. */
	private static final int FMTDOC_NUMBER = 0;

	/** Constant for identifying a date/time format or document type. */
	private static final int FMTDOC_DATE = 1;
	
	/**
	 * The only separator accepted in date text. The date patterns built by JDecimalTextField use
	 * the same character.
	 */
	private static final char FMTDOC_DATE_SEP = '/';

	/** The format type (number or date) for this document. */
	private int fmtType;

	/** The format used to initialize the document. */
	private Format format;

	/** The locale used to initialize the document. */
	private Locale locale;

	/** The maximum character size for this document. */
	private int maxCharacters;

	/** The maximum value for this document. */
	private double maxValue;

	/** Decimal separator for this document's locale. */
	private char decSep;

	/** Thousand separator for this document's locale. */
	private char thoSep;

	/** Boolean indicating wether validation should be performed or not. */
	private boolean check = true;

	/**
	 * Creates a new FormattedDocument and initializes it with the specified Format, Locale, maximum
	 * number of characters and maximum value type.
	 */
	public FormattedDocument(Format fmt, Locale loc, int maxChars, double maxVal) {
		// maxChars -1 means no length limit, and maxVal 0 means no maximum value. A Format that is
		// neither a NumberFormat nor a DateFormat leaves fmtType at its default 0, which selects
		// the number handling.
		format = fmt;
		locale = loc;
		maxCharacters = maxChars;
		maxValue = maxVal;
		if (fmt instanceof NumberFormat) {
			fmtType = FMTDOC_NUMBER;
		} else if (fmt instanceof DateFormat) {
			fmtType = FMTDOC_DATE;
		}
		// The separators come from the locale even for date formats. Only the number branch uses
		// them. With Locale.US, decSep is '.' and thoSep is ','.
		DecimalFormatSymbols ds = new DecimalFormatSymbols(locale);
		decSep = ds.getDecimalSeparator();
		thoSep = ds.getGroupingSeparator();
	}

	/** Creates a new FormattedDocument and initializes it with the specified Format, Locale and maximum number of characters. */
	public FormattedDocument(Format fmt, Locale loc, int maxChars) {
		this(fmt, loc, maxChars, 0);
	}

	/** Creates a new FormattedDocument and initializes it with the specified Format and Locale. */
	public FormattedDocument(Format fmt, Locale loc) {
		this(fmt, loc, -1, 0);
	}

	/** Creates a new FormattedDocument and initializes it with the specified Format object. */
	public FormattedDocument(Format fmt) {
		this(fmt, Locale.getDefault(), -1, 0);
	}

	/** Gets the Format object used for this constructor. */
	public Format getFormat() {
		return format;
	}

	/** Gets the Locale object used for this constructor. */
	public Locale getLocale() {
		return locale;
	}

	/** Gets the maximum length for this document. */
	public int getMaxLength() {
		return maxCharacters;
	}

	/**
	 * Overrides the inherited method to insert a string into this document following the specified
	 * document suntax.
	 * 
	 * @param offs
	 *            The initial offset within the document
	 * @param str
	 *            The string to insert
	 * @param attrs
	 *            The attributes to associate with the inserted content
	 * @exception BadLocationException
	 *                if the offset given is invalid in the current view
	 * 
	 * @see javax.swing.text.Document
	 */
	public void insertString(int offs, String str, AttributeSet attrs) throws BadLocationException {
		// With checking off, text goes in unfiltered and unformatted. setValue relies on this to
		// load a value it has already formatted.
		if (!check) { // if check is off, act as if it wasnt there,
			super.insertString(offs, str, attrs); // simply call the method above
			return;
		}
		// Get existing document text
		String currentText = getText(0, getLength());

		// Comput resulting text
		String beforeOffset = currentText.substring(0, offs);
		String afterOffset = currentText.substring(offs, currentText.length());
		String proposedResult = beforeOffset + str + afterOffset;

		// Number mode re-parses and re-formats the whole proposed text, then replaces the entire
		// content with the result.
		if (fmtType == FMTDOC_NUMBER) {
			try {
				// The length limit counts digits, sign and decimal separator but not grouping
				// separators.
				int nbrChar = countChar(proposedResult);
				if (nbrChar == 0) {
					proposedResult = "0";
				}
				// Truncation keeps maxCharacters characters plus one for each grouping separator.
				// For example, with maxCharacters 4 and US text "12,3456": nbrChar is 6, there is
				// 1 separator, so the text is cut to "12,34" and then reformatted as "1,234".
				if (maxCharacters != -1 && nbrChar > maxCharacters) {
					proposedResult = proposedResult.substring(0, (maxCharacters + nbrOfThousandSep(proposedResult)));
				}
				// parseObject throws ParseException only when no number can be read at the start.
				// Trailing characters are dropped, so "12a" becomes "12".
				String fmtNbr = format.format(format.parseObject(proposedResult));
				double val = ((NumberFormat) format).parse(fmtNbr).doubleValue();
				// Formatting drops a trailing decimal separator. It is re-appended so the user can
				// type "12." before the fraction digits. proposedResult is never empty here,
				// because an empty text was replaced by "0".
				if (((NumberFormat) format).getMaximumFractionDigits() > 0 && proposedResult.charAt(proposedResult.length() - 1) == decSep
						&& fmtNbr.indexOf(decSep) < 0) {
					fmtNbr += new Character(decSep).toString();
				}
				// A maxValue of 0 disables the bound. A value over the bound beeps and leaves the
				// content unchanged.
				if (maxValue != 0 && !(val <= maxValue)) {
					Toolkit.getDefaultToolkit().beep();
				} else {
					// The content is replaced through super methods so the overridden remove is
					// not re-entered. Document listeners see a removal to "" followed by an
					// insertion.
					super.remove(0, getLength());
					super.insertString(0, fmtNbr, attrs);
				}
			} catch (ParseException e) {
				Toolkit.getDefaultToolkit().beep();
			}
		} else if (fmtType == FMTDOC_DATE) {
			// Date mode first drops every character that is neither a digit nor '/', beeping once
			// per dropped character.
			char source[] = str.toCharArray(); // insure that the inserted string is only
			char result[] = new char[source.length]; // composed of digits or FMTDOC_DATE_SEP
			int j = 0;
			for (int i = 0; i < result.length; i++) {
				if (Character.isDigit(source[i]) || source[i] == FMTDOC_DATE_SEP) {
					result[j++] = source[i];
				} else {
					Toolkit.getDefaultToolkit().beep();
				}
			}
			proposedResult = beforeOffset + new String(result, 0, j) + afterOffset;
			if (maxCharacters != -1 && proposedResult.length() > maxCharacters) {
				proposedResult = proposedResult.substring(0, maxCharacters);
			}
			// effectively insert string if proposed result is valid
			if (isValidDateExcerpt(proposedResult)) {
				String fmtNbr = proposedResult;
				// The text is parsed and reformatted only once it reaches the full length. If
				// parsing fails, the unparsed text is still inserted after the beep.
				if (proposedResult.length() == maxCharacters) {
					try {
						fmtNbr = format.format(format.parseObject(proposedResult));
					} catch (ParseException e) {
						System.err.println("insertString: could not parse: " + proposedResult);
						Toolkit.getDefaultToolkit().beep();
					}
				}
				super.remove(0, getLength());
				super.insertString(0, fmtNbr, attrs);
			}
		}
	}

	/**
	 * Overrides the inherited method to remove a string from this document accordingly to the specified
	 * document syntax.
	 * 
	 * @param offs
	 *            The offset of region
	 * @param len
	 *            The length of the region
	 * @exception BadLocationException
	 *                Some portion of the removal range was not a valid part of the document.
	 *                The location in the exception is the first bad position encountered.
	 */
	public void remove(int offs, int len) throws BadLocationException {
		// Get existing document text
		String currentText = getText(0, getLength());

		// Compute resulting text
		String beforeOffset = currentText.substring(0, offs);
		String afterOffset = currentText.substring(len + offs, currentText.length());
		String proposedResult = beforeOffset + afterOffset;
		if (fmtType == FMTDOC_NUMBER) {
			try {
				// The remaining text is reformatted. If it is non-empty but cannot be parsed, for
				// example "-", the removal is ignored.
				String fmtNbr = format.format(format.parseObject(proposedResult));
				super.remove(0, getLength());
				super.insertString(0, fmtNbr, null);
			} catch (ParseException e) { // an emptied field is reset to "0" (or "" when check is off)
				if (proposedResult.trim().equals("")) {
					String fmtNbr = (check) ? "0" : "";
					super.remove(0, getLength());
					super.insertString(0, fmtNbr, null);
				}
			}
		} else if (fmtType == FMTDOC_DATE) {
			// A non-empty date remainder is applied only if it still fits the date layout;
			// otherwise the removal is ignored.
			if (proposedResult.length() != 0) {
				if (isValidDateExcerpt(proposedResult)) {
					String fmtNbr = proposedResult;
					super.remove(0, getLength());
					super.insertString(0, fmtNbr, null);
				}
			} else {
				super.remove(offs, len);
			}
		}
	}

	/** Verifies wether a string is a valid date excerpt or not. */
	private boolean isValidDateExcerpt(final String s) {
		// Only positions 0 through 9 are checked, and only as far as the string
		// reaches. A prefix such as "01/" therefore passes.
		char source[] = s.toCharArray(); // insure that the string is only composed of digits
		for (int i = 0; i < source.length; i++) { // and FMTDOC_DATE_SEP, e.g. "01/02/1997"
			switch (i) {
				case 0:
				case 1:
				case 3:
				case 4:
				case 6:
				case 7:
				case 8:
				case 9:
					if (!Character.isDigit(source[i])) {
						return false;
					}
				break;
				case 2:
				case 5:
					if (source[i] != FMTDOC_DATE_SEP){ 
						return false;
					}
				break;
				default :
			}
		}
		return true;
	}

	/**
	 * Sets the maximum value to the this Document object.
	 * 
	 * @param maxVal
	 *            The maximum double to associate or the special value FMT_NO_MAX_VALUE in order
	 *            to remove any reference to a maximum value
	 */
	public void setMaxValue(double maxVal) {
		// 0 (JDecimalTextField.FMT_NO_MAX_VALUE) removes the bound checked in insertString.
		maxValue = maxVal;
	}

	/**
	 * Sets the check mode for this document ...
	 * 
	 * @param chkmode
	 *            A boolean flag of either false or true
	 */
	public void setCheckMode(boolean chkmode) {
		// While false, insertString bypasses validation, and an emptied number document becomes ""
		// instead of "0".
		check = chkmode;
	}

	/**
	 * Gets the check mode for this document ...
	 * 
	 * @return chkflag A boolean flag of either false or true
	 */
	public boolean getCheckMode() {
		return check;
	}

	/** Counts the characters of a string, thousand separators excluded. */
	private int countChar(String str) {
		// For example, with US separators "1,234" counts 4.
		int result = str.length();
		for (int i = 0; i < str.length(); i++) {
			if (str.charAt(i) == thoSep) {
				--result;
			}
		}
		return result;
	}

	/**
	 * Used to widen the truncation index so that grouping separators do not use up the character
	 * limit.
	 */
	private int nbrOfThousandSep(String str) {
		int result = 0;
		for (int i = 0; i < str.length(); i++) {
			if (str.charAt(i) == thoSep) {
				++result;
			}
		}
		return result;
	}
}
