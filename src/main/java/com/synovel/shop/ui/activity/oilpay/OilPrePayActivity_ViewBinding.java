/*
 * Binds the views of OilPrePayActivity's layout into the activity's fields and connects four
 * clickable views to its handlers. The constructor does all lookups and listener setup at once,
 * and unbind later reverses them. Each required lookup throws if its id is absent or has the wrong
 * type, and its message names the field or method involved. Click handling goes through
 * ButterKnife's DebouncingOnClickListener, which drops rapid repeat taps. Both views bound with id
 * oil_money and id oil_money_icon_down lead to the same selectOilMoney handler.
 */
package com.synovel.shop.ui.activity.oilpay;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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
 * Keeps the target and every view given a listener, so that unbind can detach each listener and
 * drop each reference.
 */
public class OilPrePayActivity_ViewBinding implements Unbinder {
  private OilPrePayActivity target;

  /**
   * Stored only so unbind can remove the coupon selector's listener.
   */
  private View oilCouponSelectClick;

  private View oilMoneyClick;

  private View oilMoneyIconDownClick;

  private View payOrderClick;

  @UiThread
  public OilPrePayActivity_ViewBinding(OilPrePayActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OilPrePayActivity_ViewBinding(final OilPrePayActivity target, View source) {
    this.target = target;

    View view;
    // Every view in the layout is resolved here, so a missing id fails at bind time and not at
    // first use.
    target.station = Utils.findRequiredViewAsType(source, R.id.pay_order_oil_station, "field 'station'", TextView.class);
    target.cashier = Utils.findRequiredViewAsType(source, R.id.pay_order_oil_cashier, "field 'cashier'", TextView.class);
    target.moneyView = Utils.findRequiredViewAsType(source, R.id.pay_order_money, "field 'moneyView'", EditText.class);
    target.payStyleView = Utils.findRequiredViewAsType(source, R.id.pay_order_pay_style, "field 'payStyleView'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.pay_order_oil_radiogroup, "field 'radioGroup'", RadioGroup.class);
    target.carListimageView = Utils.findRequiredViewAsType(source, R.id.pay_order_cart_list_image, "field 'carListimageView'", ImageView.class);
    target.cartSelect = Utils.findRequiredViewAsType(source, R.id.pay_order_cart_select, "field 'cartSelect'", LinearLayout.class);
    // This view is both a field and a click target, so it is looked up once and then cast, and the
    // message names both roles.
    view = Utils.findRequiredView(source, R.id.pay_order_oil_coupon_select, "field 'oilCouponSelect' and method 'oilCouponSelect'");
    target.oilCouponSelect = Utils.castView(view, R.id.pay_order_oil_coupon_select, "field 'oilCouponSelect'", LinearLayout.class);
    oilCouponSelectClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oilCouponSelect();
      }
    });
    target.oilCouponLayout = Utils.findRequiredViewAsType(source, R.id.pay_order_oil_coupon_layout, "field 'oilCouponLayout'", LinearLayout.class);
    target.couponRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_pay_order_coupon_list, "field 'couponRecyclerView'", RecyclerView.class);
    // Tapping the amount text opens the amount choice, just as the arrow icon bound below does.
    view = Utils.findRequiredView(source, R.id.oil_money, "field 'oilMoneyView' and method 'selectOilMoney'");
    target.oilMoneyView = Utils.castView(view, R.id.oil_money, "field 'oilMoneyView'", TextView.class);
    oilMoneyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectOilMoney();
      }
    });
    target.addOilLiterView = Utils.findRequiredViewAsType(source, R.id.add_oil_liter, "field 'addOilLiterView'", TextView.class);
    target.oilType0Btn = Utils.findRequiredViewAsType(source, R.id.pay_order_oil_btn1, "field 'oilType0Btn'", RadioButton.class);
    target.oilType92Btn = Utils.findRequiredViewAsType(source, R.id.pay_order_oil_btn2, "field 'oilType92Btn'", RadioButton.class);
    target.oilType95Btn = Utils.findRequiredViewAsType(source, R.id.pay_order_oil_btn3, "field 'oilType95Btn'", RadioButton.class);
    target.oilType98Btn = Utils.findRequiredViewAsType(source, R.id.pay_order_oil_btn4, "field 'oilType98Btn'", RadioButton.class);
    // The arrow icon gets no field; it is looked up only to attach the shared selectOilMoney
    // handler.
    view = Utils.findRequiredView(source, R.id.oil_money_icon_down, "method 'selectOilMoney'");
    oilMoneyIconDownClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectOilMoney();
      }
    });
    // The next button only triggers payOrder, so it too is kept just for unbinding.
    view = Utils.findRequiredView(source, R.id.pay_order_next, "method 'payOrder'");
    payOrderClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payOrder();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OilPrePayActivity target = this.target;
    // A second unbind call throws, because the target is cleared on the first call.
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
    target.oilMoneyView = null;
    target.addOilLiterView = null;
    target.oilType0Btn = null;
    target.oilType92Btn = null;
    target.oilType95Btn = null;
    target.oilType98Btn = null;

    // Clearing each listener stops the views from calling back into an activity whose fields are
    // now null.
    oilCouponSelectClick.setOnClickListener(null);
    oilCouponSelectClick = null;
    oilMoneyClick.setOnClickListener(null);
    oilMoneyClick = null;
    oilMoneyIconDownClick.setOnClickListener(null);
    oilMoneyIconDownClick = null;
    payOrderClick.setOnClickListener(null);
    payOrderClick = null;
  }
}
