/*
 * Connects WXPayEntryActivity's view fields to the views in its layout and clears them again. The
 * one-argument constructor searches the activity window's decor view, while the two-argument one
 * accepts any root view; both fill the same set of fields. unbind nulls each of those fields and
 * may succeed only once per binding object.
 */
package com.synovel.shihua.wxapi;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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
    // Delegates with the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WXPayEntryActivity_ViewBinding(WXPayEntryActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class. The quoted
    // field name is used in the error ButterKnife raises when the view is absent or of another
    // type.
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.payStatusText = Utils.findRequiredViewAsType(source, R.id.pay_result_pay_status_text, "field 'payStatusText'", TextView.class);
    target.payMoney = Utils.findRequiredViewAsType(source, R.id.pay_result_pay_money, "field 'payMoney'", TextView.class);
    target.orderMoney = Utils.findRequiredViewAsType(source, R.id.pay_result_order_money, "field 'orderMoney'", TextView.class);
    target.discountMoney = Utils.findRequiredViewAsType(source, R.id.pay_result_discount_money, "field 'discountMoney'", TextView.class);
    target.oilType = Utils.findRequiredViewAsType(source, R.id.pay_result_oil_type, "field 'oilType'", TextView.class);
    target.station = Utils.findRequiredViewAsType(source, R.id.pay_result_oil_station, "field 'station'", TextView.class);
    target.cashier = Utils.findRequiredViewAsType(source, R.id.pay_result_oil_cashier, "field 'cashier'", TextView.class);
    target.addTime = Utils.findRequiredViewAsType(source, R.id.pay_result_add_time, "field 'addTime'", TextView.class);
    target.orderSn = Utils.findRequiredViewAsType(source, R.id.pay_result_order_sn, "field 'orderSn'", TextView.class);
    target.transactionSn = Utils.findRequiredViewAsType(source, R.id.pay_result_transaction_sn, "field 'transactionSn'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.pay_result_layout, "field 'layout'", LinearLayout.class);
    target.giftView = Utils.findRequiredViewAsType(source, R.id.choujiang_image_view, "field 'giftView'", ImageView.class);
    target.trumpet = Utils.findRequiredViewAsType(source, R.id.ad_trumpet, "field 'trumpet'", LinearLayout.class);
    target.addOilLiterView = Utils.findRequiredViewAsType(source, R.id.pay_result_add_oil_liter, "field 'addOilLiterView'", TextView.class);
    target.oilPriceMoney = Utils.findRequiredViewAsType(source, R.id.pay_result_oil_price, "field 'oilPriceMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WXPayEntryActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared just
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views, matching every field set in
    // the constructor.
    target.scrollview = null;
    target.payStatusText = null;
    target.payMoney = null;
    target.orderMoney = null;
    target.discountMoney = null;
    target.oilType = null;
    target.station = null;
    target.cashier = null;
    target.addTime = null;
    target.orderSn = null;
    target.transactionSn = null;
    target.layout = null;
    target.giftView = null;
    target.trumpet = null;
    target.addOilLiterView = null;
    target.oilPriceMoney = null;
  }
}
