/*
 * Password-reset screen. initViews registers the submit button through the base class's click
 * helper. onClick then sends the entered phone number to ApiClient.resetPasswordBySms with a
 * ForgetPasswordCallback that shows a submitting message.
 */
package app.com.fragment;

import android.view.View;

import com.zalladex.api.ApiClient;
import com.zalladex.base.BaseFragment;

import app.fuel.com.R;
import ymz.ok619.com.view.ItemEditText;

public class ForgetPasswordFragment extends BaseFragment {
    private ItemEditText phoneField;

    @Override
    public final int getLayoutId() {
        return R.layout.forget_password;
    }

    @Override
    public final void initViews() {
        phoneField = (ItemEditText) rootView.findViewById(R.id.phoneField);
        super.setClickListeners(new int[]{R.id.submitBtn});
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // This is the only id handled; clicks on any other view do nothing.
            case R.id.submitBtn:
                ApiClient.resetPasswordBySms(phoneField.getValue(), new ForgetPasswordCallback(this, hostActivity,"正在提交..."));
                break;
        }
    }


}
