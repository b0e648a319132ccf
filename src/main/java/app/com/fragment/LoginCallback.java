/*
 * Handles a successful login reply. It stores the phone that was entered, saves the first user
 * object of the reply and closes the login page.
 */
package app.com.fragment;

import android.content.Context;

import com.zalladex.base.net.JsonResponseCallback;
import com.zalladex.api.UserSession.UserProfile;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录处理的回调函数
 */
final class LoginCallback extends JsonResponseCallback {

    final LoginFragment fragment;

    LoginCallback(LoginFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONArray jsonArray) {
        try {
            // A reply with no first object throws JSONException, which goes to onError before the
            // phone is stored or the page is closed.
            JSONObject userInfo = jsonArray.getJSONObject(0);
            UserProfile.setPhone(fragment.phoneField.getValue());
            LoginFragment.saveUserInfo(userInfo);
            fragment.closeFragment();
        } catch (JSONException ex) {
            onError(ex);
        }
    }
}
