/*
 * Returns the current display width in pixels from the context's resources.
 */
package com.mellavan.mssclient.utils;

import android.content.Context;

public class ScreenHeightWidth {

    public static int getSrceenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
