package app.com.fragment;

import android.view.View;

import com.zalladex.api.ApiClient;
import com.zalladex.api.StringUtils;

import ymz.ok619.com.bean.ActionItem;
import ymz.ok619.com.listener.ViewClickListener;

final class WithdrawClickListener extends ViewClickListener {
	final MyWalletTxBlankFragment blankFragment;

	WithdrawClickListener(MyWalletTxBlankFragment blankFragment) {
		this.blankFragment = blankFragment;
	}

	@Override
	public final void onViewClick(View v) {
		// Stays empty if nothing is selected. Only the first selected item counts.
		String zhlx = "";
		for (ActionItem item : blankFragment.blankAdapter.getItems()) {
			if (item.selected) {
				zhlx = item.code;
				break;
			}
		}
		// When the edit flag is "1", the account field is hidden and not sent. Otherwise all four
		// fields are submitted.
		if ("1".equals(StringUtils.getString(blankFragment.infoJson, "edit"))) {
			blankFragment.accountView.setVisibility(View.GONE);
			ApiClient.saveWithdrawAccount(zhlx, blankFragment.blankNoView.getValue(), blankFragment.nameView.getValue(), 
				new WithdrawEditSuccessCallback(this, blankFragment.hostActivity, "正在提交...", zhlx));
		} else {
			ApiClient.submitWithdraw(zhlx, blankFragment.blankNoView.getValue(), blankFragment.nameView.getValue(), blankFragment.accountView.getValue(), 
					new WithdrawSubmitCallback(this, blankFragment.hostActivity, "正在提交...", zhlx));
		}
	}
}
