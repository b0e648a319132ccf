/*
 * Opens the system dialer with ACTION_DIAL, which does not place the call, for the fragment's
 * "tel" value. Text from the first "转" onward is dropped, so "12345转678" dials 12345.
 */
package app.com.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zalladex.api.StringUtils;

/**
 * 拨打电话
 * 
 */
final class GysyDialListener implements android.view.View.OnClickListener {
	final GysyNewFragment fragment;

	GysyDialListener(GysyNewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		String phone = StringUtils.getString(fragment.infoJson, "tel");
		// 只拨打"转"之前的号码
		if (phone.indexOf("转") >= 0)
			phone = phone.substring(0, phone.indexOf("转"));
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
		fragment.hostActivity.startActivity(intent);
	}

}
