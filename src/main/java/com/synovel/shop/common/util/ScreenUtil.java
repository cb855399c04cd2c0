/*
 * Reports screen sizes in pixels and converts dp to pixels. The navigation height is the real
 * display height minus the height the app's metrics report.
 */
package com.synovel.shop.common.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸 (像素).
 */
public class ScreenUtil {

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static int getWidth(Context context) {
		return getScreenWidth(context);
	}

	/**
	 * 包含导航栏在内的整屏高度.
	 */
	public static int getHeight(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
		return metrics.heightPixels;
	}

	public static int getNavigationHeight(Activity activity) {
		// Example: a real height of 2340 and a reported 2210 give 130.
		return getHeight(activity) - getScreenHeight(activity);
	}

	public static int dip2px(Context context, float dpValue) {
		// Adding 0.5 before truncation rounds half up: 3dp at density 1.5 is 4.5, which becomes
		// 5px.
		return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
