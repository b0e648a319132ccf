package app.com.fragment;

import com.zalladex.api.ApiClient;
import com.zalladex.api.UserSession.UserProfile;

import ymz.ok619.com.view.ActionTask;

/**
 * 查找附近油站的处理过程
 */
final class NearbyStationPager extends ActionTask {

    final MainFragment fragment;

    NearbyStationPager(MainFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 刷新动作
     */
    @Override
    public void execute() {
        // Each refresh searches around the position stored in UserProfile, passing longitude before
        // latitude.
        ApiClient.searchNearbyStations(UserProfile.getLongitude(), UserProfile.getLatitude(),
                new NearbyStationLoadCallback(this, fragment.hostActivity, "加载附近加油站..."));
    }
}
