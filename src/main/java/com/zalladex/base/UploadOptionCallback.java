/*
 * Turns a chosen picture source into an activity launch: type 1 opens the camera and any other
 * type opens the image picker. Both are started from the fragment's hostActivity, so the result
 * returns there under request code 321 or 322.
 */
package com.zalladex.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

import ymz.ok619.com.bean.ActionItem;

/**
 * 上传图片方式的选择：1拍照（存到存储卡的temp.jpg），2从相册选择；结果回到BaseFragmentActivity
 */
final class UploadOptionCallback implements OptionCallback {

	private final BaseFragment fragment;

	UploadOptionCallback(BaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onOptionSelected(ActionItem item) {
		if (item.type == 1) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The camera writes the photo to temp.jpg at the root of external storage, so the
			// result handler should read that file instead of expecting the picture in the
			// returned Intent.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(
					Environment.getExternalStorageDirectory(), "temp.jpg")));
			// 321 and 322 must match the request codes that the host activity's onActivityResult
			// checks.
			fragment.hostActivity.startActivityForResult(intent, 321);
		} else {
			Intent intent = new Intent(Intent.ACTION_PICK, null);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			fragment.hostActivity.startActivityForResult(intent, 322);
		}
	}
}
