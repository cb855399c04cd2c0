/*
 * Abstract base for screens that show a row of tabs over a ViewPager of fragments. A subclass must
 * supply the titles and fragments through the chained setters before this onCreate runs, because
 * onCreate builds the pager adapter from them, inflates the layout and links the
 * PagerSlidingTabStrip to the pager. The activity adds itself to ActivityCollector on create and
 * removes itself on destroy. The adapter tells each PagerItemFragment page when it becomes or
 * stops being the page on show.
 */
package com.synovel.shop.ui.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;
import com.synovel.shihua.R;
import com.synovel.ui.PagerItemFragment;
import com.solretra.activity.BaseActivity;
import com.solretra.engine.ActivityCollector;

public abstract class NewTabsActivity extends BaseActivity {
  
  /**
   * Defaults to activity_pager_with_tabs. It is read once in onCreate, so changing it later has no
   * effect.
   */
  private int mLayoutResourceId = R.layout.activity_pager_with_tabs;

  public NewTabsActivity setLayoutResourceId(int mLayoutResourceId) {
	this.mLayoutResourceId = mLayoutResourceId;
	return this;
  }

  public NewTabsActivity setTitles(String[] titles) {
	mTitles = titles;
	return this;
  }

  /**
   * getPageTitle indexes this by page position, so it needs at least as many entries as
   * mFragments.
   */
  private String[] mTitles;
  
  protected ViewPager mPager;

  /**
   * The adapter returns these same instances for their positions, and getCount uses the array's
   * length, so it must be set before onCreate.
   */
  private Fragment[] mFragments;
  
  public NewTabsActivity setFragments(Fragment[] fragments) {
	mFragments = fragments;
	return this;
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// Kept among the open activities, as ActivityBase screens are: the update download asks them for one.
	ActivityCollector.addActivity(this);
	this.setContentView(mLayoutResourceId);
	mPager = (ViewPager) findViewById(com.mellavan.mssclient.R.id.pager);
	ButterKnife.bind(this);
	MyAdapter adapter = new MyAdapter(getSupportFragmentManager());
	mPager.setAdapter(adapter);
	// Keeps every page alive: N fragments give a limit of N-1, so 3 tabs give 2 and no page is
	// torn down off screen. A single fragment gives 0, which ViewPager raises to its minimum of 1.
	mPager.setOffscreenPageLimit(adapter.getCount() - 1);
	PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
	tabs.setViewPager(mPager);
  }

  @Override
  protected void onDestroy() {
	ActivityCollector.removeActivity(this);
	super.onDestroy();
  }

  public class MyAdapter extends FragmentPagerAdapter {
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
	 * The page last reported as primary. -1 means none yet, so the first call only marks a page
	 * visible.
	 */
	private int mPosition = -1;
	/**
	 * 当前页面切换时，通知离开和进入的Fragment其在ViewPager中的可见性变化
	 */
	@Override
	public void setPrimaryItem(ViewGroup container,
							   int position, Object object) {
	  super.setPrimaryItem(container, position, object);
	  // setPrimaryItem is called again for the same page, so the visibility calls run only when
	  // the position changes. For example, moving from page 0 to page 2 sends false to fragment 0
	  // and then true to fragment 2.
	  if (mPosition != position) {
	    Fragment f;
		if (mPosition >= 0 && (f = mFragments[mPosition]) instanceof PagerItemFragment)
		  ((PagerItemFragment)f).setVisibleInPager(false);
	    mPosition = position;
	    if (mPosition >= 0 && (f = mFragments[mPosition]) instanceof PagerItemFragment)
		  ((PagerItemFragment)f).setVisibleInPager(true);
	  }
	  
	}
  }
}
