/*
 * A Runnable whose run reloads the offline fragment's download list; it holds no other state.
 */
package app.com.fragment;

final class OfflineRefreshTask implements Runnable {
    final MapOfflineFragment offlineFragment;

    OfflineRefreshTask(final MapOfflineFragment offlineFragment) {
        this.offlineFragment = offlineFragment;
    }

    @Override
    public final void run() {
        offlineFragment.loadDownloads();
    }
}
