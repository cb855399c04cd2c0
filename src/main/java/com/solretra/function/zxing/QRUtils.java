package com.solretra.function.zxing;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

public class QRUtils {

	/**
	 * Black-on-white QR code of the given size; null when the text can't be encoded.
	 */
	public static Bitmap createQrCode(String content, int widthAndHeight) {
		try {
			return new QRCodeEncoder(content, null, "TEXT_TYPE", BarcodeFormat.QR_CODE.toString(), widthAndHeight).encodeAsBitmap();
		} catch (WriterException e) {
			e.printStackTrace();
			return null;
		}
	}
}
