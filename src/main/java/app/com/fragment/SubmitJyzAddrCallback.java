package app.com.fragment;

import android.content.Context;

import org.json.JSONArray;

import com.zalladex.base.net.JsonResponseCallback;

final class SubmitJyzAddrCallback extends JsonResponseCallback {
	final SubmitJyzAddrClick owner;

	SubmitJyzAddrCallback(SubmitJyzAddrClick paramJyzSubmitAddrClickListener,
			Context paramContext, String loading) {
		super(paramContext, loading);
		this.owner = paramJyzSubmitAddrClickListener;
	}

	@Override
	public final void onSuccess(JSONArray result) {
		// Closes the submit fragment once the server accepts the coordinate. The result is not
		// read.
		owner.owner.closeFragment();
	}
}
