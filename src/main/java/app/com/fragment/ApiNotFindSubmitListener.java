/*
 * Checks the manual vehicle-entry form of the owning fragment. When both the model name and the
 * displacement are filled, it hands a builder listener to YhjlAddFragment through a static field
 * and closes the fragment.
 */
package app.com.fragment;

import android.view.View;

import ymz.ok619.com.listener.ViewClickListener;
import com.zalladex.api.StringUtils;
import com.zalladex.base.ToastUtil;

final class ApiNotFindSubmitListener extends ViewClickListener {

	ApiNotFindSubmitListener(YhjlzlApiNotFindFragment owner) {
		this.owner = owner;
	}

	final YhjlzlApiNotFindFragment owner;

	@Override
	public void onViewClick(View v) {
		// The model name is checked first, so when both fields are empty only the model-name toast
		// shows.
		if (StringUtils.isEmpty(owner.modelNameEdit.getValue())) {
			ToastUtil.showToast(owner.hostActivity, "请输入车型名称!");
		} else if (StringUtils.isEmpty(owner.displacementEdit.getValue())) {
			ToastUtil.showToast(owner.hostActivity, "请输入车辆排量!");
		} else {
			// The listener is stored here, not run; when it fires later it reads the form fields
			// through this object.
			YhjlzlAddFragment.pendingApiCallback = new ApiQueryBuildListener(this);
			owner.closeFragment();
		}
	}
}
