/*
 * Hides the soft keyboard from the window that the given view is attached to, through the system
 * input method service.
 */
package com.synovel.shihua.mall.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SoftInputUtil {

	/**
	 * 关闭软键盘
	 */
	public static void closeSoftInput(Context context, View view) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
}
