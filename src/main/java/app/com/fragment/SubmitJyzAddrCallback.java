/*
 * Closes the SubmitJyzAddrFragment once the location-correction submission succeeds, reaching it
 * through the click handler that created this callback.
 */
package app.com.fragment;

import android.content.Context;

import org.json.JSONArray;

import com.zalladex.base.net.JsonResponseCallback;

final class SubmitJyzAddrCallback extends JsonResponseCallback {
	final SubmitJyzAddrClick owner;

	SubmitJyzAddrCallback(SubmitJyzAddrClick submitClick,
			Context context, String loading) {
		super(context, loading);
		this.owner = submitClick;
	}

	@Override
	public final void onSuccess(JSONArray result) {
		owner.owner.closeFragment();
	}
}
