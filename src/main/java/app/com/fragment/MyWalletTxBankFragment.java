/*
 * Builds the withdrawal account page. initViews wires the action bar submit button to
 * WithdrawClickListener, binds the name, account number and amount inputs, fills them, and sets up
 * a grid of banks. The bank list comes from the "blankcode" dictionary. The prefilled bank is
 * shown by setting selected on the matching ActionItem before the adapter is attached. onClick
 * here does nothing; submission goes through the action bar button.
 */
package app.com.fragment;

import android.view.View;
import android.widget.GridView;

import com.zalladex.api.StringUtils;
import com.zalladex.api.UserSession;
import com.zalladex.base.BaseFragment;

import app.fuel.com.R;
import ymz.ok619.com.adapter.BankCardAdapter;
import ymz.ok619.com.bean.ActionItem;
import ymz.ok619.com.database.DictionaryCache;
import com.zalladex.base.LayoutPage;
import ymz.ok619.com.view.YhjlAddView;

/**
 * Withdrawal account form. Prefill comes from MyWalletFragment.withdrawAccount if set, otherwise from the
 * session profile.
 */
public class MyWalletTxBankFragment extends BaseFragment implements LayoutPage{

	/**
	 * Holds the blankcode dictionary entries. The entry with selected set is the prefilled bank.
	 */
	BankCardAdapter bankAdapter;
	YhjlAddView nameView,bankNoView;
	YhjlAddView amountView;
	private GridView bankGrid;

	@Override
	public final int getLayoutId() {
		return R.layout.blank;
	}

	@Override
	public final void initViews() {
		actionBar.setRightButton(hostActivity.getResources().getString(R.string.fixedassets_withdraw_submit), new WithdrawClickListener(this));
		bankNoView = (YhjlAddView) rootView.findViewById(R.id.blankCodeView);
		nameView = (YhjlAddView) rootView.findViewById(R.id.nameView);
		// amountView is bound from R.id.headerText. When edit is "1", only the name, account
		// number and bank remain visible.
		amountView = (YhjlAddView) rootView.findViewById(R.id.headerText);
		// edit = "1" is what Ok619Fragment passes; it hides amountView and changes the title.
		if("1".equals(StringUtils.getString(infoJson, "edit"))){
			amountView.setVisibility(View.GONE);
			actionBar.setTitle("提现帐号");
		}
		
		bankAdapter = new BankCardAdapter(hostActivity);
		// addAll adds the dictionary's own ActionItem objects, so setting selected below changes
		// those shared objects.
		bankAdapter.getItems().addAll(DictionaryCache.dictionaries.get("blankcode"));
		
		// In this branch fields are set even when empty. In the profile branch below, only
		// non-empty values are set.
		if(MyWalletFragment.withdrawAccount!=null){
			nameView.setValue(StringUtils.getString(MyWalletFragment.withdrawAccount, "xm"));
			bankNoView.setValue(StringUtils.getString(MyWalletFragment.withdrawAccount, "blankno"));
			String blankCode = StringUtils.getString(MyWalletFragment.withdrawAccount, "blankcode");
			// Only the first item whose code matches is marked selected.
			for(ActionItem item : bankAdapter.getItems()){
				// Example: if the saved blankcode is "03", the first item whose code is "03" is
				// selected and the loop stops.
				if(item.code.equals(blankCode)){
					item.selected = true;
					break;
				}
			}
		}else{
			// Each profile value is checked separately. A profile with a real name but no bank
			// number fills just the name.
			if (StringUtils.isNotEmpty(UserSession.UserProfile.getRealName())) {
				nameView.setValue(UserSession.UserProfile.getRealName());
			}
			if (StringUtils.isNotEmpty(UserSession.UserProfile.getBankNo())) {
				bankNoView.setValue(UserSession.UserProfile.getBankNo());
			}
			if(StringUtils.isNotEmpty(UserSession.UserProfile.getBankCode())){
				String blankCode = UserSession.UserProfile.getBankCode();
				for(ActionItem item : bankAdapter.getItems()){
					if(item.code.equals(blankCode)){
						item.selected = true;
						break;
					}
				}
			}
		}
		// The adapter is attached after the selection flags are set, so the grid first draws with
		// the prefilled bank marked.
		bankGrid = (GridView) rootView.findViewById(R.id.blankGrid);
		bankGrid.setAdapter(bankAdapter);
	}

	@Override
	public void onClick(View v) {
		
	}
}
