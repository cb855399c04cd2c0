package com.solretra.function.image;

import android.widget.ImageView;

/**
 * A width and height in pixels.
 */
public class ImageSize {

	private final int width;
	private final int height;

	public ImageSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	/**
	 * How an image is fitted into its view: whole inside it, or cropped to fill it.
	 */
	public enum ViewScaleType {
		FIT_INSIDE, CROP;

		public static ViewScaleType getMyScaleType(ImageView.ScaleType scaleType) {
			switch (scaleType) {
				case FIT_CENTER:
				case FIT_XY:
				case FIT_START:
				case FIT_END:
				case CENTER_INSIDE:
					return FIT_INSIDE;
				default:
					return CROP;
			}
		}
	}
}
