/*
 * Validates the fuel-record form and saves it. Fields are checked in order and the first missing
 * one shows a toast. Only when all pass are the values copied into the fragment's record and sent
 * with the photo to saveFuelRecord.
 */
package app.com.fragment;

import android.view.View;

import app.fuel.com.R;
import ymz.ok619.com.listener.ViewClickListener;

import com.zalladex.api.ApiClient;
import com.zalladex.api.StringUtils;
import com.zalladex.api.UserSession;
import com.zalladex.base.ToastUtil;

final class YhjlSaveClick extends ViewClickListener {
	final YhjlAddFragment owner;

	YhjlSaveClick(YhjlAddFragment fragment) {
		super();
		this.owner = fragment;
	}

	@Override
	public final void onViewClick(View v) {
		try {
			if (owner.stationInfo == null) {
				ToastUtil.showToast(owner.hostActivity, "请选择加油站!");
			} else if (StringUtils.isEmpty(owner.mileageView.getValue())) {
				ToastUtil.showToast(owner.hostActivity, "请输入加油时的里程表读数!");
			} else if (StringUtils.isEmpty(owner.amountView.getValue())) {
				ToastUtil.showToast(owner.hostActivity, "请输入加油金额!");
			} else if (StringUtils.isEmpty(owner.gasTypeView.getValue())) {
				ToastUtil.showToast(owner.hostActivity, "请选择加油站的油号!");
			} else if (StringUtils.isEmpty(owner.priceView.getValue())) {
				ToastUtil.showToast(owner.hostActivity, "请输入加油时" + owner.gasTypeView.getValue() + "的单价!");
			} else if ((owner.modeGroup.getCheckedRadioButtonId() == R.id.addTypeRadio2)
					&& (owner.photo == null)) {
				ToastUtil.showToast(owner.hostActivity, "参加活动必须上传加油小票!");
			} else {
				// Fields are written into the shared record only after all checks pass.
				owner.record.setClxh(UserSession.UserProfile.getSelectedCode());
				// Parsing throws on input like "12a"; the catch below shows the bad-input toast,
				// and fields set before the failure remain in the record.
				owner.record.setLcds(Double.parseDouble(owner.mileageView.getValue()));
				owner.record.setYqbm(owner.gasTypeView.getValue());
				owner.record.setZje(Double.parseDouble(owner.amountView.getValue()));
				owner.record.setDj(Double.parseDouble(owner.priceView.getValue()));
				// fuelView is not checked above, so an empty value fails to parse and ends in the
				// catch.
				owner.record.setJyl(Double.parseDouble(owner.fuelView.getValue()));
				owner.record.setJyrq(owner.dateView.getValue());
				owner.record.setJyzid(StringUtils.getString(owner.stationInfo, "id"));
				ApiClient.saveFuelRecord(owner.record, owner.photo, new YhjlAddResultTask(this, owner.hostActivity, "正在保存..."));
			}
		} catch (Exception e) {
			// Any exception from the checks, the parsing or the save call lands here with the same
			// toast.
			ToastUtil.showToast(owner.hostActivity, "录入数据有误!");
		}
	}
}
