package ymz.ok619.com.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalladex.api.ApiClient;
import com.zalladex.api.StringUtils;
import com.zalladex.base.BaseListAdapter;
import com.zalladex.view.sortlistview.ContactBean;

import app.fuel.com.R;

/**
 * 车系或车型：图片和名称
 */
public class CarModelAdapter extends BaseListAdapter<ContactBean> {

	public CarModelAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_item, parent, false);
			convertView.setTag(new CarItemTag());
		}
		ContactBean contact = getItem(position);
		((CarItemTag) convertView.getTag()).contact = contact;
		showImage((ImageView) convertView.findViewById(R.id.row_icon), contact.getImageUrl());
		((TextView) convertView.findViewById(R.id.row_name)).setText(contact.getName());
		return convertView;
	}

	/** 显示网络图片，没有图片时为灰色底 */
	static void showImage(ImageView view, String url) {
		view.setImageDrawable(new ColorDrawable(0xFFEEEEEE));
		if (StringUtils.isNotEmpty(url)) {
			ApiClient.loadImage(url, view);
		}
	}
}
