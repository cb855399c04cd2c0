/*
 * Resizes a view by changing its current layout params and setting them back, which requests a new
 * layout.
 */
package com.solretra.util;

import android.view.View;
import android.view.ViewGroup;

public class ViewUtils {

	public static void setViewHight(View view, int height) {
		// Needs a view that already has layout params, as one added to a parent does; otherwise
		// params is null.
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.height = height;
		view.setLayoutParams(params);
	}

	public static void setViewSize(View view, int width, int height) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.width = width;
		params.height = height;
		view.setLayoutParams(params);
	}
}
