package com.synovel.shop.common.widget.viewpager.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Adapter of an InfiniteViewPager. It always holds three pages: the previous, the current and the
 * next indicator. When the pager settles on a side page, that page's indicator becomes the current
 * one and the three pages are built again around it.
 */
public abstract class InfinitePagerAdapter<T> extends PagerAdapter {

    private T mCurrentIndicator;

    public InfinitePagerAdapter(T initValue) {
        mCurrentIndicator = initValue;
    }

    public abstract T getNextIndicator();

    public abstract T getPreviousIndicator();

    public abstract ViewGroup instantiateItem(T indicator);

    public T getCurrentIndicator() {
        return mCurrentIndicator;
    }

    /**
     * Makes the page at position (0 previous, 2 next) the current one and returns its indicator.
     */
    T moveTo(int position) {
        if (position == 0) {
            mCurrentIndicator = getPreviousIndicator();
        } else if (position == 2) {
            mCurrentIndicator = getNextIndicator();
        }
        notifyDataSetChanged();
        return mCurrentIndicator;
    }

    T getIndicator(int position) {
        if (position == 0) {
            return getPreviousIndicator();
        } else if (position == 2) {
            return getNextIndicator();
        }
        return mCurrentIndicator;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ViewGroup page = instantiateItem(getIndicator(position));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
