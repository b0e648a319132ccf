/*
 * Login screen that also hosts the shared step for storing a user. initViews puts this fragment in
 * the static instance field, pre-fills the phone field and wires the register, forgot-password and
 * next buttons; closeFragment clears instance again. The next button sends the phone and password
 * to ApiClient.login with a LoginCallback. The static saveUserInfo copies a JSON object into
 * UserSession.UserProfile, saves the session and resets a cached entry for that user.
 */
package app.com.fragment;

import android.view.View;

import com.zalladex.api.ApiClient;
import com.zalladex.api.StringUtils;
import com.zalladex.api.UserSession;
import com.zalladex.base.BaseFragment;

import org.json.JSONObject;

import app.fuel.com.R;
import ymz.ok619.com.bean.ApiCache;
import ymz.ok619.com.view.ItemEditText;
import ymz.ok619.com.database.AppDatabase;

public class LoginFragment extends BaseFragment {

    ItemEditText phoneField;
    private ItemEditText passwordField;

    @Override
    public final int getLayoutId() {
        return R.layout.login;
    }

    /**
     * Set in initViews and cleared in closeFragment, so it is non-null only between those two
     * calls and gives other code access to the live fragment.
     */
    public static LoginFragment instance;

    @Override
    public final void initViews() {
        instance = this;
        actionBar.setRightButton(hostActivity.getString(R.string.action_register), new LoginRegisterClick(this));
        phoneField = (ItemEditText) rootView.findViewById(R.id.phoneField);
        passwordField = (ItemEditText) rootView.findViewById(R.id.passwordField);
        // Fills the phone field only when a login name is stored; otherwise the field is left as
        // laid out.
        if (StringUtils.isNotEmpty(UserSession.UserProfile.getLoginName())) {
            phoneField.setValue(UserSession.UserProfile.getLoginName());
        }
        super.setClickListeners(new int[]{R.id.forgetPasswordBtn,R.id.nextBtn});
    }

    public static void saveUserInfo(JSONObject json) {
        UserSession.UserProfile.setJsbm(StringUtils.getString(json, "jsbm"));
        UserSession.UserProfile.setPhone(StringUtils.getString(json, "sjhm"));
        UserSession.UserProfile.setCph(StringUtils.getString(json, "cph"));
        UserSession.UserProfile.setUid(StringUtils.getString(json, "uid"));
        UserSession.UserProfile.setYhm(StringUtils.getString(json, "yhm"));
        UserSession.UserProfile.setAvatar(StringUtils.getString(json, "txid"));
        UserSession.UserProfile.setWdjf(StringUtils.getString(json, "wdjf"));
        UserSession.UserProfile.setYmbsl(StringUtils.getString(json, "ymbsl"));
        // bdsj becomes true only for the exact string "1"; an empty value or any other string
        // gives false.
        UserSession.UserProfile.setBdsj( StringUtils.isNotEmpty(StringUtils.getString(json, "bdsj")) && StringUtils.getString(json, "bdsj").equals("1"));
        UserSession.UserProfile.setYhxm(StringUtils.getString(json, "yhxm"));
        UserSession.UserProfile.setDjmc(StringUtils.getString(json, "djmc"));

        UserSession.UserProfile.setBankCode(StringUtils.getString(json, "txyhcode"));
        UserSession.UserProfile.setBankNo(StringUtils.getString(json, "txcard"));
        UserSession.UserProfile.setAccountName(StringUtils.getString(json, "txxm"));

        UserSession.UserProfile.setLicenseNumber(StringUtils.getString(json, "jszbh"));
        UserSession.UserProfile.setLicenseImage(StringUtils.getString(json, "jszimg"));


        UserSession.UserProfile.setUnmsgtype(StringUtils.getString(json, "unmsgtype"));

        // clsl is read with StringUtils.getInt, unlike the string fields above.
        UserSession.UserProfile.setClsl(StringUtils.getInt(json, "clsl"));

        // Saves only after every setter has run, so the stored session reflects the whole object.
        UserSession.save();

        // The cache is looked up by method name plus the uid just stored, so this step must come
        // after setUid. If an entry exists, its value is set to "0" and saved; if none exists,
        // nothing is written.
        ApiCache cache = AppDatabase.getInstance().findPostCache("queryYhjlList", UserSession.UserProfile.getUid());
        if (cache != null) {
            cache.setValue("0");
            AppDatabase.getInstance().savePostCache(cache);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forgetPasswordBtn:
                hostActivity.openPage(ForgetPasswordFragment.class);
                break;
            case R.id.nextBtn:
                ApiClient.login(phoneField.getValue(), passwordField.getValue(), new LoginCallback(this, hostActivity));
                break;
        }
    }

    @Override
    public final void closeFragment(){
        // The base close runs first, and then instance is cleared so the static field does not
        // keep a closed fragment.
        super.closeFragment();
        instance=null;
    }

    
}
