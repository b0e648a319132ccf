package app.com.fragment;

import android.view.View;
import android.widget.GridView;

import com.zalladex.api.StringUtils;
import com.zalladex.api.UserSession;
import com.zalladex.base.BaseFragment;

import app.fuel.com.R;
import ymz.ok619.com.adapter.BlankCardAdapter;
import ymz.ok619.com.bean.ActionItem;
import ymz.ok619.com.database.DictionaryCache;
import com.zalladex.base.LayoutPage;
import ymz.ok619.com.view.YhjlAddView;

/**
 * Withdrawal account form. Prefill comes from MyWalletFragment.userInfo if set, otherwise from the
 * session profile.
 */
public class MyWalletTxBlankFragment extends BaseFragment implements LayoutPage{

	BlankCardAdapter blankAdapter;
	YhjlAddView nameView,blankNoView;
	YhjlAddView accountView;
	private GridView blankGrid;

	@Override
	public final int getLayoutId() {
		return R.layout.blank;
	}

	@Override
	public final void initViews() {
		actionBar.setRightButton(hostActivity.getResources().getString(R.string.fixedassets_withdraw_submit), new WithdrawClickListener(this));
		blankNoView = (YhjlAddView) rootView.findViewById(R.id.blankCodeView);
		nameView = (YhjlAddView) rootView.findViewById(R.id.nameView);
		accountView = (YhjlAddView) rootView.findViewById(R.id.headerText);
		// edit = "1" is what Ok619Fragment passes; it hides accountView and changes the title.
		if("1".equals(StringUtils.getString(infoJson, "edit"))){
			accountView.setVisibility(View.GONE);
			actionBar.setTitle("提现帐号");
		}
		
		blankAdapter = new BlankCardAdapter(hostActivity);
		blankAdapter.getItems().addAll(DictionaryCache.dictionaries.get("blankcode"));
		
		// In this branch fields are set even when empty. In the profile branch below, only
		// non-empty values are set.
		if(MyWalletFragment.userInfo!=null){
			nameView.setValue(StringUtils.getString(MyWalletFragment.userInfo, "xm"));
			blankNoView.setValue(StringUtils.getString(MyWalletFragment.userInfo, "blankno"));
			String blankCode = StringUtils.getString(MyWalletFragment.userInfo, "blankcode");
			// Only the first item whose code matches is marked selected.
			for(ActionItem item : blankAdapter.getItems()){
				if(item.code.equals(blankCode)){
					item.selected = true;
					break;
				}
			}
		}else{
			if (StringUtils.isNotEmpty(UserSession.UserProfile.getRealName())) {
				nameView.setValue(UserSession.UserProfile.getRealName());
			}
			if (StringUtils.isNotEmpty(UserSession.UserProfile.getBlankNo())) {
				blankNoView.setValue(UserSession.UserProfile.getBlankNo());
			}
			if(StringUtils.isNotEmpty(UserSession.UserProfile.getBlankCode())){
				String blankCode = UserSession.UserProfile.getBlankCode();
				for(ActionItem item : blankAdapter.getItems()){
					if(item.code.equals(blankCode)){
						item.selected = true;
						break;
					}
				}
			}
		}
		blankGrid = (GridView) rootView.findViewById(R.id.blankGrid);
		blankGrid.setAdapter(blankAdapter);
	}

	@Override
	public void onClick(View v) {
		
	}
}
