/*
 * Screen for changing the password. initViews puts a submit button backed by
 * ChangePasswordSubmitClick on the action bar and finds the old and new password fields. Those
 * fields are package-visible, so same-package listeners can reach them.
 */
package app.com.fragment;

import android.text.InputType;
import android.view.View;

import com.zalladex.base.BaseFragment;

import app.fuel.com.R;
import com.zalladex.base.LayoutPage;
import ymz.ok619.com.view.ItemEditText;

public class ChangePasswordFragment extends BaseFragment implements LayoutPage {
    ItemEditText oldPasswordField;
    ItemEditText newPasswordField;

    @Override
    public final int getLayoutId() {
        return R.layout.change_password;
    }

    @Override
    public final void initViews() {
        actionBar.setRightButton(hostActivity.getResources().getString(R.string.action_submit), new ChangePasswordSubmitClick(this));

        oldPasswordField = (ItemEditText) rootView.findViewById(R.id.passwordField);
        newPasswordField = (ItemEditText) rootView.findViewById(R.id.newPasswordField);
        // Applies the visible-password variation flag to the inner EditText of the new-password
        // field, rather than a masked password type.
        newPasswordField.getEditText().setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
    }

    @Override
    public void onClick(View v) {

    }
}
