/*
 * Subclasses supply getCount and getView; each page's key object is the view itself, added to the
 * container when the page is created and removed when it is destroyed.
 */
package com.solretra.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * PagerAdapter whose pages are plain views made by getView.
 */
public abstract class SimplePagerAdapter extends PagerAdapter {

	protected abstract View getView(ViewGroup parent, int position);

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// A new view is asked for on every creation; nothing is reused.
		View view = getView(container, position);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity works because instantiateItem returns the same view it added.
		return view == object;
	}
}
