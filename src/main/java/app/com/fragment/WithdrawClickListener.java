/*
 * Submits the withdraw form. It takes the code of the first selected account type, then either
 * saves the account details or submits a withdrawal with an amount, depending on the edit flag in
 * the fragment's infoJson.
 */
package app.com.fragment;

import android.view.View;

import com.zalladex.api.ApiClient;
import com.zalladex.api.StringUtils;

import ymz.ok619.com.bean.ActionItem;
import ymz.ok619.com.listener.ViewClickListener;

final class WithdrawClickListener extends ViewClickListener {
	final MyWalletTxBankFragment bankFragment;

	WithdrawClickListener(MyWalletTxBankFragment bankFragment) {
		this.bankFragment = bankFragment;
	}

	@Override
	public final void onViewClick(View v) {
		String zhlx = "";
		// Only the first selected item counts. With none selected, the type code sent is an empty
		// string.
		for (ActionItem item : bankFragment.bankAdapter.getItems()) {
			if (item.selected) {
				zhlx = item.code;
				break;
			}
		}
		// When the edit flag is "1", the amount field is hidden and not sent. Otherwise all four
		// fields are submitted.
		if ("1".equals(StringUtils.getString(bankFragment.infoJson, "edit"))) {
			bankFragment.amountView.setVisibility(View.GONE);
			ApiClient.saveWithdrawAccount(zhlx, bankFragment.bankNoView.getValue(), bankFragment.nameView.getValue(), 
				new WithdrawEditSuccessCallback(this, bankFragment.hostActivity, "正在提交...", zhlx));
		} else {
			// Both branches pass the type code on to their callback, which stores it in the
			// profile on success.
			ApiClient.submitWithdraw(zhlx, bankFragment.bankNoView.getValue(), bankFragment.nameView.getValue(), bankFragment.amountView.getValue(), 
					new WithdrawSubmitCallback(this, bankFragment.hostActivity, "正在提交...", zhlx));
		}
	}
}
