/*
 * Completes the date-then-time pick by joining the day kept by YhjlDateSetListener with the chosen
 * time in the shared calendar and writing it to the date view as yyyy-MM-dd HH:mm.
 */
package app.com.fragment;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;

import com.zalladex.api.DateUtils;

final class YhjlTimeSetListener implements TimePickerDialog.OnTimeSetListener {
	private final Calendar calendar;
	private final int year;
	private final int month;
	private final int day;
	final YhjlDateSetListener owner;

	YhjlTimeSetListener(YhjlDateSetListener dateListener,
			Calendar calendar, int year, int month, int day) {
		this.owner = dateListener;
		this.calendar = calendar;
		this.year = year;
		this.month = month;
		this.day = day;
	}

	@Override
	public final void onTimeSet(TimePicker view, int hourOfDay,
			int minute) {
		// The month is the picker's zero-based value, as Calendar expects; for example, 2 means
		// March.
		this.calendar.set(this.year, this.month, this.day, hourOfDay, minute);
		owner.owner.dateView.setValue(DateUtils.format(
				this.calendar.getTime(), "yyyy-MM-dd HH:mm"));
		// Re-arming the flag lets the next date pick open the time picker again.
		owner.owner.openTimePicker = true;
	}
}
