/*
 * Fills mViewPager and mTabs in MyWashCouponActivity from ids under a root view and clears them on
 * unbind. The pager id comes from the com.mellavan.mssclient R class and the tabs id from
 * com.synovel.shihua, as in the activity's annotations.
 */
package com.synovel.shop.ui.activity.wash;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.astuetz.PagerSlidingTabStrip;
import com.mellavan.mssclient.R;

public class MyWashCouponActivity_ViewBinding implements Unbinder {
  private MyWashCouponActivity target;

  @UiThread
  public MyWashCouponActivity_ViewBinding(MyWashCouponActivity target) {
    // With no root given, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWashCouponActivity_ViewBinding(MyWashCouponActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mTabs = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.tabs, "field 'mTabs'", PagerSlidingTabStrip.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWashCouponActivity target = this.target;
    // unbind works only once: the target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabs = null;
  }
}
