package be.zalsatro.prosub.components.calendar;

import java.awt.Color;
import java.util.Calendar;

/**
 * Interface with all build-in calendar values.
 */

public interface CalendarControl {

	/** Calendar background color */
	public Color getBgColor();

	/** Calendar foreground color */
	public Color getFgColor();

	/** Calendar title background color */
	public Color getTitleBgColor();

	/** Calendar title foreground color */
	public Color getTitleFgColor();

	/** Calendar 'today' background color */
	public Color getTodayBgColor();

	/** Calendar 'today' foreground color */
	public Color getTodayFgColor();

	/**
	 * Get day names.
	 *
	 * @param day Day index.
	 * @return Name of the day.
	 */
	public String getDayNames(int day);

	/**
	 * Get month names.
	 *
	 * @param month Month index.
	 * @return Name of the month.
	 */
	public String getMonthNames(int month);

	/**
	 * Get number of days in month.
	 *
	 * @return Integer with number of days in month.
	 */
	public int getNumberOfDaysInMonth();

	/**
	 * Get normalized first day of month.
	 *
	 * @return Integer with normalized first day.
	 */
	public int getNormalizedFirstDayOfMonth();

	/**
	 * Get calendar object.
	 *
	 * @return Calendar object.
	 */
	public Calendar getCalendar();

	/**
	 * Add a date change listener.
	 *
	 * @param dcl DateChangeListener.
	 */
	public void addDateChangeListener(DateChangeListener dcl);
}
