/*
 * Looks up the coupon list RecyclerView for MyOilCouponActivity, stores it in couponRecyView and
 * clears it on unbind.
 */
package com.synovel.shop.ui.activity.my;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synovel.shihua.R;

/**
 * Binding used by ButterKnife.bind. findRequiredView fails if oil_coupon_list is absent from the
 * layout, and unbind clears the field.
 */
public class MyOilCouponActivity_ViewBinding implements Unbinder {
  private MyOilCouponActivity target;

  @UiThread
  public MyOilCouponActivity_ViewBinding(MyOilCouponActivity target) {
    // The one-argument form searches the whole window from its decor view, so the content view has
    // to be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOilCouponActivity_ViewBinding(final MyOilCouponActivity target, View source) {
    this.target = target;

    View view;
    target.couponRecyView = Utils.findRequiredViewAsType(source, R.id.oil_coupon_list, "field 'couponRecyView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOilCouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this line couponRecyView reads as null, so the activity no longer holds the list view
    // once unbound.
    target.couponRecyView = null;
  }
}
