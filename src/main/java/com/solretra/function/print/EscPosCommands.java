/*
 * Builds ESC/POS printer commands as byte arrays: fixed sequences, one-argument builders, and
 * image printing. printImage sets up a page-mode print area sized to the image. printImageContent
 * then writes the pixels as 24-dot bit-image bands, with dark, opaque pixels becoming printed
 * dots.
 */
package com.solretra.function.print;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;

import java.io.IOException;
import java.io.OutputStream;

public class EscPosCommands {
	public static final byte ESC = 0x1b;
	public static final byte GS = 0x1d;

	public static final byte[] FULL_PAPER_CUT = { GS, 0x56, 0 };
	public static final byte[] UNDERLINE_OFF = { ESC, '-', 0 };
	public static final byte[] BOLD_ON = { ESC, 'E', 1 };
	public static final byte[] BOLD_OFF = { ESC, 'E', 0 };
	public static final byte[] DEFAULT_LINE_SPACING = { ESC, '2' };

	public static final byte[] CENTER = { ESC, 'a', 1 };
	public static final byte[] LEFT_JUSTIFIED = { ESC, 'a', 0 };
	public static final byte[] RIGHT_JUSTIFIED = { ESC, 'a', 2 };

	/**
	 * The count is cast to one byte, so values above 255 wrap: 256 becomes 0.
	 */
	public static final byte[] linefeed(int lineNum) {
		return new byte[] { ESC, 'd', (byte) lineNum };
	}

	public static final byte[] underlineOn(int underlineHeight) {
		return new byte[] { ESC, '-', (byte) underlineHeight };
	}

	public static final byte[] setLineSpace(int lineSpace) {
		return new byte[] { ESC, '3', (byte) lineSpace };
	}

	/**
	 * Set print speed
	 * 
	 * @param speed
	 *            0 - 高速；1 - 中速；2 - 低速
	 */
	public static final byte[] setPrintSpeed(int speed) {
		return new byte[] { GS, 40, 75, 2, 0, 50, (byte) speed };
	}

	/**
	 * 设置字体大小
	 * 
	 * @param width
	 *            横向放大倍数(取值范围0~7，默认为 0)
	 * @param height
	 *            竖向放大倍数(取值范围0~7，默认为 0)
	 */
	@SuppressLint("Assert")
	public static final byte[] setTextSize(int width, int height) {
		
		// The width factor goes in the high nibble and the height factor in the low one. For
		// example, width 1 and height 1 give 17 (0x11).
		int command = width * 16 + height;
		return new byte[] { GS, '!', (byte) (command) };
	}

	/**
	 * Each band of 24 rows sends three bytes per column, one byte per group of 8 rows, with the
	 * top row in the high bit.
	 */
	private static void printImageContent(OutputStream outputStream,
			Bitmap bitmap) throws IOException {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

		// Low and high bytes of the width in dots: width 300 gives 44 and 1.
		byte widthHigh = (byte) (width / 256);
		byte widthLow = (byte) (width % 256);
		// Starting at rows 0, 24, 48 and so on; each pass is one ESC * band in the 33 (24-dot)
		// mode.
		for (int i = 0; i < height; i += 24) {
			byte[] header = { ESC, 42, 33, widthLow, widthHigh };
			outputStream.write(header);

			for (int j = 0; j < width; j++) {
				for (int k = 0; k < 3; ++k) {
					byte slice = 0;
					for (int b = 0; b < 8; ++b) {
						int row = i + k * 8 + b;
						// Rows past the bottom of the image give an index at or beyond
						// pixels.length and stay blank. For i=96, k=2, b=7 the row is 119, so a
						// 100-row image pads that band.
						int index = ((row * width) + j);

						boolean printDot = false;
						if (index < pixels.length) {
							printDot = shouldPrintColor(pixels[index]);
						}

						slice |= (byte) ((printDot ? 1 : 0) << (7 - b));
					}
					outputStream.write(slice);
				}
			}

			{
				// Feeds paper 48 motion units after each band before the next band is sent.
				byte[] lf = { ESC, 74, 48 };
				outputStream.write(lf);
			}
		}
	}

	public static final void printImage(OutputStream outputStream, Bitmap bitmap)
			throws IOException {
		// Counts 24-row bands: a 100-row image gives ceil(100/24) = 5 bands, and 5*48 = 240 gives
		// low byte 240 and high byte 0.
		int heightLines = (int) Math.ceil(bitmap.getHeight() / 24d);

		byte heightLow = (byte) ((heightLines * 48) % 256);
		byte heightHigh = (byte) ((heightLines * 48) / 256);
		// ESC W sets the page-mode print area: origin 0,0, width 0 + 2*256 = 512 dots, and a
		// height of 48 units per band.
		byte[] pageMode = { ESC, 'W', 0, 0, 0, 0, 0, 2, heightLow, heightHigh };
		outputStream.write(pageMode);

		// In ESC/POS, ESC L selects page mode, so the bands are gathered in the print area rather
		// than printed one by one.
		byte[] standardMode = { ESC, 'L' };
		outputStream.write(standardMode);

		printImageContent(outputStream, bitmap);

		// Form feed (12) prints the page-mode contents.
		outputStream.write(12);
	}

	private static boolean shouldPrintColor(int colorInt) {
		// Any pixel that is not fully opaque is left blank.
		int color = colorInt >> 24 & 0xff;
		if (color != 255) {
			return false;
		}

		int red = (colorInt >> 16) & 0xff;
		int green = (colorInt >> 8) & 0xff;
		int blue = (colorInt) & 0xff;

		// Weighted brightness of the pixel. Pure black gives 0 and is printed. Mid grey 128 is not
		// printed, since only values below 127 make a dot.
		color = (int) (0.299 * red + 0.587 * green + 0.114 * blue);
		return color < 127;
	}
}
