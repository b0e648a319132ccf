package ymz.ok619.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalladex.view.sortlistview.ContactAdapter;
import com.zalladex.view.sortlistview.ContactBean;

import app.fuel.com.R;

/**
 * 汽车品牌：按拼音首字母分组，每组第一行显示字母
 */
public class BrandAdapter extends ContactAdapter {

	public BrandAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_item, parent, false);
			convertView.setTag(new BrandItemTag());
		}
		ContactBean contact = getItem(position);
		((BrandItemTag) convertView.getTag()).contact = contact;
		String letter = contact.getSortLetters();
		TextView letterView = (TextView) convertView.findViewById(R.id.row_letter);
		boolean first = letter != null && letter.length() > 0 && getPositionForSection(letter.charAt(0)) == position;
		letterView.setText(letter);
		letterView.setVisibility(first ? View.VISIBLE : View.GONE);
		CarModelAdapter.showImage((ImageView) convertView.findViewById(R.id.row_icon), contact.getImageUrl());
		((TextView) convertView.findViewById(R.id.row_name)).setText(contact.getName());
		return convertView;
	}
}
