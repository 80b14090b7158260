package be.zalsatro.prosub.components.calendar;

import java.util.EventListener;

/** Told when the date of a calendar control changes. */
public interface DateChangeListener extends EventListener
{
	public void dateChanged(DateChangeEvent e);
}
