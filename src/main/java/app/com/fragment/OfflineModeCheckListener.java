/*
 * Reacts to the mode radio group. The downloads button reloads the downloaded maps, the hots
 * button calls syncStates on the fragment, and any other id is ignored.
 */
package app.com.fragment;

import android.widget.RadioGroup;

import app.fuel.com.R;

/**
 * 模式切换监听器
 *
 */
final class OfflineModeCheckListener implements RadioGroup.OnCheckedChangeListener {
    final MapOfflineFragment offlineFragment;

    OfflineModeCheckListener(final MapOfflineFragment offlineFragment) {
        this.offlineFragment = offlineFragment;
    }

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.map_offline_downloads:
			offlineFragment.loadDownloads();
			break;
		case R.id.map_offline_hots:
			offlineFragment.syncStates();
			break;
		}
	}
}
