/*
 * Keeps one date, shown as text in a field and held in a shared Calendar that also decides which
 * month the popup draws. The typed field, the popup's day buttons and the optional clear button
 * all go through changeDate. changeDate always refreshes the display through setDate but tells the
 * DateChangeListeners only when the date really differs. setDate on its own only updates the
 * display and tells no one. Opening the popup moves the calendar back to the held date before the
 * month is drawn.
 */
package be.zalsatro.prosub.components.calendar;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * A date field: the date as dd/MM/yyyy, typed in or picked from a month calendar that the
 * button opens. With the null-date button the date may also be cleared. Each change is told to
 * the DateChangeListeners.
 */
public class CalendarControlImpl extends JPanel implements CalendarControl
{
	private static final long serialVersionUID = 1L;
	private static final String FORMAT = "dd/MM/yyyy";

	/**
	 * Shared state: the popup's month arrows move it without touching date. setDate and the "..."
	 * button put it back on the held date, except when that date is null.
	 */
	private final Calendar calendar = Calendar.getInstance();
	/**
	 * Holds DateChangeListener objects. changeDate loops over a copy, so a listener may add
	 * another while being told.
	 */
	private final Vector listeners = new Vector();
	private final JTextField field = new JTextField(10);
	private final JPopupMenu popup = new JPopupMenu();
	private final DateFormatSymbols symbols = new DateFormatSymbols();
	private Date date;

	public CalendarControlImpl(boolean showNullDateButton)
	{
		super(new FlowLayout(FlowLayout.LEFT, 2, 0));
		add(field);
		JButton pick = new JButton("...");
		pick.setMargin(new Insets(0, 4, 0, 4));
		pick.addActionListener(e -> {
			if (date != null)
				calendar.setTime(date);
			showMonth();
			popup.show(pick, 0, pick.getHeight());
		});
		add(pick);
		if (showNullDateButton)
		{
			JButton clear = new JButton("X");
			clear.setMargin(new Insets(0, 4, 0, 4));
			clear.addActionListener(e -> changeDate(null));
			add(clear);
		}
		field.addActionListener(e -> parseField());
		field.addFocusListener(new FocusAdapter()
		{
			public void focusLost(FocusEvent e)
			{
				parseField();
			}
		});
		// With a clear button the control starts empty, otherwise on the current moment. Either
		// way no listener is told, because setDate is used.
		setDate(showNullDateButton ? null : new Date());
	}

	/** Takes the typed text; text that is no date puts the current date back. */
	private void parseField()
	{
		String text = field.getText().trim();
		// The component count is above 2 only when the clear button was added (field, "...", "X").
		// Only then does an empty field clear the date. Otherwise the empty text fails to parse
		// and the old date is written back.
		if (text.isEmpty() && getComponentCount() > 2)
		{
			changeDate(null);
			return;
		}
		try
		{
			SimpleDateFormat format = new SimpleDateFormat(FORMAT);
			// Strict parsing refuses a day such as 31 in February instead of rolling it into
			// March. DateFormat.parse(String) reads from the start of the text, so trailing
			// characters after a full date are ignored.
			format.setLenient(false);
			changeDate(format.parse(text));
		}
		catch (ParseException e)
		{
			// Writes the held date's text back over the text that did not parse.
			setDate(date);
		}
	}

	/** Rebuilds the popup for the month of the calendar. */
	private void showMonth()
	{
		// The popup is rebuilt from scratch on each open or month step, so the old month panel
		// must be removed first.
		popup.removeAll();
		JPanel month = new JPanel(new BorderLayout());
		month.setBackground(getBgColor());
		JPanel title = new JPanel(new BorderLayout());
		title.setBackground(getTitleBgColor());
		JButton previous = new JButton("<"), next = new JButton(">");
		previous.addActionListener(e -> {
			// Calendar.add clamps the day of the month, so stepping back from the 31st lands on
			// the last day of the shorter month. Only the view changes; date does not.
			calendar.add(Calendar.MONTH, -1);
			showMonth();
		});
		next.addActionListener(e -> {
			calendar.add(Calendar.MONTH, 1);
			showMonth();
		});
		JLabel name = new JLabel(getMonthNames(calendar.get(Calendar.MONTH)) + " " + calendar.get(Calendar.YEAR), SwingConstants.CENTER);
		name.setForeground(getTitleFgColor());
		title.add(previous, BorderLayout.WEST);
		title.add(name, BorderLayout.CENTER);
		title.add(next, BorderLayout.EAST);
		month.add(title, BorderLayout.NORTH);
		JPanel days = new JPanel(new GridLayout(0, 7));
		days.setBackground(getBgColor());
		for (int d = 0; d < 7; d++)
			days.add(new JLabel(getDayNames(d), SwingConstants.CENTER));
		// Blank cells push day 1 into its weekday column.
		for (int i = 0; i < getNormalizedFirstDayOfMonth(); i++)
			days.add(new JLabel());
		Calendar today = Calendar.getInstance();
		for (int day = 1; day <= getNumberOfDaysInMonth(); day++)
		{
			JButton button = new JButton(Integer.toString(day));
			button.setMargin(new Insets(1, 1, 1, 1));
			// The day of the year of button day is DAY_OF_YEAR - DAY_OF_MONTH + day. For example,
			// with the calendar on 10 February (day 41 of the year), button 1 gives 41 - 10 + 1 =
			// 32, which is 1 February.
			boolean isToday = today.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
					&& today.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR) - calendar.get(Calendar.DAY_OF_MONTH) + day;
			button.setBackground(isToday ? getTodayBgColor() : getBgColor());
			button.setForeground(isToday ? getTodayFgColor() : getFgColor());
			// The lambda needs an effectively final copy of the loop variable.
			int chosen = day;
			button.addActionListener(e -> {
				// The calendar is on the shown month, so setting the day gives that month's date,
				// with the time of day the calendar already held.
				calendar.set(Calendar.DAY_OF_MONTH, chosen);
				popup.setVisible(false);
				changeDate(calendar.getTime());
			});
			days.add(button);
		}
		month.add(days, BorderLayout.CENTER);
		popup.add(month);
		popup.pack();
	}

	private void changeDate(Date newDate)
	{
		// Compared before setDate overwrites date. setDate still runs when nothing changed, so
		// typed text such as 1/2 is rewritten in full dd/MM/yyyy form.
		boolean same = newDate == null ? date == null : newDate.equals(date);
		setDate(newDate);
		if (same)
			return;
		DateChangeEvent event = new DateChangeEvent(this, newDate);
		for (Object listener : new Vector(listeners))
			((DateChangeListener) listener).dateChanged(event);
	}

	public Date getDate()
	{
		return date;
	}

	/** Shows the date (null shows an empty field) without telling the listeners. */
	public void setDate(Date date)
	{
		this.date = date;
		if (date != null)
			calendar.setTime(date);
		field.setText(date == null ? "" : new SimpleDateFormat(FORMAT).format(date));
	}

	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		// Enables or disables the text field and each button along with the panel.
		for (int i = 0; i < getComponentCount(); i++)
			getComponent(i).setEnabled(enabled);
	}

	public Color getBgColor()
	{
		return Color.white;
	}

	public Color getFgColor()
	{
		return Color.black;
	}

	public Color getTitleBgColor()
	{
		return new Color(0, 0, 128);
	}

	public Color getTitleFgColor()
	{
		return Color.white;
	}

	public Color getTodayBgColor()
	{
		return Color.yellow;
	}

	public Color getTodayFgColor()
	{
		return Color.black;
	}

	/** Short day names, 0 = the first day of the week of the locale. */
	public String getDayNames(int day)
	{
		// getShortWeekdays is indexed by the Calendar constants 1 to 7, with SUNDAY = 1. With
		// Monday as the first day (2), day 0 gives (2 - 1 + 0) % 7 + 1 = 2, Monday, and day 6
		// gives (1 + 6) % 7 + 1 = 1, Sunday.
		return symbols.getShortWeekdays()[(calendar.getFirstDayOfWeek() - 1 + day) % 7 + 1];
	}

	public String getMonthNames(int month)
	{
		// getMonths is indexed from 0, like Calendar.MONTH.
		return symbols.getMonths()[month];
	}

	public int getNumberOfDaysInMonth()
	{
		return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	/** The column (0 to 6) of the first day of the calendar's month. */
	public int getNormalizedFirstDayOfMonth()
	{
		Calendar first = (Calendar) calendar.clone();
		first.set(Calendar.DAY_OF_MONTH, 1);
		// Adding 7 keeps the difference non-negative. For example, with Monday first (2) and a
		// month starting on Sunday (1): (1 - 2 + 7) % 7 = 6, the last column.
		return (first.get(Calendar.DAY_OF_WEEK) - first.getFirstDayOfWeek() + 7) % 7;
	}

	public Calendar getCalendar()
	{
		// The live calendar, not a copy: changing it moves the month the next popup shows.
		return calendar;
	}

	public void addDateChangeListener(DateChangeListener dcl)
	{
		listeners.addElement(dcl);
	}
}
