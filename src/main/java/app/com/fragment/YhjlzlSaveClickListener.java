/*
 * Sends the vehicle form of YhjlzlAddFragment to the server. The request carries the plate number
 * and province from the text views, plus the code, api id, name, displacement, unit, transmission
 * type and preview bitmap held on the fragment. YhjlzlSaveTask handles the reply.
 */
package app.com.fragment;

import android.view.View;

import ymz.ok619.com.listener.ViewClickListener;
import com.zalladex.api.ApiClient;

final class YhjlzlSaveClickListener extends ViewClickListener {
	YhjlzlSaveClickListener(YhjlzlAddFragment owner) {
		this.owner = owner;
	}

	final YhjlzlAddFragment owner;

	@Override
	public void onViewClick(View v) {
		// Prefixing "" turns the CharSequence texts into Strings.
		ApiClient.saveVehicle("" + owner.plateEdit.getText(), "" + owner.plateProvinceText.getText(), owner.carCode, owner.apiId,
				owner.carName, owner.displacement, owner.displacementUnit, owner.transmissionType, owner.previewBitmap,
				new YhjlzlSaveTask(this, owner.hostActivity, "正在提交..."));
	}

}
