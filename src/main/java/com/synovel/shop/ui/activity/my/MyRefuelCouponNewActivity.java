/*
 * Shows two coupon tabs, each backed by a fragment, in a ViewPager linked to a
 * PagerSlidingTabStrip. mTitles and mFragments are parallel arrays that the adapter reads by
 * position. MyAdapter stores in the array the fragment the pager actually attaches, and tells
 * PagerItemFragment pages when they become or stop being the shown page.
 */
package com.synovel.shop.ui.activity.my;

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
import com.synovel.shop.ui.fragment.mycoupon.NoUseCouponFragment;
import com.synovel.shop.ui.fragment.mycoupon.UsedCouponFragment;
import com.synovel.ui.PagerItemFragment;
import com.solretra.activity.MyToolbarActivity;

public class MyRefuelCouponNewActivity extends MyToolbarActivity {

	@BindView(com.mellavan.mssclient.R.id.pager)
	protected ViewPager mViewPager;
	@BindView(R.id.tabs)
	protected PagerSlidingTabStrip mTabs;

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
		mTitles = new String[]{"未使用", "已失效"};
		mFragments = new Fragment[]{new NoUseCouponFragment(), new UsedCouponFragment()};
		MyAdapter mAdapter = new MyAdapter(getSupportFragmentManager());
		mViewPager.setAdapter(mAdapter);
		// With two pages the limit is 1, so the pager keeps both fragments alive and neither is
		// destroyed when the user switches tabs.
		mViewPager.setOffscreenPageLimit(mAdapter.getCount() - 1);
		mTabs.setViewPager(mViewPager);
	}

	public class MyAdapter extends FragmentPagerAdapter {


		/**
		 * -1 means no page has been shown yet, so the first setPrimaryItem has no previous page to
		 * hide.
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
			Fragment fragment = (Fragment) super.instantiateItem(container, position);
			// FragmentPagerAdapter may return a fragment the FragmentManager already holds instead
			// of calling getItem, so storing it keeps mFragments pointing at the live instance
			// that setPrimaryItem notifies.
			mFragments[position] = fragment;
			return fragment;
		}

		@Override
		public void setPrimaryItem(ViewGroup container, int position, Object object) {
			super.setPrimaryItem(container, position, object);

			// Going from page 0 to 1: page 0 gets setVisibleInPager(false), mPosition becomes 1,
			// then page 1 gets true. Repeated calls for the same page do nothing.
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
}
