/*
 * ImageView that loads a URL through the shared image loader from Utils, using its default display
 * options; both constructors just defer to ImageView.
 */
package com.synovel.shihua.mall.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.solretra.util.Utils;

/**
 * 异步加载网络图片的ImageView
 */
public class AsyImageView extends ImageView {

	public AsyImageView(Context context) {
		super(context);
	}

	public AsyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageUrl(String url) {
		Utils.imageLoader.displayImage(url, this, Utils.getDefaultDisplayImageOption());
	}
}
