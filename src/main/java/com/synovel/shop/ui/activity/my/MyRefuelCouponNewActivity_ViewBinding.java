/*
 * Binds MyRefuelCouponNewActivity's pager into mViewPager and its tab strip into mTabs, resolving
 * the pager id from com.mellavan.mssclient.R and the tabs id from com.synovel.shihua.R, as the
 * activity's annotations do. unbind nulls both fields and can run only once, because a second call
 * throws IllegalStateException.
 */
package com.synovel.shop.ui.activity.my;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.astuetz.PagerSlidingTabStrip;
import com.mellavan.mssclient.R;

public class MyRefuelCouponNewActivity_ViewBinding implements Unbinder {
  private MyRefuelCouponNewActivity target;

  @UiThread
  public MyRefuelCouponNewActivity_ViewBinding(MyRefuelCouponNewActivity target) {
    // Every lookup starts from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRefuelCouponNewActivity_ViewBinding(MyRefuelCouponNewActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mTabs = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.tabs, "field 'mTabs'", PagerSlidingTabStrip.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRefuelCouponNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabs = null;
  }
}
