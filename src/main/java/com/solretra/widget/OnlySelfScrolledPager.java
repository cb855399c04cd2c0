/*
 * Both touch hooks check one flag before handing the event to ViewPager, so while it is set the
 * pager neither takes a drag from its children nor handles one itself.
 */
package com.solretra.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose pages change only from code (setCurrentItem) while noScroll is on; swipes are
 * ignored.
 */
public class OnlySelfScrolledPager extends ViewPager {

	/**
	 * Starts true, so swiping stays off until setNoScroll(false) is called.
	 */
	private boolean mNoScroll = true;

	public OnlySelfScrolledPager(Context context) {
		super(context);
	}

	public OnlySelfScrolledPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setNoScroll(boolean noScroll) {
		mNoScroll = noScroll;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return !mNoScroll && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return !mNoScroll && super.onTouchEvent(ev);
	}
}
