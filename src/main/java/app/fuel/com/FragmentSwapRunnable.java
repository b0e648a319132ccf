/*
 * Performs the second half of the home/map flip. It replaces the content fragment with the target,
 * then rotates the content layout from edge-on back to flat about its centre over 500 ms with
 * deceleration.
 */
package app.fuel.com;

import android.support.v4.app.Fragment;
import android.view.animation.DecelerateInterpolator;

import com.zalladex.api.UserSession;

import ymz.ok619.com.common.Rotate3dAnimation;

final class FragmentSwapRunnable implements Runnable {

	final MainActivity activity;

	private final boolean isForward;
	private final Fragment fragment;

	public FragmentSwapRunnable(MainActivity activity, boolean isForward,
			Fragment fragment) {
		this.activity = activity;

		this.isForward = isForward;
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		float centerX = this.activity.contentLayout.getWidth() / 2.0f;
		float centerY = this.activity.contentLayout.getHeight() / 2.0f;

		UserSession.replaceFragment(this.activity.self, fragment);

		Rotate3dAnimation rotation = null;

		// Forward enters from -90° after the first half turned 0→90°, and backward enters from
		// +90° after 0→-90°, so both halves turn the same way.
		if (isForward) {
			rotation = new Rotate3dAnimation(-90F, 0F, centerX, centerY, false);
		} else {
			rotation = new Rotate3dAnimation(90F, 0F, centerX, centerY, false);
		}

		rotation.setDuration(500);
		// Fill-after keeps the flat end state once the animation stops.
		rotation.setFillAfter(true);
		rotation.setInterpolator(new DecelerateInterpolator());
		this.activity.contentLayout.startAnimation(rotation);
	}
}
