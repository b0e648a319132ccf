package app.com.fragment;

import android.text.Html;

final class SmsCountdownTask implements Runnable {
	final RegisterStep1Fragment registerFragment;

	SmsCountdownTask(RegisterStep1Fragment registerFragment) {
		this.registerFragment = registerFragment;
	}

	@Override
	public final void run() {
		// Locks on countdownHintView so the check, the decrement and the text update happen as one
		// step.
		synchronized (registerFragment.countdownHintView) {
			// While the count is above 0, each run posts a fresh task one second later. A count
			// starting at 3 shows 2, 1 and 0. The count is never set back to 60.
			if (registerFragment.countdownSeconds > 0) {
				registerFragment.countdownHintView.setText(Html.fromHtml("验证码已经发送到" 
						+ registerFragment.phoneInput.getValue() + "<br/>"
						+ "接收短信大约需要<font color='#000000'>" 
						+ --registerFragment.countdownSeconds + "s</font>"));
	        	registerFragment.handler.postDelayed(new SmsCountdownTask(registerFragment), 1000);
	        } else {
	        	// At zero the hint is cleared and sending is allowed again.
	        	registerFragment.countdownHintView.setText("");
	        	registerFragment.phoneInput.getEditText().setEnabled(true);
	        	registerFragment.sendCodeView.setEnabled(true);
	        	registerFragment.sendCodeView.setOnClickListener(registerFragment);
	        }
		}
    }
}
