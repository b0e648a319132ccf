package app.fuel.com;

import android.os.Handler;
import android.os.Message;

final class BackPressHandler extends Handler {
	
	final MainActivity activity;

	BackPressHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		// Any message disarms the exit, which ends the two-second window.
		activity.exitPressed = false;
	}
}
