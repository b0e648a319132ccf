/*
 * Two-level picker made of a brand list with an alphabet SideBar and a second list that starts
 * hidden. LoadBrandTask and LoadSeriesTask are the loaders of the two lists. The static helpers
 * showBrands and showSeries append parsed rows to their adapters. Brand taps go to
 * BrandItemClickListener, second-list taps to SeriesItemClickListener, and sidebar letters to
 * LetterSelectListener. letters collects index letters across calls and is copied into the static
 * SideBar.letters.
 */
package app.com.fragment;

import android.view.View;
import android.widget.TextView;

import com.zalladex.api.StringUtils;
import com.zalladex.base.BaseFragment;
import com.zalladex.view.sortlistview.ContactBean;
import com.zalladex.view.sortlistview.PinyinComparator;
import com.zalladex.view.sortlistview.PinyinHelper;
import com.zalladex.view.sortlistview.SideBar;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.fuel.com.R;
import ymz.ok619.com.adapter.BrandAdapter;
import ymz.ok619.com.adapter.CarModelAdapter;
import com.zalladex.base.LayoutPage;
import ymz.ok619.com.view.MyListView;

public class YhjlzlApiSelectFragment extends BaseFragment implements LayoutPage {
	MyListView brandListView;
	MyListView styleListView;
	SideBar sideBar;
	private TextView letterOverlay;
	BrandAdapter brandAdapter;
	CarModelAdapter styleAdapter;
	PinyinHelper pinyinHelper;
	PinyinComparator pinyinComparator;
	List<String> letters = new ArrayList<String>();

	String selectedBrand = "";

	/**
	 * 添加品牌数据,按拼音首字母排序并刷新侧边字母栏
	 */
	static void showBrands(YhjlzlApiSelectFragment fragment, JSONArray data) {
		// Appends rather than replaces: neither the adapter items nor letters are cleared. Calling
		// it again with the same data therefore adds those brands a second time.
		int length = data.length();
		for (int i = 0; i < length; i++) {
			try {
				JSONObject jsonObject = data.getJSONObject(i);
				List<ContactBean> list = fragment.brandAdapter.getItems();
				String brandName = StringUtils.getString(jsonObject, "breadname");
				String brandImg = StringUtils.getString(jsonObject, "breadimg");
				ContactBean bean = new ContactBean();
				bean.setName(brandName);
				bean.setImageUrl(brandImg);
				// The index letter is the first pinyin character, upper-cased, so a name whose
				// pinyin starts with "b" gets "B". Anything outside A–Z, such as a digit, is
				// grouped under "#".
				String letter = fragment.pinyinHelper.toPinyin(brandName).substring(0, 1).toUpperCase();
				if (letter.matches("[A-Z]")) {
					bean.setSortLetters(letter.toUpperCase());
					// The contains check keeps each letter in the list once.
					if (!fragment.letters.contains(letter.toUpperCase())) {
						fragment.letters.add(letter.toUpperCase());
					}
				} else {
					bean.setSortLetters("#");
					if (!fragment.letters.contains("#")) {
						fragment.letters.add("#");
					}
				}
				list.add(bean);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Rows are ordered by PinyinComparator. The letters list is sorted separately with a
		// Chinese-locale Collator and then copied into an array.
		Collections.sort(fragment.brandAdapter.getItems(), fragment.pinyinComparator);
		String[] letterArray = new String[fragment.letters.size()];
		Collections.sort(fragment.letters, Collator.getInstance(Locale.CHINA));
		for (int i = 0; i < fragment.letters.size(); i++) {
			letterArray[i] = fragment.letters.get(i);
		}
		// SideBar.letters is static, so the value applies to the class as a whole; invalidate
		// redraws this bar.
		SideBar.letters = letterArray;
		fragment.sideBar.invalidate();
		fragment.brandAdapter.notifyDataSetChanged();
	}

	static void showSeries(YhjlzlApiSelectFragment fragment, JSONArray data) {
		int length = data.length();
		for (int i = 0; i < length; i++) {
			try {
				JSONObject jsonObject = data.getJSONObject(i);
				// Each row keeps only "stylename" and "styleimg" and no JSON object. Like
				// showBrands, it appends without clearing.
				fragment.styleAdapter.getItems().add(new ContactBean(StringUtils.getString(jsonObject, "stylename"),
						StringUtils.getString(jsonObject, "styleimg")));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		fragment.styleAdapter.notifyDataSetChanged();
	}

	@Override
	public final int getLayoutId() {
		return R.layout.yhjlzl_api_select_fragment;
	}

	@Override
	public final void initViews() {
		actionBar.setRightButton("<font color='#000000'>找不到?</font>", new NotFindClickListener(this));
		pinyinHelper = PinyinHelper.getInstance();
		pinyinComparator = new PinyinComparator();
		sideBar = (SideBar) rootView.findViewById(R.id.yhjlzl_api_sidebar);
		letterOverlay = (TextView) rootView.findViewById(R.id.yhjlzl_api_letter_overlay);
		sideBar.setTextView(letterOverlay);
		sideBar.setOnLetterChangedListener(new LetterSelectListener(this));
		brandListView = (MyListView) rootView.findViewById(R.id.yhjlzl_api_brand_list);
		styleListView = (MyListView) rootView.findViewById(R.id.base_list_view);
		// Starts hidden, and no code in this class shows it.
		styleListView.setVisibility(View.GONE);
		brandListView.setItemClickListener(new BrandItemClickListener(this));
		brandListView.setLoader("暂无品牌信息!", new LoadBrandTask(this));
		styleListView.setLoader("暂无车系信息!", new LoadSeriesTask(this));
		styleListView.setItemClickListener(new SeriesItemClickListener(this));
		brandAdapter = new BrandAdapter(hostActivity);
		styleAdapter = new CarModelAdapter(hostActivity);
		styleListView.setListAdapter(styleAdapter);
		brandListView.setListAdapter(brandAdapter);
		// Only the brand list is refreshed here; the second list's loader is registered but not
		// triggered.
		brandListView.refresh();
	}

	@Override
	public void onClick(View view) {
	}

}
