/*
 * Wires an oil-payment order screen: the constructor fills nineteen view fields of
 * OilPayOrderListActivity from source by id and routes taps on the cancel and continue buttons to
 * cancelOrder and continueOrder. unbind nulls those same fields, detaches both listeners and
 * throws if it already ran. Only the two-argument constructor exists, so callers must supply the
 * root view to search.
 */
package com.synovel.shop.ui.activity.my;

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

import com.synovel.shihua.R;

/**
 * Binds OilPayOrderListActivity's views and click handlers by id, as ButterKnife's annotation processor would.
 */
public class OilPayOrderListActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, and that null is how a repeated unbind is
   * detected.
   */
  private OilPayOrderListActivity target;

  /**
   * Holds the cancel button only so unbind can remove its click listener.
   */
  private View cancelOrderView;

  private View continueOrderView;

  @UiThread
  public OilPayOrderListActivity_ViewBinding(final OilPayOrderListActivity target, View source) {
    this.target = target;

    View view;
    // scrollview is looked up with the com.solretra.app R class while every other id here uses the
    // imported com.synovel.shihua.R, so that id must resolve in the com.solretra.app class.
    target.scrollview = Utils.findRequiredViewAsType(source, com.solretra.app.R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.payStatusText = Utils.findRequiredViewAsType(source, R.id.pay_result_pay_status_text, "field 'payStatusText'", TextView.class);
    target.payMoney = Utils.findRequiredViewAsType(source, R.id.pay_result_pay_money, "field 'payMoney'", TextView.class);
    target.oilType = Utils.findRequiredViewAsType(source, R.id.pay_result_oil_type, "field 'oilType'", TextView.class);
    target.station = Utils.findRequiredViewAsType(source, R.id.pay_result_oil_station, "field 'station'", TextView.class);
    target.cashier = Utils.findRequiredViewAsType(source, R.id.pay_result_oil_cashier, "field 'cashier'", TextView.class);
    target.addTime = Utils.findRequiredViewAsType(source, R.id.pay_result_add_time, "field 'addTime'", TextView.class);
    target.orderSn = Utils.findRequiredViewAsType(source, R.id.pay_result_order_sn, "field 'orderSn'", TextView.class);
    target.transactionSn = Utils.findRequiredViewAsType(source, R.id.pay_result_transaction_sn, "field 'transactionSn'", TextView.class);
    target.discountMoney = Utils.findRequiredViewAsType(source, R.id.pay_result_discount_money, "field 'discountMoney'", TextView.class);
    target.orderMoney = Utils.findRequiredViewAsType(source, R.id.pay_result_order_money, "field 'orderMoney'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.pay_result_layout, "field 'layout'", LinearLayout.class);
    target.transactionSnLayout = Utils.findRequiredViewAsType(source, R.id.pay_result_transaction_sn_lay, "field 'transactionSnLayout'", LinearLayout.class);
    target.btnLayout = Utils.findRequiredViewAsType(source, R.id.btn_layout, "field 'btnLayout'", RelativeLayout.class);
    // cancel_order and continue_order are each fetched twice, here as Button fields and again
    // below for the click listeners, so both lookups return the same view.
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_order, "field 'cancelBtn'", Button.class);
    target.continueBtn = Utils.findRequiredViewAsType(source, R.id.continue_order, "field 'continueBtn'", Button.class);
    target.giftView = Utils.findRequiredViewAsType(source, R.id.choujiang_image_view, "field 'giftView'", ImageView.class);
    target.adTrumpet = Utils.findRequiredViewAsType(source, R.id.ad_trumpet, "field 'adTrumpet'", LinearLayout.class);
    target.adContentText = Utils.findRequiredViewAsType(source, R.id.ad_content, "field 'adContentText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel_order, "method 'cancelOrder'");
    cancelOrderView = view;
    // The debouncing listener ignores taps on any debounced view until the main thread runs its
    // posted reset, so a quick double tap calls cancelOrder once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelOrder();
      }
    });
    // view is reused for the continue button only after the cancel button was saved in
    // cancelOrderView.
    view = Utils.findRequiredView(source, R.id.continue_order, "method 'continueOrder'");
    continueOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueOrder();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OilPayOrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
    // Each anonymous listener captures target, so leaving one attached would keep the activity
    // reachable from its button after unbind.
    cancelOrderView.setOnClickListener(null);
    cancelOrderView = null;
    continueOrderView.setOnClickListener(null);
    continueOrderView = null;
  }
}
