package app.com.fragment;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

final class YhjlDateSetListener implements DatePickerDialog.OnDateSetListener {
	private final Calendar calendar;
	final YhjlAddFragment owner;

	YhjlDateSetListener(YhjlAddFragment paramYhjlAddFragment,
			Calendar paramCalendar) {
		this.owner = paramYhjlAddFragment;
		this.calendar = paramCalendar;
	}

	@Override
	public final void onDateSet(DatePicker paramDatePicker, int paramInt1,
			int paramInt2, int paramInt3) {
		// The time listener is created on each call, with the day just picked.
		owner.timeListener = new YhjlTimeSetListener(this, this.calendar,
					paramInt1, paramInt2, paramInt3);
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
