/*
 * Closes the SubmitJyzSjhmFragment after the saveSjhmTg submission succeeds, reaching it through
 * the click handler that created this callback.
 */
package app.com.fragment;

import android.content.Context;

import org.json.JSONArray;

import com.zalladex.base.net.JsonResponseCallback;

final class SubmitJyzSjhmCallback extends JsonResponseCallback {
	final SubmitJyzSjhmClick owner;

	SubmitJyzSjhmCallback(SubmitJyzSjhmClick click,
			Context context, String loading) {
		super(context, loading);
		this.owner = click;
	}

	@Override
	public final void onSuccess(JSONArray result) {
		owner.owner.closeFragment();
	}
}
