package app.com.fragment;

import app.fuel.com.R;
import com.zalladex.base.LayoutPage;
import ymz.ok619.com.view.ItemEditText;
import com.zalladex.api.UserSession;

/**
 * Reuses the registration setup from RegisterStep1Fragment for changing the phone number.
 */
public class ChangeSjhmFragment extends RegisterStep1Fragment implements LayoutPage {
    protected ItemEditText passwordField;
    protected ItemEditText phoneField;


    @Override
    public final int getLayoutId() {
        return R.layout.change_sjhm;
    }

    @Override
    public final void initViews() {
        // This must be set before super.initViews() so that the parent's setup sees type "2".
        registerType = "2";
        passwordField = (ItemEditText) rootView.findViewById(R.id.passwordField);
        phoneField = (ItemEditText) rootView.findViewById(R.id.oldPhoneField);
        // The current number is shown only as a hint, and the field is disabled, so it cannot be
        // edited.
        phoneField.getEditText().setHint(UserSession.UserProfile.getLoginName());
        phoneField.getEditText().setEnabled(false);
        super.initViews();
        // This is set after super.initViews(), so it replaces any right button the parent
        // installed.
        actionBar.setRightButton(hostActivity.getResources().getString(R.string.action_submit), new ChangeSjhmSubmitClick(this));
    }


}
