/*
 * A RelativeLayout that pairs a ViewPager with a row of dot indicators, both bound by ButterKnife
 * in onFinishInflate. setAdapter builds one dot per page and attaches the pager. When auto scroll
 * is on, it also starts a background thread that posts a page step to the main-thread handler
 * every 6 s. Steps walk from the first page to the last and back again, and touches on the pager
 * pause them through mIsSwiping. Selecting a page, by hand or by a step, updates the dots,
 * mViewPagerPosition and an optional listener. Detaching stops the thread and attaching restarts
 * it, and setAutoScroll must come before setAdapter to affect the first start.
 */
package com.synovel.shop.common.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synovel.shihua.R;
import com.synovel.shop.data.vo.IcData;
import com.synovel.shop.ui.activity.my.IcSliderAdapter;
import com.solretra.util.Utils;

import java.util.ArrayList;

public class Slider extends RelativeLayout implements View.OnTouchListener {

    private Handler mHandler = new Handler();

    /**
     * Current page index, written by onPageSelected and advanced by PageSwipeOnceJob, so automatic
     * steps continue from wherever the user left the pager.
     */
    private int mViewPagerPosition;

    @BindView(R.id.viewpager)
    public ViewPager mViewPager;
    @BindView(R.id.ll_slider_indicator)
    LinearLayout mLlSliderIndicator;

    private ImageView[] mIndicators;
    private ArrayList<String> mUrls;

    private boolean mIsSwiping = true;
    /**
     * Direction flags for PageSwipeOnceJob: mIsSwipeToLeft moves toward higher indexes and
     * mIsSwipeToRight toward lower ones; starting with the right flag set makes the first step
     * bounce from page 0 to page 1.
     */
    private boolean mIsSwipeToLeft = false;
    private boolean mIsSwipeToRight = true;

    private boolean mAutoScroll = true;

    private Thread mSwipeThread;

    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public Slider(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    /**
     * Set by setAdapter; notifyDataSetChanged and startAutoSwipe read its count, so setAdapter
     * must be called first.
     */
    private PagerAdapter pagerAdapter;

    //设置适配器
    public void setAdapter(PagerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
        initIndicators(this.pagerAdapter.getCount(), 0);
        initViewPager(pagerAdapter);
    }

    //刷新指示器
    public void notifyDataSetChanged(int position) {
        // Rebuilds every dot with the given position selected; it does not touch the pager's
        // adapter.
        if(mIndicators != null){
            mIndicators = null;
            mLlSliderIndicator.removeAllViews();
        }
        initIndicators(pagerAdapter.getCount(), position);
    }

    private void initIndicators(int size, int selectedIndex) {
        mIndicators = new ImageView[size];
        // Each dot is 7dp square with a 5dp margin on both sides.
        int indicatorPadding = (int) Utils.dp(Utils.appContext,5);
        int indicatorSize = (int) Utils.dp(Utils.appContext,7);

        for (int i = 0; i < mIndicators.length; i++) {
            mIndicators[i] = new ImageView(Utils.appContext);
            LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(indicatorSize, indicatorSize);
            layoutParam.setMargins(indicatorPadding, 0, indicatorPadding, 0);
            mIndicators[i].setLayoutParams(layoutParam);
            mIndicators[i].setImageResource(i == selectedIndex ? R.drawable.viewpager_indicator_selected : R.drawable.viewpager_indicator);
            mLlSliderIndicator.addView(mIndicators[i]);
        }
    }

    //移除条目
    public void clearIndicators(){
        mLlSliderIndicator.removeAllViews();
    }

    public void setAutoScroll(boolean autoScroll){
        this.mAutoScroll = autoScroll;
    }

    private void initViewPager(PagerAdapter pagerAdapter) {
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setOnPageChangeListener(new OnSliderMoveListener());
        // onTouch returns false, so the pager still receives every touch.
        mViewPager.setOnTouchListener(this);
        if (mAutoScroll) {
            startAutoSwipe();
        }
    }

    private void startAutoSwipe() {
        // Stopping first replaces any running swipe thread and drops steps already posted.
        stopAutoSwipe();
        // The last index is fixed when the thread starts; a later change in count is seen only
        // after a restart.
        mSwipeThread = new Thread(new AutoSwipeJob(pagerAdapter.getCount() - 1));
        mSwipeThread.start();
    }

    private void stopAutoSwipe() {
        if (mSwipeThread != null) {
            mSwipeThread.interrupt();
            mSwipeThread = null;
        }
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts after reattach only when auto scroll is on, an adapter is set and no thread is
        // running.
        if (mAutoScroll && pagerAdapter != null && mSwipeThread == null) {
            startAutoSwipe();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoSwipe();
        super.onDetachedFromWindow();
    }

    public class OnSliderMoveListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int currentPosition) {

            mViewPagerPosition = currentPosition;
            // Assumes mIndicators has a dot for each page; the array size comes from the count at
            // setAdapter or notifyDataSetChanged.
            for (int i = 0; i < mIndicators.length; i++) {
                mIndicators[i].setImageResource(currentPosition == i ? R.drawable.viewpager_indicator_selected : R.drawable.viewpager_indicator);
            }

            if(onMySliderChangedListener != null && pagerAdapter instanceof IcSliderAdapter){
                ArrayList<IcData.CardInfo> datas = ((IcSliderAdapter) pagerAdapter).getData();
                onMySliderChangedListener.onMySliderChanged(datas, currentPosition,pagerAdapter.getCount());
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_UP:
                mIsSwiping = true;
                break;
            case MotionEvent.ACTION_DOWN:
            case android.view.MotionEvent.ACTION_MOVE:
                mIsSwiping = false;
                break;
            default:
                mIsSwiping = true;
                break;
        }
        return false;
    }

    private class AutoSwipeJob implements Runnable {

        int bottomIndex;

        public AutoSwipeJob(int bottomIndex) {
            this.bottomIndex = bottomIndex;
        }

        @Override
        public void run() {
            // Posts one step every 6 s while mIsSwiping is set; a touch only skips steps, and the
            // thread exits when interrupted.
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    // Interrupting during sleep throws InterruptedException and clears the
                    // interrupt flag, so the loop condition alone would not stop the thread; the
                    // catch exits instead.
                    Thread.sleep(6000);
                    if (mIsSwiping) {
                        mHandler.post(new PageSwipeOnceJob(bottomIndex));
                    }
                } catch (InterruptedException e) {
                    break;
                }
            }
        }
    }

    private class PageSwipeOnceJob implements Runnable {

        int bottomIndex;

        public PageSwipeOnceJob(int bottomIndex) {
            this.bottomIndex = bottomIndex;
        }

        @Override
        public void run() {
            // With four pages (bottomIndex 3), starting from page 0 the steps go 1, 2, 3, 2, 1, 0,
            // 1. Reaching 3 flips to the right flag, and the second block moves to 2 in the same
            // step; reaching 0 flips back and jumps to 1.
            if (mIsSwipeToLeft) {
                if (mViewPagerPosition == bottomIndex) {
                    mIsSwipeToRight = true;
                    mIsSwipeToLeft = false;
                } else {
                    mViewPagerPosition++;
                }
            }

            if (mIsSwipeToRight) {
                if (mViewPagerPosition == 0) {
                    mIsSwipeToRight = false;
                    mIsSwipeToLeft = true;
                    mViewPagerPosition = 1;
                } else {
                    mViewPagerPosition--;
                }
            }

            mViewPager.setCurrentItem(mViewPagerPosition);
        }
    }

    private OnMySliderChangedListener onMySliderChangedListener;
    public void setOnMySliderChangedListener(OnMySliderChangedListener onMySliderChangedListener) {
        this.onMySliderChangedListener = onMySliderChangedListener;
    }
    public interface OnMySliderChangedListener {
        //icInfoVos 卡片数据, position 当前位置, size 总数
        public void onMySliderChanged(ArrayList<IcData.CardInfo> icInfoVos, int position, int size);
    }

}
