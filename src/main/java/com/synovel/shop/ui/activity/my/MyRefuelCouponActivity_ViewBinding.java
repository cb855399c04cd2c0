/*
 * Binds MyRefuelCouponActivity's oil_coupon_list view into couponRecyView as an XRecyclerView.
 * unbind nulls it and can run only once; a second call throws IllegalStateException.
 */
package com.synovel.shop.ui.activity.my;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.synovel.shihua.R;

public class MyRefuelCouponActivity_ViewBinding implements Unbinder {
  private MyRefuelCouponActivity target;

  @UiThread
  public MyRefuelCouponActivity_ViewBinding(MyRefuelCouponActivity target) {
    // The decor view is the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRefuelCouponActivity_ViewBinding(MyRefuelCouponActivity target, View source) {
    this.target = target;

    target.couponRecyView = Utils.findRequiredViewAsType(source, R.id.oil_coupon_list, "field 'couponRecyView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRefuelCouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.couponRecyView = null;
  }
}
