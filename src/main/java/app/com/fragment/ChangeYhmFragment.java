/*
 * Screen for changing the username. initViews adds an action-bar submit button backed by
 * ChangeYhmClickListener and pre-fills the username field from the session.
 */
package app.com.fragment;

import android.view.View;

import com.zalladex.api.UserSession;
import com.zalladex.base.BaseFragment;

import app.fuel.com.R;
import com.zalladex.base.LayoutPage;
import ymz.ok619.com.view.ItemEditText;

public class ChangeYhmFragment extends BaseFragment implements LayoutPage {
    ItemEditText usernameField;

    @Override
    public final int getLayoutId() {
        return R.layout.change_yhm;
    }

    @Override
    public final void initViews() {
        actionBar.setRightButton(hostActivity.getResources().getString(R.string.action_submit), new ChangeYhmClickListener(this));
        usernameField = (ItemEditText) rootView.findViewById(R.id.usernameField);
        // Starts from the session's current username, so the user edits the existing value rather
        // than an empty field.
        usernameField.setValue(UserSession.UserProfile.getUserName());
    }

    @Override
    public void onClick(View v) {

    }
}
