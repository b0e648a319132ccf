/*
 * Response handler for the user-name change started by ChangeYhmClickListener. On success it
 * copies the name field into the session profile, saves the session and closes the owning page.
 */
package app.com.fragment;

import android.content.Context;

import org.json.JSONArray;

import com.zalladex.api.UserSession;
import com.zalladex.base.net.JsonResponseCallback;

final class ChangeYhmCallback extends JsonResponseCallback {
    /**
     * Gives access to the owner page and its usernameField. The field must still hold the
     * submitted text when the reply arrives, because it is read only then.
     */
    final ChangeYhmClickListener listener;

    ChangeYhmCallback(ChangeYhmClickListener changeYhmClickListener, Context context, String message) {
        super(context, message);
        this.listener = changeYhmClickListener;
    }

    @Override
    public final void onSuccess(JSONArray arr) {
        // The user name is taken from the field only after the server accepts it, and it is saved
        // before the page closes.
        UserSession.UserProfile.setYhm(this.listener.owner.usernameField.getValue());
        UserSession.save();
        this.listener.owner.closeFragment();
    }
}
