/*
 * Hosts a ViewPager with a row of dot indicators, and can advance the pager on a timer. setAdapter
 * fills both the pager and the dots. mAutoScrollJob, OnSliderMoveListener and onTouch then keep
 * mViewPagerPosition and the selected dot in step. All starting and stopping of the timer goes
 * through startOrStopAutoScroll, which reads mIsSwiping and mAutoScroll and records the outcome in
 * mJobPosted. The handler is created on the constructing thread, so the view must be built on the
 * main thread.
 */
package com.synovel.shop.ui.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synovel.shihua.R;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.common.widget.viewpager.view.InfiniteViewPager;
import com.synovel.shop.ui.adapter.LayoutPageAdapter;
import com.solretra.util.Utils;

public class InfiniteFragmentSlider extends RelativeLayout implements View.OnTouchListener {

    @BindView(R.id.viewpager)
    public ViewPager mViewPager;
    @BindView(R.id.ll_slider_indicator)
    LinearLayout mLlSliderIndicator;

    private Handler mHandler = new Handler();
    private ImageView[] mIndicators;
    private boolean mIsSwiping = false;
    private boolean mAutoScroll = true;
    private static final int AUTO_SCROLL_INTERVAL = 5000;
    /**
     * Page counter that the auto-scroll job advances; OnSliderMoveListener overwrites it with the
     * wrapped index of the selected page, so the next tick continues from the page actually shown.
     */
    private int mViewPagerPosition;
    private LayoutPageAdapter pagerAdapter;
    private int pagerSize;
    /**
     * Stays true across onDetachedFromWindow, which only removes the callback, so
     * onAttachedToWindow can resume a timer that was running before detach.
     */
    private boolean mJobPosted;

    /**
     * Runs on the main-thread handler every AUTO_SCROLL_INTERVAL ms (5000 = 5 s). Each run
     * re-posts itself through startOrStopAutoScroll, so it repeats until a touch, a detach or
     * setAutoScroll(false) removes it.
     */
    private Runnable mAutoScrollJob = new Runnable() {
        public void run() {
            // Guards against an empty adapter, or ticks before setAdapter has run, where the
            // wrap-around offset would have no valid range.
            if (pagerSize <= 0) {
                return;
            }

            mViewPagerPosition = mViewPagerPosition + 1;
            // The unwrapped counter keeps growing; only the offset value is used as the pager item
            // and to pick the highlighted dot, so dot i is selected when offsetPosition equals i.
            int offsetPosition = ShihuaUtil.offsetInfiniteViewPagerPosition(mViewPagerPosition, pagerSize);
            mViewPager.setCurrentItem(offsetPosition);
            for (int i = 0; i < mIndicators.length; i++) {
                mIndicators[i].setImageResource(offsetPosition == i ? R.drawable.viewpager_indicator_selected : R.drawable.viewpager_indicator);
            }
            // Re-arms the next tick, or cancels it if a swipe started or auto-scroll was switched
            // off meanwhile.
            startOrStopAutoScroll();
        }
    };

    public InfiniteFragmentSlider(Context context) {
        super(context);
    }

    public InfiniteFragmentSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    /**
     * Must run after onFinishInflate has bound the views and before notifyDataSetChanged, which
     * reads pagerAdapter. It rebuilds the dots with the first one selected.
     */
    public void setAdapter(LayoutPageAdapter adapter) {
        this.pagerAdapter = adapter;
        pagerSize = pagerAdapter.getCount();
        clearIndicators();
        initIndicators(pagerSize, 0);
        initViewPager(pagerAdapter);
    }

    /**
     * Rebuilds the dots from the adapter's current count and highlights the given position; it
     * does not reset the pager adapter itself.
     */
    public void notifyDataSetChanged(int position) {
        if (null != mIndicators) {
            mIndicators = null;
            mLlSliderIndicator.removeAllViews();
        }
        pagerSize = pagerAdapter.getCount();
        initIndicators(pagerSize, position);
    }

    private void initIndicators(int count, int position) {
        mIndicators = new ImageView[count];
        // Each dot is 7 dp square with 5 dp on each side, so three dots take about 3 × (7 + 10) =
        // 51 dp of width.
        int margin = (int) Utils.dp(Utils.appContext, 5);
        int iconSize = (int) Utils.dp(Utils.appContext, 7);
        for (int i = 0; i < mIndicators.length; i++) {
            mIndicators[i] = new ImageView(Utils.appContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(iconSize, iconSize);
            layoutParams.setMargins(margin, 0, margin, 0);
            mIndicators[i].setLayoutParams(layoutParams);
            mIndicators[i].setImageResource(i == position ? R.drawable.viewpager_indicator_selected : R.drawable.viewpager_indicator);
            mLlSliderIndicator.addView(mIndicators[i]);
        }
    }

    public void clearIndicators() {
        mLlSliderIndicator.removeAllViews();
    }

    /**
     * Passing true only stores the flag; the job is posted the next time startOrStopAutoScroll
     * runs, for example when a swipe ends. Passing false cancels any pending tick at once.
     */
    public void setAutoScroll(boolean autoScroll) {
        mAutoScroll = autoScroll;
        if (!autoScroll) {
            startOrStopAutoScroll();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mJobPosted) {
            startOrStopAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mAutoScrollJob);
        super.onDetachedFromWindow();
    }

    private void initViewPager(LayoutPageAdapter adapter) {
        mViewPager.setAdapter(adapter);
    }

    /**
     * Always returns false so the pager still receives and handles the touch. DOWN and MOVE pause
     * auto-scroll; UP, CANCEL and any other action resume it.
     */
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                setSwiping(true);
                return false;
            case MotionEvent.ACTION_UP:
                setSwiping(false);
                return false;
            default:
                setSwiping(false);
                return false;
        }
    }

    private void setSwiping(boolean isSwiping) {
        // Skips repeated MOVE events so the timer is not reset on every one; only a change of
        // state reschedules it.
        if (isSwiping == mIsSwiping) {
            return;
        }
        mIsSwiping = isSwiping;
        startOrStopAutoScroll();
    }

    private void startOrStopAutoScroll() {
        if (mIsSwiping == false && mAutoScroll) {
            // Removing before posting keeps at most one pending tick, and restarts the full
            // 5-second delay after each swipe.
            mHandler.removeCallbacks(mAutoScrollJob);
            mHandler.postDelayed(mAutoScrollJob, AUTO_SCROLL_INTERVAL);
            mJobPosted = true;
        } else {
            mHandler.removeCallbacks(mAutoScrollJob);
            mJobPosted = false;
        }
    }

    /**
     * Wraps raw pager positions into 0..max-1 with the same helper the timer uses; max should
     * equal the adapter count passed to setAdapter.
     */
    public class OnSliderMoveListener implements InfiniteViewPager.OnInfinitePageChangeListener {
        int max;

        public OnSliderMoveListener(int max) {
            this.max = max;
        }

        @Override
        public void onPageSelected(Object position) {
            if (max <= 0) {
                return;
            }

            int offsetPosition = ShihuaUtil.offsetInfiniteViewPagerPosition((Integer) position, max);
            mViewPagerPosition = offsetPosition;
            for (int i = 0; i < mIndicators.length; i++) {
                mIndicators[i].setImageResource(offsetPosition == i ? R.drawable.viewpager_indicator_selected : R.drawable.viewpager_indicator);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(Object position, float positionOffset, int positionOffsetPixels) {

        }
    }

}
