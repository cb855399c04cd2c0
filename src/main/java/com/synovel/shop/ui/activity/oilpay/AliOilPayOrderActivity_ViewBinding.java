/*
 * Connects AliOilPayOrderActivity's bound fields to views found under a root view and attaches the
 * activity's three click methods. The one-argument constructor uses the window's decor view as the
 * root. The two-argument constructor looks each view up by id, and ButterKnife's required lookups
 * fail on a missing view. unbind nulls every field, detaches the click listeners it kept, and
 * throws if called a second time.
 */
package com.synovel.shop.ui.activity.oilpay;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solretra.app.R;

public class AliOilPayOrderActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind is detected.
   */
  private AliOilPayOrderActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners after the target's fields
   * are cleared.
   */
  private View cancelClickView;

  private View continueClickView;

  private View evaluateClickView;

  @UiThread
  public AliOilPayOrderActivity_ViewBinding(AliOilPayOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AliOilPayOrderActivity_ViewBinding(final AliOilPayOrderActivity target, View source) {
    this.target = target;

    View view;
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.payStatusText = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.pay_result_pay_status_text, "field 'payStatusText'", TextView.class);
    target.payMoney = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.pay_result_pay_money, "field 'payMoney'", TextView.class);
    target.oilType = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.pay_result_oil_type, "field 'oilType'", TextView.class);
    target.station = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.pay_result_oil_station, "field 'station'", TextView.class);
    target.cashier = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.pay_result_oil_cashier, "field 'cashier'", TextView.class);
    target.addTime = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.pay_result_add_time, "field 'addTime'", TextView.class);
    target.orderSnView = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.pay_result_order_sn, "field 'orderSnView'", TextView.class);
    target.transactionSn = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.pay_result_transaction_sn, "field 'transactionSn'", TextView.class);
    target.discountMoney = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.pay_result_discount_money, "field 'discountMoney'", TextView.class);
    target.orderMoney = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.pay_result_order_money, "field 'orderMoney'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.pay_result_layout, "field 'layout'", LinearLayout.class);
    target.transactionSnLayout = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.pay_result_transaction_sn_lay, "field 'transactionSnLayout'", LinearLayout.class);
    target.btnLayout = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.btn_layout, "field 'btnLayout'", RelativeLayout.class);
    // One lookup serves both the cancelBtn field and the click wiring; the description string
    // names both, so a failed lookup reports which field and method need it.
    view = Utils.findRequiredView(source, com.synovel.shihua.R.id.cancel_order, "field 'cancelBtn' and method 'cancelOrder'");
    target.cancelBtn = Utils.castView(view, com.synovel.shihua.R.id.cancel_order, "field 'cancelBtn'", Button.class);
    cancelClickView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so one burst of taps does not fire
    // cancelOrder several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelOrder();
      }
    });
    // Continue is wired the same way as cancel: one view fills continueBtn and triggers
    // continueOrder.
    view = Utils.findRequiredView(source, com.synovel.shihua.R.id.continue_order, "field 'continueBtn' and method 'continueOrder'");
    target.continueBtn = Utils.castView(view, com.synovel.shihua.R.id.continue_order, "field 'continueBtn'", Button.class);
    continueClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.continueOrder();
      }
    });
    target.giftView = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.choujiang_image_view, "field 'giftView'", ImageView.class);
    target.adTrumpet = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.ad_trumpet, "field 'adTrumpet'", LinearLayout.class);
    target.adContentText = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.ad_content, "field 'adContentText'", TextView.class);
    // The evaluate view is both the evaluateLayView field and the click source for toEvaluate.
    view = Utils.findRequiredView(source, com.synovel.shihua.R.id.evaluate, "field 'evaluateLayView' and method 'toEvaluate'");
    target.evaluateLayView = Utils.castView(view, com.synovel.shihua.R.id.evaluate, "field 'evaluateLayView'", TextView.class);
    evaluateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toEvaluate();
      }
    });
    target.addOilLiterView = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.pay_result_add_oil_liter, "field 'addOilLiterView'", TextView.class);
    target.oilPriceMoney = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.pay_result_oil_price, "field 'oilPriceMoney'", TextView.class);
    target.payWayText = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.pay_way, "field 'payWayText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AliOilPayOrderActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before its fields are cleared, so no later call can reach
    // the activity through this binding.
    this.target = null;

    target.scrollview = null;
    target.payStatusText = null;
    target.payMoney = null;
    target.oilType = null;
    target.station = null;
    target.cashier = null;
    target.addTime = null;
    target.orderSnView = null;
    target.transactionSn = null;
    target.discountMoney = null;
    target.orderMoney = null;
    target.layout = null;
    target.transactionSnLayout = null;
    target.btnLayout = null;
    target.cancelBtn = null;
    target.continueBtn = null;
    target.giftView = null;
    target.adTrumpet = null;
    target.adContentText = null;
    target.evaluateLayView = null;
    target.addOilLiterView = null;
    target.oilPriceMoney = null;
    target.payWayText = null;

    // Removing the listeners breaks the link from the views back to the activity through the
    // anonymous click handlers.
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    continueClickView.setOnClickListener(null);
    continueClickView = null;
    evaluateClickView.setOnClickListener(null);
    evaluateClickView = null;
  }
}
