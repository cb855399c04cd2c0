// Stand-in for MPAndroidChart 1.x (com.github.mikephil.charting, not served by Maven Central):
// where the x labels are drawn.
package com.github.mikephil.charting.utils;

public class XLabels {
    public enum XLabelPosition {
        TOP, BOTTOM
    }

    private XLabelPosition mPosition = XLabelPosition.TOP;

    public void setPosition(XLabelPosition position) {
        mPosition = position;
    }

    public XLabelPosition getPosition() {
        return mPosition;
    }
}
