// Stand-in for MPAndroidChart 1.x (com.github.mikephil.charting, not served by Maven Central):
// a horizontal line at a value.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class LimitLine {
    private final float mLimit;
    private int mLineColor = Color.rgb(237, 91, 91);
    private float mLineWidth = 2f;
    private boolean mDrawValue = true;

    public LimitLine(float limit) {
        mLimit = limit;
    }

    public float getLimit() {
        return mLimit;
    }

    public void setLineColor(int color) {
        mLineColor = color;
    }

    public int getLineColor() {
        return mLineColor;
    }

    /** Width in dp. */
    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setDrawValue(boolean enabled) {
        mDrawValue = enabled;
    }

    public boolean isDrawValueEnabled() {
        return mDrawValue;
    }
}
