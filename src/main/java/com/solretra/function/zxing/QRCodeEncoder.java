package com.solretra.function.zxing;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

/**
 * Encodes text as a square barcode bitmap (e.g. QR_CODE) of the given size, in the set colours
 * (black on white unless changed).
 */
public class QRCodeEncoder {

	private final String mContents;
	private final BarcodeFormat mFormat;
	private final int mDimension;
	private int mBgColor = Color.WHITE;
	private int mQrColor = Color.BLACK;

	/**
	 * @param bundle unused for text contents
	 * @param type   the kind of contents; only text is encoded
	 * @param format a {@link BarcodeFormat} name, QR_CODE when null
	 */
	public QRCodeEncoder(String data, Bundle bundle, String type, String format, int dimension) {
		mContents = data;
		mFormat = format == null ? BarcodeFormat.QR_CODE : BarcodeFormat.valueOf(format);
		mDimension = dimension;
	}

	public void setBgColor(int bgColor) {
		mBgColor = bgColor;
	}

	public void setQrColor(int qrColor) {
		mQrColor = qrColor;
	}

	public Bitmap encodeAsBitmap() throws WriterException {
		Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
		hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
		BitMatrix result = new MultiFormatWriter().encode(mContents, mFormat, mDimension, mDimension, hints);
		int width = result.getWidth();
		int height = result.getHeight();
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				pixels[y * width + x] = result.get(x, y) ? mQrColor : mBgColor;
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}
}
