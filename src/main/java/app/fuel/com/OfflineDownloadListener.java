package app.fuel.com;

import com.baidu.navisdk.ui.widget.RoutePlanObserver.IJumpToDownloadListener;

/**
 * Receives the route planner's request to go to offline data download and ignores it; it holds the
 * BNavigatorActivity it was created for.
 */
final class OfflineDownloadListener implements IJumpToDownloadListener {
	
	final BNavigatorActivity activity;

	OfflineDownloadListener(BNavigatorActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onJumpToDownloadOfflineData() {

	}
}
