/*
 * List screen with swipe menus. initViews adds an action-bar button handled by ScDyClickListener
 * and binds a DyAdapter to a SwipeMenuListView. It attaches a menu creator plus menu-item and
 * item-click listeners, then requests the push log through ApiClient with a LoadDyCallback. The
 * adapter field is package-visible, so those same-package helpers can reach it.
 */
package app.com.fragment;

import android.util.TypedValue;
import android.view.View;

import com.zalladex.api.ApiClient;
import com.zalladex.base.BaseFragment;
import com.zalladex.view.swipemenulistview.SwipeMenuListView;

import app.fuel.com.R;
import ymz.ok619.com.adapter.DyAdapter;
import com.zalladex.base.LayoutPage;

public class DyFragment extends BaseFragment implements LayoutPage {
    private SwipeMenuListView listView;
    DyAdapter adapter;

    // width of a swipe menu item: 100dp in pixels
    static int getMenuItemWidth(DyFragment fragment) {
        // Converts using the fragment's display metrics, so at density 2.0 the result is 200
        // pixels; any fraction is dropped by the int cast.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100.0F, fragment.getResources().getDisplayMetrics());
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dy_list;
    }

    @Override
    public final void initViews() {
        actionBar.setRightButton(hostActivity.getString(R.string.action_ssgz), new ScDyClickListener(this));
        listView = (SwipeMenuListView) rootView.findViewById(R.id.xlistView);
        adapter = new DyAdapter(hostActivity);
        listView.setAdapter(adapter);
        // step 1. create a MenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator(this);
        // set creator
        listView.setMenuCreator(creator);
        // step 2. listener item click event
        listView.setOnMenuItemClickListener(new SwipeMenuItemClickListener(this));
        // set item click event
        listView.setOnItemClickListener(new DyItemClickListener(this));
        ApiClient.queryPushLog(new LoadDyCallback(this));
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the list from the adapter's current data each time the screen comes back to the
        // foreground.
        adapter.notifyDataSetChanged();
    }
}
