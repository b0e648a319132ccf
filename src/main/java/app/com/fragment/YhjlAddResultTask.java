/*
 * Runs after the server saves a fuel record. It copies the returned jlid into the add fragment's
 * record, stores the returned row locally and chooses the next step. A "sfhj" of "1" opens a prize
 * web page, a non-empty "hjts" shows a confirm dialog, and otherwise the fragment closes.
 */
package app.com.fragment;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ymz.ok619.com.bean.gson.Yhjl;
import ymz.ok619.com.database.AppDatabase;
import ymz.ok619.com.dialog.ConfirmDialog;
import com.zalladex.api.StringUtils;
import com.zalladex.api.UserSession;
import com.zalladex.base.ToastUtil;
import com.zalladex.base.net.JsonResponseCallback;

final class YhjlAddResultTask extends JsonResponseCallback {
	YhjlAddResultTask(YhjlSaveClick owner, Context context, String message) {
		super(context, message);
		this.owner = owner;
	}

	final YhjlSaveClick owner;

	@Override
	public void onSuccess(JSONArray jsonArray) {

		try {
			JSONObject row = jsonArray.getJSONObject(0);
			Yhjl savedRecord = new Yhjl(row);
			// Copies the jlid from the reply row into the record object the fragment holds.
			owner.owner.record.setJlid(savedRecord.getJlid());
			AppDatabase.getInstance().saveYhjl(savedRecord);
			boolean closeFragment = true;
			if ("1".equals(StringUtils.getString(row, "sfhj"))) {
				// The page address carries the user's uid and the saved jlid as query parameters.
				// closeFragment stays true, so the fragment still closes after the page opens.
				owner.owner.hostActivity.openPage(WebFragment.class, WebFragment.createPageInfo("获奖页面", "http://www.fuelrecord.example/app/qjy/yhhj.jsp?uid="+UserSession.UserProfile.getUid()+"&jlid="
						+ savedRecord.getJlid()));
			} else {
				String hjts = StringUtils.getString(row, "hjts");
				if (StringUtils.isNotEmpty(hjts)) {
					// the dialog's buttons decide whether the fragment closes
					new ConfirmDialog(owner.owner.hostActivity, hjts, new JoinActivityClickListener(this),
							new PrizeDialogCancelListener(this)).show();
					// In this case the dialog's join button puts the fragment into activity mode
					// and its cancel button closes it.
					closeFragment = false;
				}

			}
			if (closeFragment) {
				owner.owner.closeFragment();
			}

		} catch (JSONException e) {
			// A JSON error only shows a toast saying local saving failed; the fragment stays open.
			ToastUtil.showToast(owner.owner.hostActivity, "本地保存失败!");
		}
	}

}
