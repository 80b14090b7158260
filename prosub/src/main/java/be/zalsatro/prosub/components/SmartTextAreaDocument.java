package be.zalsatro.prosub.components;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * <p>A document model for SmartTextarea that can be used to constrain
 * the size of the text it holds. The number of characters and/or the number of lines
 * can be specified to constrain the size; a maximum number of characters per line
 * can be stored as well.</p>
 * <p>Constraints can be changed after the model has been build by setting any of the three
 * availabe properties to a new value.</p>
 */
public class SmartTextAreaDocument extends PlainDocument {

	/** No limit constant */
	public static final int NO_LIMIT = -1;

	private static final String LN_SEP  = "\n";

	/** The maxiumum number of characters allowed */
	private int maxChars = NO_LIMIT;

	/** The maximum number of lines allowed */
	private int maxLines = NO_LIMIT;

	/** The maximum number of characters per line allowed */
	private int maxCharsPerLine = NO_LIMIT;

	/** The number of lines */
	@SuppressWarnings("unused")
	private int lines = 1;

	/**
	 * Constructor
	 *
	 * @param maxChars Maximum number of characters.
	 * @param maxLines Maximum number of lines.
	 * @param maxCharsPerLine Maximum number of characters per line.
	 */
	public SmartTextAreaDocument(int maxChars, int maxLines, int maxCharsPerLine) {

		this.maxChars = maxChars;
		// Only 0 is raised to 1. The setters below store any value without this adjustment.
		if (maxLines == 0) ++maxLines; // max lines shall at least be one
		this.maxLines = maxLines;
		this.maxCharsPerLine = maxCharsPerLine;
	}

	/**
	 * Constructor
	 *
	 * @param maxChars Maximum number of characters.
	 */
	public SmartTextAreaDocument(int maxChars) {
		// Only the character count is limited; lines and characters per line are left at NO_LIMIT.
		this(maxChars, NO_LIMIT, NO_LIMIT);
	}

	/**
	 * Constructor
	 *
	 * @param maxChars Maximum number of characters.
	 * @param maxLines Maximum number of lines.
	 */
	public SmartTextAreaDocument(int maxChars, int maxLines) {
		this(maxChars, maxLines, NO_LIMIT);
	}

	/**
	 * Inserts the given string unless the resulting document would exceed
	 * the maximum number of characters or lines; in that case a beep is given.
	 *
	 * @param offs The offset into the document to insert the content &gt;= 0.
	 *             All positions that track change at or after the given location
	 *             will move.
	 * @param text The string to insert.
	 * @param attr The attributes to associate with the inserted content. This
	 *             may be null if there are no attributes.
	 * @exception BadLocationException  the given insert position is not a valid
	 *                                  position within the document
	 */
	public void insertString(int offs, String text, AttributeSet attr) throws BadLocationException {

		// compare chars currently in document and chars of given text string
		// with maxChars if field maxChars is enabled
		if (maxChars != NO_LIMIT && (getLength() + text.length() > maxChars)) {

			// The whole insert is rejected rather than truncated. With maxChars 10 and 8
			// characters present, pasting 3 beeps and inserts nothing.
			Toolkit.getDefaultToolkit().beep();

		} else {

			// count the lines of the text that would result from the insert
			String dummy = String.valueOf(getText(0, getLength())).concat(String.valueOf(text));
			// The text is appended at the end rather than at offs, and the newline count is the
			// same either way. Lines are newlines plus one, so an empty document has one line, and
			// "a\nb" plus "\n" gives 3.
			int nbrnewlines = nbrOfNewLineString(dummy); ++nbrnewlines;

			// compare lines currently in document and lines of given text string
			// with maxLines if field maxLines is enabled

			if (maxLines != NO_LIMIT && (nbrnewlines > maxLines)) {

				// A rejected insert leaves the document unchanged. The beep is the only feedback,
				// and no exception is thrown.
				Toolkit.getDefaultToolkit().beep();

			} else {

				super.insertString(offs, text, attr);
			}
		}
	}

	/**
	 * Count the number of new lines in the given string.
	 *
	 * @param text Text to scan.
	 * @return Integer with number of newlines.
	 */
	private int nbrOfNewLineString(String text) {

		int result = 0;

		for (int i = 0;i < text.length();++i) {

			// '\r' and '\n' are counted separately, so a "\r\n" pair counts as two line breaks.
			if (text.substring(i, i+1).equals(SmartTextAreaDocument.LN_SEP) || text.substring(i, i+1).equals("\r")) {

				++result;
			}
		}

		return result;
	}

	/**
	 * Sets the maximum allowable number of characters in the document.
	 *
	 * @param maxChars The new maximum number of characters allowed.
	 */
	public void setMaxChars(int maxChars) {

		// New limits apply only to later inserts; text already present is not trimmed.
		this.maxChars = maxChars;
	}

	/**
	 * Sets the maximum allowable number of lines in the document.
	 *
	 * @param maxLines The new maximum number of lines allowed.
	 */
	public void setMaxLines(int maxLines) {

		this.maxLines = maxLines;
	}

	/**
	 * Sets the maximum allowable number of characters per line in the document.
	 *
	 * @param maxCharsPerLine The new maximum number of characters per line allowed.
	 */
	public void setMaxCharsPerLine(int maxCharsPerLine) {

		this.maxCharsPerLine = maxCharsPerLine;
	}

	/**
	 * Returns the maximum allowable number of characters in the document.
	 *
	 * @return Integer with max number of allowed characters.
	 */
	public int getMaxChars() {

		return maxChars;
	}

	/**
	 * Returns the maximum allowable number of lines in the document.
	 *
	 * @return Integer with max number of allowed lines.
	 */
	public int getMaxLines() {

		return maxLines;
	}

	/**
	 * Returns the maximum allowable number of characters per line in the document.
	 *
	 * @return Integer with max number of allowed characters per line.
	 */
	public int getMaxCharsPerLine() {

		return maxCharsPerLine;
	}
}
