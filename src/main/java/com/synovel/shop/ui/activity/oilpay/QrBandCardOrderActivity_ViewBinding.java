/*
 * Connects a receipt-style activity to its layout: the constructor looks up each required view
 * under a root view, stores it in the activity's fields, and attaches debounced click listeners to
 * three views that call the activity's cancelOrder, continueOrder and toEvaluate. unbind reverses
 * this by nulling every assigned field and detaching those listeners, and it can succeed only once
 * per binding object. The binding object keeps the activity and the three clickable views so that
 * unbind can reach them later.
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

public class QrBandCardOrderActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: it is non-null from construction until the first unbind, and a null
   * value makes any later unbind throw.
   */
  private QrBandCardOrderActivity target;

  /**
   * The three clickable views are kept only so unbind can remove their listeners.
   */
  private View cancelBtnView;

  private View continueBtnView;

  private View evaluateView;

  @UiThread
  public QrBandCardOrderActivity_ViewBinding(QrBandCardOrderActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required-view lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QrBandCardOrderActivity_ViewBinding(final QrBandCardOrderActivity target, View source) {
    this.target = target;

    View view;
    // This id is resolved from com.solretra.app.R, while every other id in this constructor comes
    // from com.synovel.shihua.R.
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.payStatusText = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.pay_result_pay_status_text, "field 'payStatusText'", TextView.class);
    target.payMoney = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.pay_result_pay_money, "field 'payMoney'", TextView.class);
    target.oilType = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.pay_result_oil_type, "field 'oilType'", TextView.class);
    target.station = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.pay_result_oil_station, "field 'station'", TextView.class);
    target.cashier = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.pay_result_oil_cashier, "field 'cashier'", TextView.class);
    target.addTime = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.pay_result_add_time, "field 'addTime'", TextView.class);
    target.orderSn = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.pay_result_order_sn, "field 'orderSn'", TextView.class);
    target.transactionSn = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.pay_result_transaction_sn, "field 'transactionSn'", TextView.class);
    target.discountMoney = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.pay_result_discount_money, "field 'discountMoney'", TextView.class);
    target.orderMoney = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.pay_result_order_money, "field 'orderMoney'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.pay_result_layout, "field 'layout'", LinearLayout.class);
    target.transactionSnLayout = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.pay_result_transaction_sn_lay, "field 'transactionSnLayout'", LinearLayout.class);
    target.btnLayout = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.btn_layout, "field 'btnLayout'", RelativeLayout.class);
    // The view is fetched as a plain View first because it is needed both as the typed button
    // field and as the owner of the click listener.
    view = Utils.findRequiredView(source, com.synovel.shihua.R.id.cancel_order, "field 'cancelBtn' and method 'cancelOrder'");
    target.cancelBtn = Utils.castView(view, com.synovel.shihua.R.id.cancel_order, "field 'cancelBtn'", Button.class);
    cancelBtnView = view;
    // Butter Knife's debouncing listener drops further clicks until the main thread has processed
    // the first one, so a fast double tap calls cancelOrder once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelOrder();
      }
    });
    view = Utils.findRequiredView(source, com.synovel.shihua.R.id.continue_order, "field 'continueBtn' and method 'continueOrder'");
    target.continueBtn = Utils.castView(view, com.synovel.shihua.R.id.continue_order, "field 'continueBtn'", Button.class);
    continueBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueOrder();
      }
    });
    target.giftView = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.choujiang_image_view, "field 'giftView'", ImageView.class);
    target.adTrumpet = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.ad_trumpet, "field 'adTrumpet'", LinearLayout.class);
    target.adContentText = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.ad_content, "field 'adContentText'", TextView.class);
    // The evaluate target is a TextView rather than a button, but it is wired for clicks the same
    // way.
    view = Utils.findRequiredView(source, com.synovel.shihua.R.id.evaluate, "field 'evaluateLayView' and method 'toEvaluate'");
    target.evaluateLayView = Utils.castView(view, com.synovel.shihua.R.id.evaluate, "field 'evaluateLayView'", TextView.class);
    evaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    QrBandCardOrderActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any other work, so a failure in the clearing steps below still
    // leaves this binding marked as unbound.
    this.target = null;

    target.scrollview = null;
    target.payStatusText = null;
    target.payMoney = null;
    target.oilType = null;
    target.station = null;
    target.cashier = null;
    target.addTime = null;
    target.orderSn = null;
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

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    continueBtnView.setOnClickListener(null);
    continueBtnView = null;
    evaluateView.setOnClickListener(null);
    evaluateView = null;
  }
}
