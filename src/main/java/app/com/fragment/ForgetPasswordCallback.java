/*
 * Handles the password reset request for ForgetPasswordFragment. A successful response closes the
 * fragment, and the given context and message go to the base class.
 */
package app.com.fragment;

import android.content.Context;

import org.json.JSONArray;

import com.zalladex.base.net.JsonResponseCallback;

final class ForgetPasswordCallback extends JsonResponseCallback {
    final ForgetPasswordFragment fragment;

    ForgetPasswordCallback(ForgetPasswordFragment forgetPasswordFragment, Context context, String message) {
        super(context, message);
        this.fragment = forgetPasswordFragment;
    }

    @Override
    public final void onSuccess(JSONArray arr) {
        this.fragment.closeFragment();
    }
}
