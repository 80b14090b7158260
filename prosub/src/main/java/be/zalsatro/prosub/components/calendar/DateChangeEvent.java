package be.zalsatro.prosub.components.calendar;

import java.util.Date;
import java.util.EventObject;

/** The date of a calendar control changed; the new date may be null. */
public class DateChangeEvent extends EventObject
{
	private static final long serialVersionUID = 1L;
	private final Date date;

	public DateChangeEvent(Object source, Date date)
	{
		super(source);
		this.date = date;
	}

	public Date getDate()
	{
		return date;
	}
}
