/*
 * After the account edit request succeeds, it stores the chosen type code, plus the bank number
 * and name currently in the form, into the session profile. It then saves the profile and closes
 * the bank fragment.
 */
package app.com.fragment;

import android.content.Context;

import org.json.JSONArray;

import com.zalladex.api.UserSession;
import com.zalladex.base.net.JsonResponseCallback;

final class WithdrawEditSuccessCallback extends JsonResponseCallback {
	private final String withdrawType;
	final WithdrawClickListener submitListener;

    WithdrawEditSuccessCallback(WithdrawClickListener submitListener, 
    		Context context, String msg, String withdrawType) {
        super(context, msg);
        this.submitListener = submitListener;
        this.withdrawType = withdrawType;
    }

    @Override
    public final void onSuccess(JSONArray respArray) {
		UserSession.profile.setBankCode(withdrawType);
		// The number and name are read from the views when the response arrives, not when the
		// request was sent, so edits made while waiting end up in the profile.
		UserSession.profile.setBankNo(
				submitListener.bankFragment.bankNoView.getValue());
		UserSession.profile.setAccountName(
				submitListener.bankFragment.nameView.getValue());
		UserSession.save();
		submitListener.bankFragment.closeFragment();
    }
}
