/*
 * Connects an oil payment pre-order screen's layout to an OilPayPreOrderActivity: it copies views
 * found by resource id into the activity's fields and routes their clicks to the activity's
 * handler methods. The constructor takes a root view, which defaults to the window's decor view,
 * finds each required view, casts it and stores it on the target. For each clickable view it also
 * keeps a reference in this object so the listener can be removed later. unbind reverses all of
 * this and can run only once per binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synovel.shihua.R;

public class OilPayPreOrderActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; unbind sets it to null, and that null is how a second unbind
   * call is detected.
   */
  private OilPayPreOrderActivity target;

  /**
   * Each View field below exists only so unbind can detach a click listener; where the activity
   * also has a typed field, both point at the same view object.
   */
  private View oilPriceView;

  private View bankSelectView;

  private View oilIconDownView;

  /**
   * The pay-way button, coupon selector, next button and select-mode row have no activity field,
   * so these references are the only handles this binding keeps on them.
   */
  private View payWayBtnView;

  private View couponSelectView;

  private View nextView;

  private View selectModeView;

  @UiThread
  public OilPayPreOrderActivity_ViewBinding(OilPayPreOrderActivity target) {
    // Searching from the decor view covers the whole window, so the content view must already be
    // set; otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OilPayPreOrderActivity_ViewBinding(final OilPayPreOrderActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description goes into the exception message if the id is missing or the view is
    // not a TextView.
    target.station = Utils.findRequiredViewAsType(source, R.id.pay_order_oil_station, "field 'station'", TextView.class);
    target.cashier = Utils.findRequiredViewAsType(source, R.id.pay_order_oil_cashier, "field 'cashier'", TextView.class);
    target.oil0Btn = Utils.findRequiredViewAsType(source, R.id.pay_order_oil_btn1, "field 'oil0Btn'", RadioButton.class);
    target.oil92Btn = Utils.findRequiredViewAsType(source, R.id.pay_order_oil_btn2, "field 'oil92Btn'", RadioButton.class);
    target.oil95Btn = Utils.findRequiredViewAsType(source, R.id.pay_order_oil_btn3, "field 'oil95Btn'", RadioButton.class);
    target.oil98Btn = Utils.findRequiredViewAsType(source, R.id.pay_order_oil_btn4, "field 'oil98Btn'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.pay_order_oil_radiogroup, "field 'radioGroup'", RadioGroup.class);
    // A single lookup serves both the typed field and the click listener, and the description
    // names both, so an error message points at either use.
    view = Utils.findRequiredView(source, R.id.oil_price, "field 'oilMoneyView' and method 'selectOilMoney'");
    target.oilMoneyView = Utils.castView(view, R.id.oil_price, "field 'oilMoneyView'", TextView.class);
    oilPriceView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the next
    // main-thread pass, so a quick double tap calls selectOilMoney once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectOilMoney();
      }
    });
    target.couponRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_pay_order_coupon_list, "field 'couponRecyclerView'", RecyclerView.class);
    target.bindCardTextView = Utils.findRequiredViewAsType(source, R.id.charge_card_text, "field 'bindCardTextView'", TextView.class);
    target.moneyView = Utils.findRequiredViewAsType(source, R.id.payment, "field 'moneyView'", EditText.class);
    target.addOilLiterView = Utils.findRequiredViewAsType(source, R.id.add_oil_liter, "field 'addOilLiterView'", TextView.class);
    target.payWayView = Utils.findRequiredViewAsType(source, R.id.pay_way, "field 'payWayView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.charge_bank_select, "field 'bankSelect' and method 'selectBandCard'");
    target.bankSelect = Utils.castView(view, R.id.charge_bank_select, "field 'bankSelect'", LinearLayout.class);
    bankSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectBandCard();
      }
    });
    target.couponLay = Utils.findRequiredViewAsType(source, R.id.pay_order_oil_coupon_layout, "field 'couponLay'", LinearLayout.class);
    // The down-arrow icon and the price text both call selectOilMoney, so tapping either one opens
    // the same amount choice.
    view = Utils.findRequiredView(source, R.id.oil_money_icon_down, "field 'ivOilIconDown' and method 'selectOilMoney'");
    target.ivOilIconDown = Utils.castView(view, R.id.oil_money_icon_down, "field 'ivOilIconDown'", ImageView.class);
    oilIconDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectOilMoney();
      }
    });
    target.llDefaultMode = Utils.findRequiredViewAsType(source, R.id.llDefaultMode, "field 'llDefaultMode'", LinearLayout.class);
    target.clSelectMode = Utils.findRequiredViewAsType(source, R.id.clSelectMode, "field 'clSelectMode'", ConstraintLayout.class);
    target.tvOrderDetail = Utils.findRequiredViewAsType(source, R.id.tvOrderDetail, "field 'tvOrderDetail'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tvCoupon, "field 'tvCoupon'", TextView.class);
    target.tvDefault = Utils.findRequiredViewAsType(source, R.id.tvDefault, "field 'tvDefault'", TextView.class);
    // This view is bound for clicks only, so the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.pay_way_btn, "method 'selectPayWay'");
    payWayBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPayWay();
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_order_oil_coupon_select, "method 'oilCouponSelect'");
    couponSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oilCouponSelect();
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_order_next, "method 'confirm'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    // llSelectMode is a different id from clSelectMode above; only this row takes clicks, and they
    // go to onViewClicked.
    view = Utils.findRequiredView(source, R.id.llSelectMode, "method 'onViewClicked'");
    selectModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OilPayPreOrderActivity target = this.target;
    // A repeated unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field resets so that this object no longer refers to the
    // activity, even if a later step throws.
    this.target = null;

    // Nulling the activity's view fields lets the old view tree be collected while the activity
    // object itself is still alive.
    target.station = null;
    target.cashier = null;
    target.oil0Btn = null;
    target.oil92Btn = null;
    target.oil95Btn = null;
    target.oil98Btn = null;
    target.radioGroup = null;
    target.oilMoneyView = null;
    target.couponRecyclerView = null;
    target.bindCardTextView = null;
    target.moneyView = null;
    target.addOilLiterView = null;
    target.payWayView = null;
    target.bankSelect = null;
    target.couponLay = null;
    target.ivOilIconDown = null;
    target.llDefaultMode = null;
    target.clSelectMode = null;
    target.tvOrderDetail = null;
    target.tvCoupon = null;
    target.tvDefault = null;

    // Each anonymous listener captures the final target, so leaving it attached would keep the
    // activity reachable through the view.
    oilPriceView.setOnClickListener(null);
    oilPriceView = null;
    bankSelectView.setOnClickListener(null);
    bankSelectView = null;
    oilIconDownView.setOnClickListener(null);
    oilIconDownView = null;
    payWayBtnView.setOnClickListener(null);
    payWayBtnView = null;
    couponSelectView.setOnClickListener(null);
    couponSelectView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    selectModeView.setOnClickListener(null);
    selectModeView = null;
  }
}
