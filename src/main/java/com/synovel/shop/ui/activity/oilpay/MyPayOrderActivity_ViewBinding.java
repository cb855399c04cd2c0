/*
 * Binds the pay-order screen: ten views of MyPayOrderActivity are found in source by id and stored
 * in its fields, the coupon-select row both fills a field and forwards taps to oilCouponSelect(),
 * and the next button forwards taps to payOrder(). unbind nulls the ten fields, removes both
 * listeners and throws if repeated.
 */
package com.synovel.shop.ui.activity.oilpay;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synovel.shihua.R;

/**
 * Binds the activity's views by id. findRequiredView fails when an id is missing from the layout.
 */
public class MyPayOrderActivity_ViewBinding implements Unbinder {
  private MyPayOrderActivity target;

  /**
   * Same view as target.oilCouponSelect, kept separately so unbind can still detach its listener
   * after that field is nulled.
   */
  private View payOrderOilCouponSelectView;

  private View payOrderNextView;

  @UiThread
  public MyPayOrderActivity_ViewBinding(MyPayOrderActivity target) {
    // Searches from the decor view, so the layout must be set on the window first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPayOrderActivity_ViewBinding(final MyPayOrderActivity target, View source) {
    this.target = target;

    View view;
    target.station = Utils.findRequiredViewAsType(source, R.id.pay_order_oil_station, "field 'station'", TextView.class);
    target.cashier = Utils.findRequiredViewAsType(source, R.id.pay_order_oil_cashier, "field 'cashier'", TextView.class);
    // moneyView must be an EditText in the layout, and any other view type makes the cast throw
    // with the field named.
    target.moneyView = Utils.findRequiredViewAsType(source, R.id.pay_order_money, "field 'moneyView'", EditText.class);
    target.payStyleView = Utils.findRequiredViewAsType(source, R.id.pay_order_pay_style, "field 'payStyleView'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.pay_order_oil_radiogroup, "field 'radioGroup'", RadioGroup.class);
    target.carListimageView = Utils.findRequiredViewAsType(source, R.id.pay_order_cart_list_image, "field 'carListimageView'", ImageView.class);
    target.cartSelect = Utils.findRequiredViewAsType(source, R.id.pay_order_cart_select, "field 'cartSelect'", LinearLayout.class);
    // This view fills the oilCouponSelect field and also sends clicks to the oilCouponSelect()
    // method.
    view = Utils.findRequiredView(source, R.id.pay_order_oil_coupon_select, "field 'oilCouponSelect' and method 'oilCouponSelect'");
    // castView checks the type of the view already found instead of searching again, so the field
    // and the click target are the same LinearLayout.
    target.oilCouponSelect = Utils.castView(view, R.id.pay_order_oil_coupon_select, "field 'oilCouponSelect'", LinearLayout.class);
    payOrderOilCouponSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oilCouponSelect();
      }
    });
    // Each lookup stands alone, so their order does not matter, and any missing id throws.
    target.oilCouponLayout = Utils.findRequiredViewAsType(source, R.id.pay_order_oil_coupon_layout, "field 'oilCouponLayout'", LinearLayout.class);
    target.couponRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_pay_order_coupon_list, "field 'couponRecyclerView'", RecyclerView.class);
    // The pay button is bound only for its click. No field keeps it.
    view = Utils.findRequiredView(source, R.id.pay_order_next, "method 'payOrder'");
    payOrderNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // payOrder() receives no view argument, and the debouncing listener lets one tap through
        // until the main thread resets it.
        target.payOrder();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPayOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Both listeners capture target, so each is removed before the view reference is dropped.
    payOrderOilCouponSelectView.setOnClickListener(null);
    payOrderOilCouponSelectView = null;
    payOrderNextView.setOnClickListener(null);
    payOrderNextView = null;
  }
}
