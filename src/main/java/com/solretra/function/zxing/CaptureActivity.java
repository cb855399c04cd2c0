package com.solretra.function.zxing;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.solretra.activity.MyToolbarActivity;

/**
 * The scanner screen. The camera is a device, so this stand-in decodes nothing itself: a code is
 * handed to it, either in the starting Intent's extra "qrcode" or through handleDecode, and goes
 * back to the caller as the result extra "qrcode" with RESULT_OK.
 */
public class CaptureActivity extends MyToolbarActivity {

	public static final String EXTRA_QRCODE = "qrcode";

	/**
	 * True while a scanner screen is open.
	 */
	public static boolean isAlive;

	/**
	 * Subclasses show a help entry in their menu when set.
	 */
	protected boolean mShowHelp = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isAlive = true;
		TextView hint = new TextView(this);
		hint.setGravity(Gravity.CENTER);
		hint.setText("将二维码放入框内，即可自动扫描");
		setContentView(hint);
		String code = getIntent().getStringExtra(EXTRA_QRCODE);
		if (code != null) {
			handleDecode(code);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		isAlive = false;
	}

	/**
	 * Delivers a scanned code to the caller and closes the scanner.
	 */
	public void handleDecode(String code) {
		Intent data = new Intent();
		data.putExtra(EXTRA_QRCODE, code);
		setResult(RESULT_OK, data);
		finish();
	}
}
