package app.com.fragment;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;

import app.fuel.com.MainActivity;
import app.fuel.com.QjyApp;
import com.zalladex.api.UserSession;

final class GuidePagerAdapter extends PagerAdapter {
    final GuideFragment fragment;

    GuidePagerAdapter(GuideFragment guideFragment) {
        super();
        this.fragment = guideFragment;
    }

    @Override
    public final void destroyItem(View container, int position, Object object) {
        // The modulo maps the extra last position back to a real view. With 3 views, position 3
        // uses view 0.
        this.fragment.viewPager.removeView(this.fragment.pageViews.get(position % this.fragment.pageViews.size()));
    }

    @Override
    public final void finishUpdate(View view) {
    }

    @Override
    public final int getCount() {
        // This is one more than the guide pages, so swiping past the last page reaches
        // setPrimaryItem and ends the guide.
        return this.fragment.pageViews.size() + 1;
    }

    @Override
    public final int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public final Object instantiateItem(View container, int position) {
        this.fragment.viewPager.addView(this.fragment.pageViews.get(position % this.fragment.pageViews.size()));
        return this.fragment.pageViews.get(position % this.fragment.pageViews.size());
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final void restoreState(Parcelable parcelable, ClassLoader classLoader) {
    }

    @Override
    public final Parcelable saveState() {
        return null;
    }

    @Override
    public final void setPrimaryItem(View container, int position, Object object) {
        // Swiping past the last guide page records the version and opens the main screen. The
        // pager builds that extra page early, while the last page is still shown, and calls this
        // on every layout, so it acts only while the guide is not yet finishing.
        if (position >= this.fragment.pageViews.size() && !this.fragment.hostActivity.isFinishing()) {
            UserSession.UserProfile.setAppVersion(QjyApp.instance.versionName);
            this.fragment.hostActivity.launchActivity(MainActivity.class);
            // Saved after the version is set, so the new version is persisted.
            UserSession.save();
            this.fragment.closeFragment();
        }
    }

    @Override
    public final void startUpdate(View view) {
    }
}
