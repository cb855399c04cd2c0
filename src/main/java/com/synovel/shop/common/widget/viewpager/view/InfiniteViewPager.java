/*
 * Keeps the user on the middle of three pages and turns every settled swipe into a change of the
 * adapter's current indicator. When scrolling goes idle on page 0 or 2, the listener calls moveTo
 * on the InfinitePagerAdapter, which rebuilds all three pages. It then jumps back to page 1
 * without animation and reports the new indicator.
 */
package com.synovel.shop.common.widget.viewpager.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that pages without end over an InfinitePagerAdapter. Positions are reported to the
 * listener as the adapter's indicators.
 */
public class InfiniteViewPager extends ViewPager {

    private OnInfinitePageChangeListener mListener;

    public InfiniteViewPager(Context context) {
        this(context, null);
    }

    public InfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mListener != null && getAdapter() instanceof InfinitePagerAdapter) {
                    mListener.onPageScrolled(((InfinitePagerAdapter) getAdapter()).getIndicator(position), positionOffset, positionOffsetPixels);
                }
            }

            // Left empty because a selection is reported only once scrolling is idle and the
            // adapter has moved.
            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // For example, with current indicator 5 and a swipe to page 2, moveTo(2) makes the
                // adapter's next indicator current, the pages are rebuilt around it, and the view
                // snaps back to page 1 showing it. Adapters of any other type skip this.
                if (state == SCROLL_STATE_IDLE && getCurrentItem() != 1 && getAdapter() instanceof InfinitePagerAdapter) {
                    Object indicator = ((InfinitePagerAdapter) getAdapter()).moveTo(getCurrentItem());
                    setCurrentItem(1, false);
                    if (mListener != null) {
                        mListener.onPageSelected(indicator);
                    }
                }
                if (mListener != null) {
                    mListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        // Starts on the middle page so that a neighbouring page exists on each side.
        setCurrentItem(1, false);
    }

    public void setOnInfinitePageChangeListener(OnInfinitePageChangeListener listener) {
        mListener = listener;
    }

    /**
     * The ViewPager page-change callbacks, with the adapter's indicators in place of positions.
     */
    public interface OnInfinitePageChangeListener {

        void onPageSelected(Object indicator);

        void onPageScrollStateChanged(int state);

        void onPageScrolled(Object indicator, float positionOffset, int positionOffsetPixels);
    }
}
