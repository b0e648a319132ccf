/*
 * Builds the swipe menu for DyFragment's rows.
 */
package app.com.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.zalladex.view.swipemenulistview.MenuCreator;
import com.zalladex.view.swipemenulistview.SwipeMenu;
import com.zalladex.view.swipemenulistview.SwipeMenuItem;

final class SwipeMenuCreator implements MenuCreator {
    final DyFragment fragment;

    SwipeMenuCreator(DyFragment dyFragment) {
        this.fragment = dyFragment;
    }

    @Override
    public final void onCreateMenu(SwipeMenu swipeMenu) {
        // Only rows of view type 0 get a menu, and it holds a single item at index 0.
        // SwipeMenuItemClickListener sends an unsubscribe request for that index. Rows of any
        // other type get an empty menu.
        switch (swipeMenu.getViewType()) {
            case 0:
                SwipeMenuItem swipeMenuItem = new SwipeMenuItem(this.fragment.hostActivity);
                swipeMenuItem.setBackground(new ColorDrawable(Color.rgb(249, 63, 37)));
                // The width comes from DyFragment for this fragment rather than from a fixed
                // value.
                swipeMenuItem.setWidth(DyFragment.getMenuItemWidth(this.fragment));
                swipeMenuItem.setTitle("取消订阅");
                swipeMenuItem.setTitleBold();
                swipeMenuItem.setTitleCenter();
                swipeMenu.addMenuItem(swipeMenuItem);
                return;
            default:
                return;
        }
    }
}
