/*
 * Routes taps on menu rows to pages. Each row's view holder carries an item whose actionId, a
 * drawable resource id, decides which fragment the host activity opens.
 */
package app.com.fragment;

import android.view.View;
import android.widget.AdapterView;

import app.fuel.com.R;
import ymz.ok619.com.adapter.MenuItemViewHolder;

final class MenuItemClickListener implements AdapterView.OnItemClickListener {
    final MenuFragment menuFragment;

    MenuItemClickListener(MenuFragment menuFragment) {
        this.menuFragment = menuFragment;
    }

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object tag = view.getTag();
		// Rows without a MenuItemViewHolder tag are ignored, and so are actionIds that match none
		// of the four cases.
		if (tag != null && tag instanceof MenuItemViewHolder) {
			MenuItemViewHolder holder = (MenuItemViewHolder) tag;
			switch (holder.item.actionId) {
			case R.drawable.p12:
				menuFragment.hostActivity.openPage(YhjlIndexFragment.class);
				break;
			case R.drawable.p13:
				menuFragment.hostActivity.openPage(DyFragment.class);
				break;
			case R.drawable.p11:
				// This case also passes a page title and an address, which
				// WebFragment.createPageInfo packs for the web page.
				menuFragment.hostActivity.openPage(WebFragment.class, 
						WebFragment.createPageInfo("赚钱宝", "http://www.company.example/app/zqb.jsp"));
				break;
			case R.drawable.p14:
				menuFragment.hostActivity.openPage(ScFragment.class);
				break;
			}
		}
	}
}
