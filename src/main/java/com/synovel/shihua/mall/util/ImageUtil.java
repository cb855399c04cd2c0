/*
 * Converts a dp value to whole pixels using the screen density, rounding half up.
 */
package com.synovel.shihua.mall.util;

import android.content.Context;

public class ImageUtil {

	/**
	 * dp转px，四舍五入
	 */
	public static int dp2px(Context context, int dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
