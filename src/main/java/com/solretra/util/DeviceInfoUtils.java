/*
 * Reads screen size, the app's own package details and device build values from the Android
 * framework, plus an MD5 hex helper; each method is a standalone static lookup with no shared
 * state.
 */
package com.solretra.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DeviceInfoUtils {

	public static int getScreenWidth(Context context) {
		// Raw pixels, not density-independent units.
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * Height of the status bar in pixels, 0 when the system gives none.
	 */
	public static int getStateBarHigh(Context context) {
		// The height is looked up by name among the platform's own dimension resources;
		// getIdentifier gives 0 when no such resource exists, hence the 0 fallback.
		int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
	}

	/**
	 * Lower-case hex MD5 of the UTF-8 bytes.
	 */
	public static String getMD5(String str) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// b & 0xff turns the signed byte into 0..255, so byte -1 prints as "ff" rather
				// than a negative value; %02x pads 10 to "0a", so the 16-byte digest always gives
				// 32 characters.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			// MD5 and UTF-8 are required on every Java platform, so these checked exceptions are
			// rethrown unchecked instead of being declared.
			throw new RuntimeException(e);
		} catch (java.io.UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// The lookup failing gives "" instead of an exception.
			return "";
		}
	}

	public static String getApplicationName(Context context) {
		// loadLabel returns a CharSequence, which String.valueOf turns into plain text.
		return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
	}

	public static String getDeviceModel() {
		return Build.MODEL;
	}

	public static String getBuildBrand() {
		return Build.BRAND;
	}

	public static String getBuildDisplay() {
		return Build.DISPLAY;
	}

	/**
	 * The Android version, e.g. "10".
	 */
	public static String getPlatform() {
		return Build.VERSION.RELEASE;
	}
}
