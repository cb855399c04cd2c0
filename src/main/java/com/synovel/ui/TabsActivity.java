/*
 * Shows a fixed set of fragments as pages of a ViewPager, with a PagerSlidingTabStrip whose labels
 * come from a titles array. The fragments, the titles and optionally the layout are set through
 * chained setters. They must be set before this class's onCreate runs, because onCreate reads them
 * at once to build the adapter. The adapter tracks which page is primary and tells
 * PagerItemFragment pages when they become shown or hidden.
 */
package com.synovel.ui;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;
import com.solretra.activity.ActivityBase;
import com.solretra.app.R;

public class TabsActivity extends ActivityBase {
    /**
     * The layout must contain views with the ids pager and tabs, which onCreate looks up.
     */
    private int mLayoutResourceId = R.layout.activity_pager_with_tabs;
    protected ViewPager mPager;
    private Fragment[] mFragments;
    /**
     * Indexed by the same position as mFragments, so it needs at least as many entries as there
     * are fragments.
     */
    private String[] mTitles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(mLayoutResourceId);
        mPager = findViewById(R.id.pager);
        // Runs after setContentView, so that bound views can be found in the inflated layout.
        ButterKnife.bind(this);

        MyAdapter adapter = new MyAdapter(getSupportFragmentManager());

        mPager.setAdapter(adapter);
        // A limit of count minus one keeps every page attached, so switching tabs does not
        // recreate fragments. With a single fragment this gives 0, which ViewPager raises to its
        // minimum of 1.
        mPager.setOffscreenPageLimit(adapter.getCount() - 1);
        PagerSlidingTabStrip tabs = findViewById(R.id.tabs);
        tabs.setViewPager(mPager);

    }

    public class MyAdapter extends FragmentPagerAdapter {

        /**
         * A value of -1 means no page has been made primary yet.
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

        /**
         * ViewPager calls this repeatedly, so it acts only when the position changes. Example:
         * moving from page 0 to page 2 hides fragment 0, then shows fragment 2. The first call,
         * from -1, only shows. Pages that are not PagerItemFragment are skipped but still tracked.
         */
        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            if (mPosition != position) {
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

    /**
     * Returns this so the setters can be chained. A change made after onCreate has no effect on
     * the built pager.
     */
    public TabsActivity setLayoutResourceId(int id) {
        mLayoutResourceId = id;
        return this;
    }

    public TabsActivity setTitles(String[] titles) {
        mTitles = titles;
        return this;
    }

    public TabsActivity setFragments(Fragment[] fragments) {
        mFragments = fragments;
        return this;
    }
}
