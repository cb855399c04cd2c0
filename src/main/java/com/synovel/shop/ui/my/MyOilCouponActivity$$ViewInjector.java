/*
 * Binds the RecyclerView with id oil_coupon_list into MyOilCouponActivity.couponRecyView on inject
 * and clears that field on reset; findRequiredView makes inject fail when the view is absent.
 */
package com.synovel.shop.ui.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.synovel.shihua.R;

public class MyOilCouponActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, MyOilCouponActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.oil_coupon_list, "field 'couponRecyView'");
    target.couponRecyView = (RecyclerView) view;
  }

  public static void reset(MyOilCouponActivity target) {
    target.couponRecyView = null;
  }
}
