/*
 * Shows the first registration step: a phone field, a code field and a send-code button. Tapping
 * that button passes registerType and the typed phone number to ApiClient.sendSmsCode, along with
 * a SmsCodeCallback that shows a progress message. The next button in the action bar goes to
 * RegisterNextClick.
 */
package app.com.fragment;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.zalladex.base.BaseFragment;
import com.zalladex.api.ApiClient;
import com.zalladex.api.UserSession;

import app.fuel.com.R;
import ymz.ok619.com.view.ItemEditText;

public class RegisterStep1Fragment extends BaseFragment  {

	@Override
	public int getLayoutId() {
		return R.layout.fragment_register_01;
	}

	protected TextView agreementText;
	protected TextView sendCodeView;
	protected TextView countdownHintView;
	
	protected ItemEditText phoneInput;
	protected ItemEditText codeInput;
	/**
	 * Sent as the first argument of sendSmsCode; protected so a subclass can change it.
	 */
	protected String registerType = "1";
	
	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.registerStep01_btnSendCode:
			ApiClient.sendSmsCode(this.registerType, this.phoneInput.getValue(), new SmsCodeCallback(this, this.hostActivity, "正在提交..."));
			break;
		}
	}
	
	@Override
	public void initViews() {
		this.actionBar.setRightButton(this.hostActivity.getString(R.string.register_label_next), new RegisterNextClick(this));
		agreementText = (TextView) this.rootView.findViewById(R.id.register_agreement);
		// findViewById returns null when the layout has no such view, so the agreement text is set
		// only if the view exists.
		if (agreementText != null){
			agreementText.setText(Html.fromHtml(UserSession.UserProfile.getAgreementHtml()));
		}
		this.phoneInput = (ItemEditText)(rootView.findViewById(R.id.navigation_phoneInput));
		this.codeInput = (ItemEditText)(rootView.findViewById(R.id.navigation_codeInput));
		sendCodeView = (TextView) this.rootView.findViewById(R.id.registerStep01_btnSendCode);
		countdownHintView = (TextView)this.rootView.findViewById(R.id.navigation_loginButton);

		this.setClickListeners(R.id.registerStep01_btnSendCode);
		
	}
	
	int countdownSeconds = 60;

}
