/*
 * Lists car models under a title taken from infoJson's "title". LoadCarTypeTask is the list loader
 * and CarItemClickListener handles taps. loadModels turns a JSON array into ContactBean rows for
 * CarModelAdapter. The "找不到?" action button goes to ApiSelectCxNextListener.
 */
package app.com.fragment;

import android.view.View;

import com.zalladex.api.StringUtils;
import com.zalladex.base.BaseFragment;
import com.zalladex.view.sortlistview.ContactBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.fuel.com.R;
import ymz.ok619.com.adapter.CarModelAdapter;
import com.zalladex.base.LayoutPage;
import ymz.ok619.com.view.MyListView;

public class YhjlzlApiSelectCxFragment extends BaseFragment implements LayoutPage {
	MyListView listView;
	private CarModelAdapter adapter;

	@Override
	public final int getLayoutId() {
		return R.layout.base_listview_layout;
	}

	@Override
	public final void initViews() {
		actionBar.setRightButton("<font color='#000000'>找不到?</font>", new ApiSelectCxNextListener(this));
		actionBar.setTitle(StringUtils.getString(infoJson, "title"));
		listView = (MyListView) rootView.findViewById(R.id.base_list_view);
		adapter = new CarModelAdapter(hostActivity);
		listView.setListAdapter(adapter);
		listView.setLoader("暂无车型信息!", new LoadCarTypeTask(this));
		listView.setItemClickListener(new CarItemClickListener(this));
		listView.refresh();
	}

	public final void loadModels(JSONArray data) {
		// Clears first, so each call replaces the rows; elements that are not JSON objects are
		// skipped.
		adapter.getItems().clear();
		int length = data.length();
		if (length > 0) {
			for (int i = 0; i < length; i++) {
				try {
					JSONObject jsonObject = data.getJSONObject(i);
					// The image falls back from "img" to "styleimg" when empty. The whole JSON
					// object is kept in the bean, so fields such as "id" stay reachable through
					// getJson.
					String carImg = StringUtils.getString(jsonObject, "img");
					if (StringUtils.isEmpty(carImg)) {
						carImg = StringUtils.getString(jsonObject, "styleimg");
					}
					ContactBean bean = new ContactBean(StringUtils.getString(jsonObject, "name"), carImg, jsonObject);
					adapter.getItems().add(bean);
				} catch (JSONException e) {
				}
			}
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View view) {
	}

}
