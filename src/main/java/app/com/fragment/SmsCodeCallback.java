/*
 * Tracks the SMS code request on the first register step. On start it disables the send button and
 * phone field and removes the button's click listener, so a second request can't be sent. On error
 * all three are restored. On success the button text changes and a SmsCountdownTask is posted to
 * run one second later.
 */
package app.com.fragment;

import android.content.Context;

import org.json.JSONArray;

import com.zalladex.base.net.JsonResponseCallback;

final class SmsCodeCallback extends JsonResponseCallback {
    final RegisterStep1Fragment registerFragment;

    SmsCodeCallback(RegisterStep1Fragment registerFragment, Context context, String msg) {
        super(context, msg);
        this.registerFragment = registerFragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        registerFragment.sendCodeView.setEnabled(false);
        registerFragment.phoneInput.getEditText().setEnabled(false);
        registerFragment.sendCodeView.setOnClickListener(null);
    }

    @Override
    public void onError(Throwable t) {
        super.onError(t);
    	registerFragment.sendCodeView.setEnabled(true);
        registerFragment.phoneInput.getEditText().setEnabled(true);
        // The fragment itself is the click listener, so setting it again re-arms the send button.
        registerFragment.sendCodeView.setOnClickListener(registerFragment);
    }

    @Override
    public final void onSuccess(JSONArray respArray) {
        registerFragment.sendCodeView.setText("重新获取");
    	registerFragment.handler.postDelayed(new SmsCountdownTask(registerFragment), 1000);
    }
}
