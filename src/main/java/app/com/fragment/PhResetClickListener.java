/*
 * Clears the saved services, material and brands in the session profile and persists the change.
 * It then calls the fragment's onResume directly, so the fragment runs its resume logic again with
 * the emptied profile.
 */
package app.com.fragment;

import android.view.View;

import com.zalladex.api.UserSession;

final class PhResetClickListener implements View.OnClickListener {
    final PhFragment phFragment;

    PhResetClickListener(PhFragment phFragment) {
        this.phFragment = phFragment;
    }

    @Override
    public final void onClick(View v) {
    	UserSession.profile.setServices("");
    	UserSession.profile.setMaterial("");
    	UserSession.profile.setBrands("");
    	UserSession.save();
        phFragment.onResume();
    }
}
