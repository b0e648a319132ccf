/*
 * Serves either as a plate-province picker or, through the second constructor, purely as
 * SearchDialog's station search. In picker form it lays out one cell per province abbreviation in
 * rows of eight. Each cell's text and tag are the single character, and clicks go straight to the
 * listener, which has to dismiss the dialog itself.
 */
package ymz.ok619.com.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.fuel.com.R;
import ymz.ok619.com.listener.ViewClickListener;

/**
 * 选择对话框：车牌省份选择，或加油站选择
 */
public class PickerDialog extends SearchDialog {
	private static final String PROVINCES = "京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼";
	private static final int COLUMNS = 8;

	/**
	 * 车牌省份选择：每格的 tag 为省份简称，点击交给监听器（由监听器关闭对话框）
	 */
	public PickerDialog(Context context, ViewClickListener listener) {
		super(context, listener);
		setContentView(R.layout.dialog_cph);
		LinearLayout grid = (LinearLayout) findViewById(R.id.cph_grid);
		LayoutInflater inflater = LayoutInflater.from(context);
		LinearLayout row = null;
		for (int i = 0; i < PROVINCES.length(); i++) {
			// A new row starts at every multiple of eight, so the 31 characters give three full
			// rows and a last row of seven.
			if (i % COLUMNS == 0) {
				row = new LinearLayout(context);
				row.setWeightSum(COLUMNS);
				grid.addView(row);
			}
			// Each character is one UTF-16 unit, so substring(i, i + 1) yields one whole
			// character.
			String province = PROVINCES.substring(i, i + 1);
			// Inflating against the row without attaching gives the cell the row's layout params;
			// the cell is then added explicitly below.
			TextView cell = (TextView) inflater.inflate(R.layout.adapter_cph, row, false);
			cell.setText(province);
			cell.setTag(province);
			cell.setOnClickListener(listener);
			row.addView(cell);
		}
	}

	/**
	 * 加油站选择，见 SearchDialog
	 */
	public PickerDialog(Context context, ViewClickListener listener, boolean recent) {
		super(context, listener, recent);
	}
}
