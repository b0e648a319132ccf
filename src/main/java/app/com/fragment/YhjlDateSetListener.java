package app.com.fragment;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

final class YhjlDateSetListener implements DatePickerDialog.OnDateSetListener {
	private final Calendar calendar;
	final YhjlAddFragment owner;

	YhjlDateSetListener(YhjlAddFragment fragment,
			Calendar calendar) {
		this.owner = fragment;
		this.calendar = calendar;
	}

	@Override
	public final void onDateSet(DatePicker view, int year,
			int month, int dayOfMonth) {
		// The time listener is created on each call, with the day just picked.
		owner.timeListener = new YhjlTimeSetListener(this, this.calendar,
					year, month, dayOfMonth);
		// the flag lets only every other callback open the time picker
		if (owner.openTimePicker) {
			// The hour and minute defaults come from the shared calendar, shown in 12-hour form.
			new TimePickerDialog(owner.hostActivity, owner.timeListener,
					this.calendar.get(Calendar.HOUR_OF_DAY),
					this.calendar.get(Calendar.MINUTE), false).show();
			owner.openTimePicker = false;
		} else {
			owner.openTimePicker = true;
		}
	}
}
