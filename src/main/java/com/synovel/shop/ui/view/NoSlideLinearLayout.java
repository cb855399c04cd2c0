/*
 * A LinearLayout that, on every touch it dispatches, asks its parent not to intercept. Ancestors
 * such as scrolling containers therefore leave the gesture to this layout's children.
 */
package com.synovel.shop.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class NoSlideLinearLayout extends LinearLayout {
    public NoSlideLinearLayout(Context context) {
        super(context);
    }

    public NoSlideLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoSlideLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 禁止父控件拦截触摸事件
        getParent().requestDisallowInterceptTouchEvent(true);
        // The request is repeated on each event, including DOWN, because a parent may reset the
        // disallow flag when a new gesture starts.
        return super.dispatchTouchEvent(ev);
    }
}
