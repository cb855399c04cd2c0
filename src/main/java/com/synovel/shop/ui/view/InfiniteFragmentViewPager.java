/*
 * A ViewPager that saves and restores its state through a Bundle wrapper, and stores a page-change
 * listener whose positions are typed as Object. State is wrapped only when a LayoutPageAdapter is
 * set. Restore accepts both the wrapped form and the plain parent state.
 */
package com.synovel.shop.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.synovel.shop.ui.adapter.LayoutPageAdapter;
import com.solretra.util.L;

public class InfiniteFragmentViewPager extends ViewPager {

    private static final String TAG = "InfiniteFragmentViewPager";
    private OnInfiniteFragmentPageChangeListener mListener;
    private int mCurrPosition = 1;

    public InfiniteFragmentViewPager(Context context) {
        super(context);
    }

    public InfiniteFragmentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // The cast throws ClassCastException if an adapter of another type was set.
        LayoutPageAdapter adapter = (LayoutPageAdapter) getAdapter();
        if (adapter == null) {
            L.d("InfiniteFragmentView", " onSaveInstanceState adapter == null");
            return super.onSaveInstanceState();
        }
        Bundle bundle = new Bundle();
        // The parent's state goes under the "super_state" key; onRestoreInstanceState reads the
        // same key back, so the two must stay in agreement.
        bundle.putParcelable("super_state", super.onSaveInstanceState());
        return bundle;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Non-Bundle state, as saved when no adapter was set, is passed to the parent unchanged.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // Sets the class loader so the nested parent state can be unparcelled.
            bundle.setClassLoader(getClass().getClassLoader());
            state = bundle.getParcelable("super_state");
        }
        super.onRestoreInstanceState(state);
    }

    public void setOnInfinitePageChangeListener(OnInfiniteFragmentPageChangeListener listener) {
        mListener = listener;
    }

    public interface OnInfiniteFragmentPageChangeListener {

        void onPageSelected(Object position);

        void onPageScrollStateChanged(int state);

        void onPageScrolled(Object position, float positionOffset, int positionOffsetPixels);

    }
}
