package com.synovel.shop.ui.activity.oilpay;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.synovel.shihua.R;

/**
 * Binds the activity's views by id. findRequiredView fails when an id is missing from the layout.
 */
public class MyPayOrderActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.synovel.shop.ui.activity.oilpay.MyPayOrderActivity target, Object source) {
        target.station = (TextView) finder.findRequiredView(source, R.id.pay_order_oil_station, "field 'station'");
        target.cashier = (TextView) finder.findRequiredView(source, R.id.pay_order_oil_cashier, "field 'cashier'");
        target.moneyView = (EditText) finder.findRequiredView(source, R.id.pay_order_money, "field 'moneyView'");
        target.payStyleView = (TextView) finder.findRequiredView(source, R.id.pay_order_pay_style, "field 'payStyleView'");
        target.radioGroup = (RadioGroup) finder.findRequiredView(source, R.id.pay_order_oil_radiogroup, "field 'radioGroup'");
        target.carListimageView = (ImageView) finder.findRequiredView(source, R.id.pay_order_cart_list_image, "field 'carListimageView'");
        target.cartSelect = (LinearLayout) finder.findRequiredView(source, R.id.pay_order_cart_select, "field 'cartSelect'");
        // This view fills the oilCouponSelect field and also sends clicks to the oilCouponSelect()
        // method.
        View couponSelectView = finder.findRequiredView(source, R.id.pay_order_oil_coupon_select, "field 'oilCouponSelect' and method 'oilCouponSelect'");
        target.oilCouponSelect = (LinearLayout) couponSelectView;
        couponSelectView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.oilCouponSelect();
                    }
                });
        target.oilCouponLayout = (LinearLayout) finder.findRequiredView(source, R.id.pay_order_oil_coupon_layout, "field 'oilCouponLayout'");
        target.couponRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.my_pay_order_coupon_list, "field 'couponRecyclerView'");
        // The pay button is bound only for its click. No field keeps it.
        finder.findRequiredView(source, R.id.pay_order_next, "method 'payOrder'").setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.payOrder();
                    }
                });
    }

    /**
     * Nulls the view fields only. The click listeners set in inject stay on their views.
     */
    public static void reset(com.synovel.shop.ui.activity.oilpay.MyPayOrderActivity target) {
        target.station = null;
        target.cashier = null;
        target.moneyView = null;
        target.payStyleView = null;
        target.radioGroup = null;
        target.carListimageView = null;
        target.cartSelect = null;
        target.oilCouponSelect = null;
        target.oilCouponLayout = null;
        target.couponRecyclerView = null;
    }
}
