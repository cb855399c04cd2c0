package com.solretra.activity;

import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.solretra.util.AntiHijackingUtil;
import com.solretra.util.DeviceInfoUtils;

/**
 * Root of the app's activities. When the app leaves the foreground without being closed by the
 * app itself, the user is told it now runs in the background.
 */
public class BaseActivity extends AppCompatActivity {

	@Override
	protected void onStop() {
		super.onStop();
		if (!AntiHijackingUtil.isClose && !AntiHijackingUtil.isAppOnForeground(this)) {
			Toast.makeText(getApplicationContext(), DeviceInfoUtils.getApplicationName(this) + "已进入后台运行", Toast.LENGTH_SHORT).show();
		}
	}
}
