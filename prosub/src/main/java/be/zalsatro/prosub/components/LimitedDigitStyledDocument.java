package be.zalsatro.prosub.components;

/** A LimitedStyledDocument that also refuses anything but the digits 0 to 9. */
public class LimitedDigitStyledDocument extends LimitedStyledDocument
{
	public LimitedDigitStyledDocument(int maxLength)
	{
		super(maxLength);
	}

	protected boolean accepts(String str)
	{
		return str.chars().allMatch(c -> c >= '0' && c <= '9') && super.accepts(str);
	}
}
