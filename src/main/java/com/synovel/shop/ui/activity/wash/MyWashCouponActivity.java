/*
 * Shows the user's wash coupons in a ViewPager with a tab strip above it. The activity owns the
 * title and fragment arrays, and the inner adapter reads them for the count, pages and titles. The
 * adapter writes each instantiated fragment back into the array, so later calls reach the attached
 * instance. It also tells PagerItemFragment pages when they become, or stop being, the visible
 * one.
 */
package com.synovel.shop.ui.activity.wash;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;
import com.synovel.shihua.R;
import com.synovel.shop.ui.fragment.wash.WashCouponFragment;
import com.synovel.ui.PagerItemFragment;
import com.solretra.activity.MyToolbarActivity;

/**
 * Two tabs, unused and expired wash coupons. Each tab uses one fragment built in initTabs, or the
 * one the fragment manager restored.
 */
public class MyWashCouponActivity extends MyToolbarActivity {
    @BindView(R.id.tabs)
    protected PagerSlidingTabStrip mTabs;
    @BindView(com.mellavan.mssclient.R.id.pager)
    protected ViewPager mViewPager;

    private String[] mTitles;
    private Fragment[] mFragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_oil_coupon_new);
        ButterKnife.bind(this);
        initTabs();
    }

    private void initTabs() {
        // Titles and fragments share indexes, so each tab needs an entry at the same position in
        // both arrays.
        mTitles = new String[]{"未使用", "已失效",};
        mFragments = new Fragment[]{
                WashCouponFragment.newInstance(false),
                WashCouponFragment.newInstance(true),

        };
        MyAdapter adapter = new MyAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        // With two pages the limit is 1, so the ViewPager keeps both fragments alive when
        // switching tabs.
        mViewPager.setOffscreenPageLimit(adapter.getCount() - 1);
        mTabs.setViewPager(mViewPager);
    }

    public class MyAdapter extends FragmentPagerAdapter {
        /**
         * -1 means no page is primary yet, so the first call only marks a page visible.
         */
        private int mPosition = -1;

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.length;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments[position];
        }

        @Override
        public String getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After recreation the manager may return a restored fragment instead of calling
            // getItem; storing it keeps the array pointing at the attached instance.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            mFragments[position] = fragment;
            return fragment;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            // ViewPager repeats this call for the current page, and returning early limits
            // visibility changes to real switches. For example, moving from page 0 to page 1 marks
            // page 0 hidden, then page 1 visible.
            if (mPosition == position) {
                return;
            }
            if (mPosition >= 0 && mFragments[mPosition] instanceof PagerItemFragment) {
                ((PagerItemFragment) mFragments[mPosition]).setVisibleInPager(false);
            }
            mPosition = position;
            if (mPosition >= 0 && mFragments[mPosition] instanceof PagerItemFragment) {
                ((PagerItemFragment) mFragments[mPosition]).setVisibleInPager(true);
            }
        }
    }


}
