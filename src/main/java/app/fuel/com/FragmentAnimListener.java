/*
 * Waits for the first half of the home/map flip to end, then hands the same direction and target
 * fragment to a FragmentSwapRunnable posted on the content layout, which swaps the fragment and
 * plays the second half.
 */
package app.fuel.com;

import android.support.v4.app.Fragment;
import android.view.animation.Animation;

final class FragmentAnimListener implements Animation.AnimationListener {

	final MainActivity activity;

	private final boolean isForward;
	private final Fragment fragment;

	FragmentAnimListener(MainActivity activity, boolean isForward,
			Fragment fragment) {
		this.activity = activity;

		this.isForward = isForward;
		this.fragment = fragment;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Posting defers the swap and the next animation until this end callback has returned.
		this.activity.contentLayout.post(new FragmentSwapRunnable(activity,
				isForward, fragment));
	}
}
