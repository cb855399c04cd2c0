/*
 * Wheel picker whose touch input can be switched off. While touchAble(false) is in effect, every
 * touch event is consumed before the wheel sees it, so the user cannot scroll it.
 */
package com.synovel.shop.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.bigkoo.pickerview.lib.WheelView;

public class CustomWheelView extends WheelView {
    private boolean able = true;

    public CustomWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void touchAble(boolean enabled) {
        able = enabled;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returning true marks the event as handled, so it goes no further.
        if (!able) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }
}
