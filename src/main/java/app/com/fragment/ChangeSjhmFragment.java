/*
 * Reuses the first registration step for a phone-number change. initViews sets the register type
 * and finds the password and old-phone fields. It then runs the parent's setup before putting a
 * submit button backed by ChangeSjhmSubmitClick on the action bar.
 */
package app.com.fragment;

import app.fuel.com.R;
import com.zalladex.base.LayoutPage;
import ymz.ok619.com.view.ItemEditText;
import com.zalladex.api.UserSession;

public class ChangeSjhmFragment extends RegisterStep1Fragment implements LayoutPage {
    protected ItemEditText passwordField;
    protected ItemEditText oldPhoneField;


    @Override
    public final int getLayoutId() {
        return R.layout.change_sjhm;
    }

    @Override
    public final void initViews() {
        // The parent's send-code button passes registerType "2" to sendSmsCode.
        registerType = "2";
        passwordField = (ItemEditText) rootView.findViewById(R.id.passwordField);
        oldPhoneField = (ItemEditText) rootView.findViewById(R.id.oldPhoneField);
        // The stored login name is shown only as a hint, and the field is disabled, so the old
        // number is visible but cannot be edited.
        oldPhoneField.getEditText().setHint(UserSession.UserProfile.getLoginName());
        oldPhoneField.getEditText().setEnabled(false);
        super.initViews();
        actionBar.setRightButton(hostActivity.getResources().getString(R.string.action_submit), new ChangeSjhmSubmitClick(this));
    }


}
