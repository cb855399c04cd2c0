// Stand-in for PagerSlidingTabStrip (com.astuetz; the served 1.0.1 takes the support-library
// ViewPager, the app passes androidx.viewpager.widget.ViewPager): the same scrolling row of tabs as
// the FlycoTabLayout stand-in, which does the work.
package com.astuetz;

import android.content.Context;
import android.util.AttributeSet;

import com.flyco.tablayout.SlidingTabLayout;

public class PagerSlidingTabStrip extends SlidingTabLayout {
    public PagerSlidingTabStrip(Context context) {
        super(context);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
