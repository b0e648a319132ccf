/*
 * Builds the form for adding or editing one fuel record. initViews picks the mode from infoJson
 * and fills the YhjlAddView fields. For a new record they come from the latest stored Yhjl and an
 * optional station JSON; otherwise they come from the record being edited. stationInfo links
 * station choice to gas-type choice: onClick refuses the gas-type picker until it is set, and both
 * paths read its comma-separated gastype and price lists by matching index. Edits to price and
 * amount drive onTextChanged, which keeps fuelView equal to amount divided by price.
 */
package app.com.fragment;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalladex.api.DateUtils;
import com.zalladex.api.StringUtils;
import com.zalladex.api.UserSession.UserProfile;
import com.zalladex.base.BaseFragment;
import com.zalladex.base.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

import app.fuel.com.R;
import com.zalladex.base.LayoutPage;
import ymz.ok619.com.bean.ActionItem;
import ymz.ok619.com.bean.gson.Yhjl;
import ymz.ok619.com.database.AppDatabase;
import ymz.ok619.com.dialog.PickerDialog;
import ymz.ok619.com.view.YhjlAddView;

public class YhjlAddFragment extends BaseFragment implements TextWatcher,
		LayoutPage {
	boolean openTimePicker = true;
	TextView remarkText;
	YhjlAddView stationView, mileageView, amountView, photoView, gasTypeView,
			priceView, fuelView, dateView;
	private YhjlAddView lastMileageView;

	RadioGroup modeGroup;
	JSONObject stationInfo;
	Bitmap photo;
	Yhjl record = new Yhjl();

	private DatePickerDialog.OnDateSetListener dateListener;
	TimePickerDialog.OnTimeSetListener timeListener;

	private PickerDialog dialog;

	/**
	 * Crop size reported for received photos: 180 high by 240 wide.
	 */
	@Override
	public final int getCropHeight() {
		return 180;
	}

	@Override
	public final int getCropWidth() {
		return 240;
	}

	@Override
	public final int getLayoutId() {
		return R.layout.fragment_yhjl_add;
	}

	@Override
	public final void initViews() {
		actionBar.setRightButton("提交", new YhjlSaveClick(this));
		remarkText = (TextView) rootView.findViewById(R.id.remark_text);
		remarkText.setText(Html.fromHtml(UserProfile.getRemarkLabel()
				+ "(可不填)"));
		stationView = (YhjlAddView) rootView.findViewById(R.id.zhan_ys);
		mileageView = (YhjlAddView) rootView.findViewById(R.id.lc_ys);
		amountView = (YhjlAddView) rootView.findViewById(R.id.je_ys);
		photoView = (YhjlAddView) rootView.findViewById(R.id.zp_ys);
		gasTypeView = (YhjlAddView) rootView.findViewById(R.id.yh_ys);
		priceView = (YhjlAddView) rootView.findViewById(R.id.dj_ys);
		lastMileageView = (YhjlAddView) rootView.findViewById(R.id.slc_ys);
		lastMileageView.setVisibility(View.GONE);
		fuelView = (YhjlAddView) rootView.findViewById(R.id.jyl_ys);
		dateView = (YhjlAddView) rootView.findViewById(R.id.rq_ys);
		remarkText.setVisibility(View.GONE);
		photoView.setVisibility(View.GONE);
		stationView.setValue("选择加油站");
		// The current time is written in the yyyy-MM-dd HH:mm pattern that onClick parses back
		// when the date picker opens.
		dateView.setValue(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(Calendar
				.getInstance().getTime()));

		modeGroup = (RadioGroup) rootView.findViewById(R.id.add_od_radio);
		modeGroup
				.setOnCheckedChangeListener(new YhjlAddModeCheckedListener(this));
		this.setClickListeners(new int[] { R.id.zhan_ys, R.id.yh_ys,
				R.id.rq_ys, R.id.zp_ys });
		priceView.getEditText().addTextChangedListener(this);
		amountView.getEditText().addTextChangedListener(this);

		// An empty or missing jlid in infoJson means a new record; any jlid takes the edit branch
		// below.
		if (!StringUtils.isNotEmpty(StringUtils.getString(this.infoJson, "jlid"))) {// add
			// 重新从缓存中取上次行驶里程
			Yhjl latest_record = AppDatabase.getInstance().findLatestYhjl(
					UserProfile.getUid(), UserProfile.getSelectedCode());
			// With no earlier record for this uid and selected code, lastMileageView and
			// gasTypeView keep their layout defaults.
			if (latest_record != null) {
				lastMileageView.setValue(StringUtils.formatNumber(
						latest_record.getLcds(), ""));
				if (StringUtils.isNotEmpty(latest_record.getYqbm())) {
					gasTypeView.setValue(latest_record.getYqbm());
				}
			}
			// A non-empty id means infoJson itself describes a station, so it becomes stationInfo.
			// With gastype "92,95", price "7.1,7.6" and gasTypeView showing "95", priceView gets
			// "7.6". No match, or a match past the end of the price list, leaves the price
			// untouched.
			if (StringUtils.isNotEmpty(StringUtils.getString(this.infoJson, "id"))) {
				stationInfo = this.infoJson;
				stationView.setValue(StringUtils.getString(stationInfo, "name"));
				String[] gas_type_arr = StringUtils.getString(stationInfo, "gastype")
						.split(",");
				String[] price_arr = StringUtils.getString(stationInfo, "price").split(
						",");
				for (int i = 0; i < gas_type_arr.length; i++) {
					if (i < price_arr.length
							&& gasTypeView.getValue().equals(gas_type_arr[i])) {
						priceView.setValue(price_arr[i]);
						break;
					}
				}
			}
		} else {
			// In edit mode, record keeps the jlid from infoJson, the mode radio group is hidden,
			// and every field is filled from a Yhjl built on the same JSON.
			actionBar.setTitle("编辑");
			record.setJlid(StringUtils.getString(this.infoJson, "jlid"));
			modeGroup.setVisibility(View.GONE);
			Yhjl jlData = new Yhjl(this.infoJson);
			if (StringUtils.isNotEmpty(jlData.getJyzid())) {
				stationView.setValue(jlData.getJyzmc());
			}
			if (StringUtils.isNotEmpty(jlData.getYqbm())) {
				gasTypeView.setValue(jlData.getYqbm());
			}
			mileageView.setValue(StringUtils.formatNumber(jlData.getLcds(), ""));
			amountView.setValue(StringUtils.formatNumber(jlData.getZje(), ""));
			priceView.setValue(StringUtils.formatNumber(jlData.getDj(), ""));
			lastMileageView.setValue(StringUtils.formatNumber(jlData.getSclcds(), ""));
			fuelView.setValue(StringUtils.formatNumber(jlData.getJyl(), ""));
			// jyrq is parsed with seconds and shown to the minute, the same pattern the date
			// picker parses.
			dateView.setValue(DateUtils.format(
					DateUtils.parse(jlData.getJyrq(), "yyyy-MM-dd HH:mm:ss"),
					"yyyy-MM-dd HH:mm"));
			// stationInfo is rebuilt from the record so the gas-type picker works without choosing
			// a station again. Its gastype and price hold only the record's own values, so the
			// picker offers that single pair.
			try {
				stationInfo = new JSONObject();
				stationInfo.put("id", jlData.getJyzid());
				stationInfo.put("name", jlData.getJyzmc());
				stationInfo.put("brand", jlData.getYzpp());
				stationInfo.put("gastype", jlData.getYqbm());
				stationInfo.put("price", jlData.getDj());
			} catch (Exception e) {

			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.zhan_ys:
			// The station picker is built on the first click and reused on later clicks.
			if (dialog == null) {
				dialog = new PickerDialog(this.hostActivity,
						new YhjlItemClick(this), true);
			}
			dialog.show();
			break;
		case R.id.yh_ys:
			if (stationInfo == null) {// 没有选择加油站，不能选择油号
				ToastUtil.showToast(this.hostActivity, "请先选择加油站!");
				break;
			}
			String[] gas_type_arr = StringUtils.getString(stationInfo, "gastype").split(
					",");
			String[] price_arr = StringUtils.getString(stationInfo, "price").split(",");
			List<ActionItem> options = new ArrayList<ActionItem>();
			// Each option pairs a gas type with the price at the same index and keeps that index;
			// the loop stops at the shorter list.
			for (int i = 0; i < gas_type_arr.length
					&& i < price_arr.length; i++) {
				ActionItem ai = new ActionItem(gas_type_arr[i], price_arr[i], i);
				options.add(ai);
			}
			createChoiceDialog("选择油号", options, new YhjlSelectCallback(this))
					.show();

			break;
		case R.id.rq_ys:
			Calendar calendar_rq = Calendar.getInstance();
			// The current dateView text seeds the picker, so this parse depends on every writer of
			// dateView using yyyy-MM-dd HH:mm.
			calendar_rq.setTime(DateUtils.parse(dateView.getValue(),
					"yyyy-MM-dd HH:mm"));
			// The listener is made on the first click and keeps that click's Calendar, while the
			// dialog is rebuilt each time from the current date.
			if (dateListener == null) {
				dateListener = new YhjlDateSetListener(this, calendar_rq);
			}
			DatePickerDialog dpd = new DatePickerDialog(this.hostActivity,
					dateListener, calendar_rq.get(Calendar.YEAR),
					calendar_rq.get(Calendar.MONTH),
					calendar_rq.get(Calendar.DAY_OF_MONTH));
			dpd.show();
			break;
		case R.id.zp_ys:
			super.showUploadChooser();
			break;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String priceStr = priceView.getValue() + "";
		String amountStr = amountView.getValue() + "";
		boolean fuelSet = false;
		// Fuel is amount divided by price: amount 300 and price 7.5 give 40. If either field is
		// empty or not a number, fuelSet stays false and fuelView is cleared rather than left with
		// an old figure.
		if (StringUtils.isNotEmpty(priceStr) && StringUtils.isNotEmpty(amountStr)) {
			try {
				double liters = Double.parseDouble(amountStr)
						/ Double.parseDouble(priceStr);
				fuelView.setValue(StringUtils.formatNumber(liters, ""));
				fuelSet = true;
			} catch (Exception e) {
			}
		}
		if (!fuelSet)
			fuelView.setValue("");
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public final void onImageReceived(Bitmap bmp, String imgUrl) {
		// The bitmap is kept in photo and its URL on photoView, next to the preview.
		photo = bmp;
		photoView.setImage(bmp);
		photoView.setImagePath(imgUrl);
	}
}
