// Stand-in for the closed QR code scanner (com.zbar.lib): a plain activity with an empty screen
// (the camera scanner is not rebuilt).
package com.zbar.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

/**
 * 扫描二维码
 */
public class CaptureActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new FrameLayout(this));
	}
}
