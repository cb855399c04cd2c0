/*
 * Returns a new ARGB_8888 copy of a bitmap, with an optional watermark drawn over it.
 */
package com.synovel.shop.common.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * 图片处理.
 */
public class Imageutils {

	/**
	 * 在原图上铺满水印, 返回新图; 原图为 null 时返回 null.
	 */
	public static Bitmap createBitmap(Bitmap src, Bitmap watermark) {
		if (src == null) {
			return null;
		}
		Bitmap result = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		canvas.drawBitmap(src, 0, 0, null);
		if (watermark != null) {
			// A null source rect takes the whole watermark and stretches it to the full source
			// size, whatever its own aspect ratio.
			canvas.drawBitmap(watermark, null, new Rect(0, 0, src.getWidth(), src.getHeight()), null);
		}
		return result;
	}
}
