package be.zalsatro.prosub.components;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;

/**
 * A document that refuses any insertion that would make its text longer than the maximum
 * length (a maximum of -1 means no limit).
 */
public class LimitedStyledDocument extends DefaultStyledDocument
{
	private final int maxLength;

	public LimitedStyledDocument(int maxLength)
	{
		this.maxLength = maxLength;
	}

	/** Whether the text may be inserted; the refused text gives a beep. */
	protected boolean accepts(String str)
	{
		return maxLength == -1 || getLength() + str.length() <= maxLength;
	}

	public void insertString(int offset, String str, AttributeSet a) throws BadLocationException
	{
		if (str == null)
			return;
		if (accepts(str))
			super.insertString(offset, str, a);
		else
			Toolkit.getDefaultToolkit().beep();
	}
}
