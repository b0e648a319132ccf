/*
 * Wallet page whose buttons open the award log, withdrawal log and withdrawal-account pages; the
 * balance is fetched again each time the page resumes.
 */
package app.com.fragment;

import android.view.View;
import android.widget.TextView;

import com.zalladex.api.ApiClient;
import com.zalladex.base.BaseFragment;

import org.json.JSONObject;

import app.fuel.com.R;
import com.zalladex.base.LayoutPage;

public class MyWalletFragment extends BaseFragment implements LayoutPage{

	TextView headerText;
	/**
	 * Static, so MyWalletTxBankFragment can read it and prefer it over the session profile when
	 * it is non-null.
	 */
	public static JSONObject withdrawAccount;

	@Override
	public final int getLayoutId() {
		return R.layout.my_wallet;
	}

	@Override
	public final void initViews() {
		headerText = (TextView) rootView.findViewById(R.id.headerText);
		super.setClickListeners(new int[]{R.id.myWalletYjjl,R.id.myWalletTxjl,R.id.txButton});
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.myWalletYjjl:
				hostActivity.openPage(MyWalletYjlogFragment.class);
				break;
			case R.id.myWalletTxjl:
				hostActivity.openPage(MyWalletTxlogFragment.class);
				break;
			case R.id.txButton:
				hostActivity.openPage(MyWalletTxBankFragment.class);
				break;
		}
	}
	
	/**
	 * 即将回屏
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Querying here rather than in initViews reloads the wallet after returning from any
		// sub-page, for example the withdrawal page; the callback gets this fragment and a loading
		// text.
		ApiClient.queryWallet(new WalletBalanceCallback(this, hostActivity, "加载中..."));
	}

}
