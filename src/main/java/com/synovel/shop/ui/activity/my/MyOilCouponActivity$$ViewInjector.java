package com.synovel.shop.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;

import com.synovel.shihua.R;

/**
 * Binding used by ButterKnife.inject. findRequiredView fails if oil_coupon_list is absent from the
 * layout, and reset clears the field.
 */
public class MyOilCouponActivity$$ViewInjector {

    public static void inject(ButterKnife.Finder finder, com.synovel.shop.ui.activity.my.MyOilCouponActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.oil_coupon_list, "field 'couponRecyView'");
        target.couponRecyView = (android.support.v7.widget.RecyclerView) view;
    }

    public static void reset(com.synovel.shop.ui.activity.my.MyOilCouponActivity target) {
        target.couponRecyView = null;
    }
}
