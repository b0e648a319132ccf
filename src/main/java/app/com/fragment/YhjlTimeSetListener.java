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

	YhjlTimeSetListener(YhjlDateSetListener paramDateListener,
			Calendar paramCalendar, int paramInt1, int paramInt2, int paramInt3) {
		this.owner = paramDateListener;
		this.calendar = paramCalendar;
		this.year = paramInt1;
		this.month = paramInt2;
		this.day = paramInt3;
	}

	@Override
	public final void onTimeSet(TimePicker paramTimePicker, int paramInt1,
			int paramInt2) {
		// The month is zero-based, as the date picker gives it, so 2 means March. Seconds keep the
		// calendar's previous value.
		this.calendar.set(this.year, this.month, this.day, paramInt1, paramInt2);
		owner.owner.dateView.setValue(DateUtils.format(
				this.calendar.getTime(), "yyyy-MM-dd HH:mm"));
		// Resets the flag so that the next date callback opens the time picker again.
		owner.owner.openTimePicker = true;
	}
}
