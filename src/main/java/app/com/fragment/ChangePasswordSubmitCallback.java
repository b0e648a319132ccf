/*
 * Response handler for the password change request. It reaches the page through the
 * ChangePasswordSubmitClick that started the request.
 */
package app.com.fragment;

import android.content.Context;

import org.json.JSONArray;

import com.zalladex.base.net.JsonResponseCallback;

/**
 * Closes the fragment held by the ChangePasswordSubmitClick when the request succeeds. The
 * response body is ignored.
 */
final class ChangePasswordSubmitCallback extends JsonResponseCallback {
	final ChangePasswordSubmitClick click;

    ChangePasswordSubmitCallback(ChangePasswordSubmitClick click, Context context, String msg) {
        super(context, msg);
        this.click = click;
    }

    @Override
    public final void onSuccess(JSONArray respArray) {
    	// Only this success path closes the page, so on any other outcome the user stays on the
    	// form.
    	click.fragment.closeFragment();
    }
}
