/*
 * Subclass that adds nothing to the full-height list in the view package, so layouts can refer to
 * it by this name.
 */
package com.synovel.shop.ui.listView;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The same full-height list as com.synovel.shop.ui.view.NoScrollListview.
 */
public class NoScrollListview extends com.synovel.shop.ui.view.NoScrollListview {

    public NoScrollListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
