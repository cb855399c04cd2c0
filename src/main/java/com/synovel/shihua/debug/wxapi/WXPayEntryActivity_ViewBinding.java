/*
 * ButterKnife binding for the payment result screen. The constructor looks up each of the nine
 * views by id under a root view and assigns them to the activity's fields. unbind nulls those
 * fields, and it can run only once.
 */
package com.synovel.shihua.debug.wxapi;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synovel.shihua.R;

public class WXPayEntryActivity_ViewBinding implements Unbinder {
  private WXPayEntryActivity target;

  @UiThread
  public WXPayEntryActivity_ViewBinding(WXPayEntryActivity target) {
    // With no root given, the window's decor view is searched, which covers the whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WXPayEntryActivity_ViewBinding(WXPayEntryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or has the wrong type; the quoted field
    // name appears in that error message.
    target.payStatusText = Utils.findRequiredViewAsType(source, R.id.pay_result_pay_status_text, "field 'payStatusText'", TextView.class);
    target.payMoney = Utils.findRequiredViewAsType(source, R.id.pay_result_pay_money, "field 'payMoney'", TextView.class);
    target.oilType = Utils.findRequiredViewAsType(source, R.id.pay_result_oil_type, "field 'oilType'", TextView.class);
    target.station = Utils.findRequiredViewAsType(source, R.id.pay_result_oil_station, "field 'station'", TextView.class);
    target.cashier = Utils.findRequiredViewAsType(source, R.id.pay_result_oil_cashier, "field 'cashier'", TextView.class);
    target.addTime = Utils.findRequiredViewAsType(source, R.id.pay_result_add_time, "field 'addTime'", TextView.class);
    target.orderSn = Utils.findRequiredViewAsType(source, R.id.pay_result_order_sn, "field 'orderSn'", TextView.class);
    target.transactionSn = Utils.findRequiredViewAsType(source, R.id.pay_result_transaction_sn, "field 'transactionSn'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.pay_result_layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WXPayEntryActivity target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that repeated calls are caught by the check
    // above.
    this.target = null;

    target.payStatusText = null;
    target.payMoney = null;
    target.oilType = null;
    target.station = null;
    target.cashier = null;
    target.addTime = null;
    target.orderSn = null;
    target.transactionSn = null;
    target.layout = null;
  }
}
