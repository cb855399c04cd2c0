/*
 * Stacks an InfiniteViewPager with a row of indicator dots along the bottom edge and keeps the
 * dots in step with the pager's indicator. setAdapter builds one dot per adapter item, hands the
 * adapter to the pager and marks the current dot; after that, each settled page change comes back
 * through onPageSelected to selectIndicator. A single Handler job does the timed paging: it is
 * posted when the view is attached, reposts itself after each run, and is removed on detach, on
 * destory and while a finger is down or moving.
 */
package com.synovel.shop.common.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.synovel.shihua.R;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.common.widget.viewpager.view.InfiniteViewPager;
import com.synovel.shop.ui.adapter.BaseInfiniteAdapter;
import com.solretra.util.Utils;

/**
 * Banner that pages without end, with one dot per real item. It pages on by itself every 5 s
 * while it is on screen, and a finger on it holds the paging.
 */
public class InfiniteSlider extends RelativeLayout implements View.OnTouchListener {

    private static final int AUTO_SCROLL_INTERVAL = 5000;

    public InfiniteViewPager mViewPager;
    private LinearLayout mLlSliderIndicator;
    /**
     * Starts empty, so selectIndicator does nothing until setAdapter has built the dots.
     */
    private ImageView[] mIndicators = new ImageView[0];
    private BaseInfiniteAdapter pagerAdapter;
    private Handler mHandler = new Handler();

    /**
     * Each run jumps to page 2, the next page, which the pager turns into the new current page
     * once scrolling settles; with zero or one item it only reschedules. It reschedules itself in
     * every case, so paging goes on until the job is removed.
     */
    private Runnable mAutoScrollJob = new Runnable() {
        @Override
        public void run() {
            if (pagerAdapter != null && pagerAdapter.getSize() > 1) {
                mViewPager.setCurrentItem(2, true);
            }
            startAutoScroll();
        }
    };

    public InfiniteSlider(Context context) {
        this(context, null);
    }

    public InfiniteSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new InfiniteViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mLlSliderIndicator = new LinearLayout(context);
        mLlSliderIndicator.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.bottomMargin = (int) Utils.dp(context, 8);
        addView(mLlSliderIndicator, params);
        mViewPager.setOnTouchListener(this);
        mViewPager.setOnInfinitePageChangeListener(new InfiniteViewPager.OnInfinitePageChangeListener() {
            @Override
            public void onPageSelected(Object indicator) {
                selectIndicator((Integer) indicator);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(Object indicator, float positionOffset, int positionOffsetPixels) {
            }
        });
    }

    public void setAdapter(BaseInfiniteAdapter adapter) {
        this.pagerAdapter = adapter;
        // Dots are built before the pager gets the adapter so that they already exist when the
        // first selection is marked.
        initIndicators(adapter.getSize());
        mViewPager.setAdapter(adapter);
        selectIndicator(adapter.getCurrentIndicator());
    }

    public void clearIndicators() {
        mLlSliderIndicator.removeAllViews();
        mIndicators = new ImageView[0];
    }

    /**
     * Stops the timed paging for good.
     */
    public void destory() {
        mHandler.removeCallbacks(mAutoScrollJob);
    }

    private void initIndicators(int size) {
        clearIndicators();
        mIndicators = new ImageView[size];
        int margin = (int) Utils.dp(Utils.appContext, 5);
        int iconSize = (int) Utils.dp(Utils.appContext, 7);
        for (int i = 0; i < size; i++) {
            mIndicators[i] = new ImageView(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(iconSize, iconSize);
            layoutParams.setMargins(margin, 0, margin, 0);
            mIndicators[i].setLayoutParams(layoutParams);
            mLlSliderIndicator.addView(mIndicators[i]);
        }
    }

    private void selectIndicator(int indicator) {
        // There are no dots yet, or the adapter has size zero, so there is nothing to mark.
        if (mIndicators.length == 0) {
            return;
        }
        // The dot whose index equals this result gets the selected drawable and every other dot
        // gets the plain one; a result outside the dot range leaves all dots plain.
        int selected = ShihuaUtil.offsetInfiniteViewPagerPosition(indicator, mIndicators.length);
        for (int i = 0; i < mIndicators.length; i++) {
            mIndicators[i].setImageResource(i == selected ? R.drawable.viewpager_indicator_selected : R.drawable.viewpager_indicator);
        }
    }

    private void startAutoScroll() {
        // Removing the job first keeps at most one job pending, so repeated calls only push the
        // next page turn back to a full 5000 ms.
        mHandler.removeCallbacks(mAutoScrollJob);
        mHandler.postDelayed(mAutoScrollJob, AUTO_SCROLL_INTERVAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeCallbacks(mAutoScrollJob);
    }

    /**
     * DOWN and MOVE hold the paging, UP and CANCEL start it again. The pager still gets the event.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // getAction is not masked, so any action other than DOWN or MOVE, including UP and CANCEL,
        // restarts the timer.
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            mHandler.removeCallbacks(mAutoScrollJob);
        } else {
            startAutoScroll();
        }
        return false;
    }
}
