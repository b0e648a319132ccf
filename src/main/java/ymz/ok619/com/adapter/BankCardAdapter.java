package ymz.ok619.com.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalladex.base.BaseListAdapter;

import ymz.ok619.com.bean.ActionItem;
import ymz.ok619.com.listener.ViewClickListener;

import app.fuel.com.R;

/**
 * 提现银行(字典 blankcode)，点击单选
 */
public class BankCardAdapter extends BaseListAdapter<ActionItem> {

	public BankCardAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_blank, parent, false);
		}
		ActionItem item = getItem(position);
		TextView nameView = (TextView) convertView.findViewById(R.id.row_name);
		nameView.setText(item.name);
		nameView.setBackgroundColor(item.selected ? 0xFF2E7DD7 : 0xFFEEEEEE);
		nameView.setTextColor(item.selected ? Color.WHITE : 0xFF333333);
		convertView.setOnClickListener(new SelectClick(item));
		return convertView;
	}

	/** 选中此银行，取消其他银行 */
	final class SelectClick extends ViewClickListener {
		final ActionItem item;

		SelectClick(ActionItem item) {
			this.item = item;
		}

		@Override
		public void onViewClick(View v) {
			for (ActionItem i : getItems()) {
				i.selected = i == item;
			}
			notifyDataSetChanged();
		}
	}
}
