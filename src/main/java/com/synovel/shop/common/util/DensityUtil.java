/*
 * Sets a view's four margins, optionally converting them from dp, and reapplies the layout params;
 * a null view returns null.
 */
package com.synovel.shop.common.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.solretra.util.Utils;

public class DensityUtil {
	
	public static ViewGroup.LayoutParams setViewMargin(Context ctx, View view, boolean isDensity, int left, int right, int top, int bottom) {
		if(view == null) return null;
		ViewGroup.LayoutParams params = view.getLayoutParams();
		ViewGroup.MarginLayoutParams mPrams;
		if(params instanceof ViewGroup.MarginLayoutParams){
			mPrams = (ViewGroup.MarginLayoutParams) params;
		}else{
		// When the view's params carry no margins, they are wrapped in new MarginLayoutParams that
		// keep the existing width and height.
		mPrams = new ViewGroup.MarginLayoutParams(params);
		}
		// When true, the values are treated as dp and converted through Utils.dip2px; when false,
		// they are used as pixels.
		if(isDensity){
		left = Utils.dip2px(ctx, left);
		right = Utils.dip2px(ctx, right);
		top = Utils.dip2px(ctx, top);
		bottom = Utils.dip2px(ctx, bottom);
		}
		// setMargins takes left, top, right, bottom, which is a different order from this method's
		// parameters.
		mPrams.setMargins(left, top, right, bottom);
		view.setLayoutParams(mPrams);
		view.requestLayout();
		return mPrams;
	}
}
