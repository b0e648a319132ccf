/*
 * Add-or-edit form for a car record. initViews fills the fields from infoJson when it carries a
 * non-empty "code"; otherwise it leaves a blank form with the delete button hidden. Model and
 * photo picks happen on other pages through the static pendingApiCallback and
 * pendingPreviewCallback. Each runs once in onResume, which reads its result from the target
 * view's tag and then nulls the callback. The package-private fields are left for the listeners
 * that receive this fragment.
 */
package app.com.fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalladex.api.ApiClient;
import com.zalladex.api.StringUtils;
import com.zalladex.api.UserSession.UserProfile;
import com.zalladex.base.BaseFragment;
import com.zalladex.view.sortlistview.ContactBean;

import org.json.JSONException;
import org.json.JSONObject;

import app.fuel.com.R;
import ymz.ok619.com.bean.gson.Yhjlzl;
import com.zalladex.base.LayoutPage;
import ymz.ok619.com.listener.ViewClickListener;
import ymz.ok619.com.dialog.PickerDialog;
import ymz.ok619.com.view.YhjlAddView;

public class YhjlzlAddFragment extends BaseFragment implements LayoutPage {
	PickerDialog pickerDialog;
	EditText plateEdit;
	TextView plateProvinceText;
	private YhjlAddView apiSelectView;
	private YhjlAddView previewView;
	private ImageView photoView;
	private TextView previewLabel;
	Bitmap previewBitmap;
	private TextView deleteButton;
	/**
	 * Start as empty strings, so carCode.equals in onClick has a non-null receiver for a new car.
	 * The model fields stay empty until onResume applies a pick.
	 */
	String carCode = "";
	String apiId = "";
	String carName = "";
	String displacement = "";
	String displacementUnit = "";
	String transmissionType = "";
	private String licensePhotoUrl = "";

	@Override
	public final int getLayoutId() {
		return R.layout.yhjlzl_add_fragment;
	}

	@Override
	public final void initViews() {
		actionBar.setRightButton("提交", new YhjlzlSaveClickListener(this));
		apiSelectView = (YhjlAddView) rootView.findViewById(R.id.yhjl_addcar_api_model_view);
		plateEdit = (EditText) rootView.findViewById(R.id.yhjl_add_plate_text);
		previewView = (YhjlAddView) rootView.findViewById(R.id.yhjl_addcar_upload_view);
		photoView = (ImageView) rootView.findViewById(R.id.yhjl_addcar_upload_image);
		previewLabel = (TextView) rootView.findViewById(R.id.yhjl_addcar_upload_label);
		plateProvinceText = (TextView) rootView.findViewById(R.id.yhjl_add_plate_city);
		deleteButton = (TextView) rootView.findViewById(R.id.yhjl_addcar_delete_button);
		deleteButton.setVisibility(View.GONE);
		// Edit mode is chosen only by a non-empty "code"; it sets the title, restores every field
		// and shows the delete button.
		if (StringUtils.isNotEmpty(StringUtils.getString(infoJson, "code"))) {
			actionBar.setTitle("修改车辆");
			Yhjlzl car = new Yhjlzl(infoJson);
			apiId = car.getCxapiid();
			carCode = car.getCode();
			carName = car.getName();
			// Concatenating with an empty string turns the value into text whatever its type.
			displacement = car.getPl() + "";
			displacementUnit = car.getPlfs();
			transmissionType = car.getDclx();
			// An image is loaded only when apiId is non-empty. It takes the first non-empty value
			// of getCltp, then getCxtp, then getClpptp.
			if (StringUtils.isNotEmpty(apiId)) {
				String carImg = car.getCltp();
				if (StringUtils.isEmpty(carImg)) {
					carImg = car.getCxtp();
				}
				if (StringUtils.isEmpty(carImg)) {
					carImg = car.getClpptp();
				}
				ApiClient.loadImage(carImg, apiSelectView.getImageView());
			}
			apiSelectView.getTextView().setText(car.getName());
			if (StringUtils.isNotEmpty(car.getXsz())) {
				previewLabel.setText("预览");
				licensePhotoUrl = car.getXsz();
				ApiClient.loadImage(licensePhotoUrl, previewView.getImageView());
			}
			plateEdit.setText(car.getCph());
			if (StringUtils.isNotEmpty(car.getCpsz())) {
				plateProvinceText.setText(car.getCpsz());
			} else {
				// Falls back to "京" when no stored prefix exists.
				plateProvinceText.setText("京");
			}
			deleteButton.setVisibility(View.VISIBLE);
		}
		super.setClickListeners(new int[] { R.id.yhjl_addcar_api_model_view, R.id.yhjl_addcar_upload_view,
                R.id.yhjl_add_plate_city_view, R.id.yhjl_addcar_delete_button });
	}

	@Override
	public final int getCropWidth() {
		// Together with getCropHeight, gives a crop of 240 by 180, a 4:3 ratio.
		return 240;
	}

	@Override
	public final int getCropHeight() {
		return 180;
	}

	@Override
	public final void onImageReceived(Bitmap bitmap, String path) {
		previewBitmap = bitmap;
		photoView.setImageBitmap(previewBitmap);
		previewLabel.setText("预览");
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.yhjl_addcar_api_model_view:
			hostActivity.openPage(YhjlzlApiSelectFragment.class);
			break;
		case R.id.yhjl_addcar_upload_view:

			try {
				JSONObject jsonObject = new JSONObject();
				// Passes "isxsz" as "1" and the current licensePhotoUrl as "xszimg"; for a new car
				// that URL is empty.
				jsonObject.put("isxsz", "1");
				jsonObject.put("xszimg", licensePhotoUrl);
				hostActivity.openPage(SubmitJszFragment.class, jsonObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case R.id.yhjl_add_plate_city_view:
			if (pickerDialog == null) {
				// Built on the first tap and reused on later ones.
				pickerDialog = new PickerDialog(hostActivity, new PickValueClickListener(this));
			}
			pickerDialog.show();
			break;
		case R.id.yhjl_addcar_delete_button:
			// A car whose code equals UserProfile.getSelectedCode() cannot be deleted, and only a
			// message is shown. Otherwise an operation dialog carrying DeleteYhjlzlListener is
			// shown.
			if (carCode.equals(UserProfile.getSelectedCode())) {
				createMessageDialog(hostActivity, "当前车辆为油耗正在使用的车辆,不可删除!")
						.show();
			} else {
				createOperationDialog(hostActivity,
						"删除车辆数据,将会删除与该车辆相关的所有油耗数据,且不可恢复,请确认!", new DeleteYhjlzlListener(this))
						.show();
			}
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The callback first writes its result into apiSelectView's tag; only a ContactBean tag is
		// read.
		if (pendingApiCallback != null) {
			pendingApiCallback.onViewClick(apiSelectView);
			Object tag = apiSelectView.getTag();
			if (tag != null && tag instanceof ContactBean) {
				ContactBean bean = (ContactBean) tag;
				apiId = StringUtils.getString(bean.getJson(), "id");
				// A non-empty "id" marks a listed model: its text is "breadname" followed by
				// "stylename", and the manual fields are cleared. An empty id copies "name", "pl",
				// "pldw" and "dclx", hides the image and keeps apiId empty.
				if (StringUtils.isNotEmpty(apiId)) {
					apiSelectView.getImageView().setVisibility(View.VISIBLE);
					ApiClient.loadImage(bean.getImageUrl(), apiSelectView.getImageView());
					apiSelectView.getTextView().setText(
							StringUtils.getString(bean.getJson(), "breadname") + StringUtils.getString(bean.getJson(), "stylename"));
					carName = "";
					displacement = "";
					displacementUnit = "";
					transmissionType = "";
				} else {
					carName = StringUtils.getString(bean.getJson(), "name");
					displacement = StringUtils.getString(bean.getJson(), "pl");
					displacementUnit = StringUtils.getString(bean.getJson(), "pldw");
					transmissionType = StringUtils.getString(bean.getJson(), "dclx");
					apiSelectView.getTextView().setText(carName);
					apiSelectView.getImageView().setVisibility(View.GONE);
					apiId = "";
				}
			}
			// Nulled so the pick is applied once rather than on every resume.
			pendingApiCallback = null;
		}

		if (pendingPreviewCallback != null) {
			pendingPreviewCallback.onViewClick(previewView);
			Object tag = previewView.getTag();
			if (tag != null && tag instanceof ContactBean) {
				previewBitmap = ((ContactBean) tag).getBitmap();
				// previewBitmap is overwritten here too, so it holds whichever image arrived last:
				// a crop from onImageReceived or this tag's bitmap.
				previewView.setImage(previewBitmap);
			}
			pendingPreviewCallback = null;
		}
	}

	public static ViewClickListener pendingApiCallback;
	public static ViewClickListener pendingPreviewCallback;
}
