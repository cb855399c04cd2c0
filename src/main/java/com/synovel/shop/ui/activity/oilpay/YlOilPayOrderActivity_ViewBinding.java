/*
 * Wires the order result screen's views into a YlOilPayOrderActivity and later releases them. The
 * constructor looks up each required view by id in the source view and stores it in the activity's
 * matching field, judging by the ids these show payment status, amounts, oil and station details
 * and order numbers. It also attaches debounced click listeners that forward taps on the cancel
 * and continue buttons to the activity's cancelOrder and continueOrder. The two button views are
 * kept in this binder so unbind can detach their listeners. unbind may run once; after it the
 * activity's view fields are null.
 */
package com.synovel.shop.ui.activity.oilpay;

import android.view.View;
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

public class YlOilPayOrderActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is set in the constructor and cleared by unbind, whose null check
   * uses it to detect a second call.
   */
  private YlOilPayOrderActivity target;

  /**
   * The activity has no field for these buttons, so they are held here so unbind can remove the
   * listeners set on them.
   */
  private View cancelOrderView;
  private View continueOrderView;

  /**
   * Binds against the window's decor view, so it must run after the activity's content view is
   * set; otherwise the required lookups below throw.
   */
  @UiThread
  public YlOilPayOrderActivity_ViewBinding(YlOilPayOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YlOilPayOrderActivity_ViewBinding(final YlOilPayOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class. A layout missing one of these ids therefore fails here, not later with a null
    // field. The quoted text is only used in that error message.
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.payStatusText = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.pay_result_pay_status_text, "field 'payStatusText'", TextView.class);
    target.payMoney = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.pay_result_pay_money, "field 'payMoney'", TextView.class);
    target.orderMoney = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.pay_result_order_money, "field 'orderMoney'", TextView.class);
    target.discountMoney = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.pay_result_discount_money, "field 'discountMoney'", TextView.class);
    target.oilType = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.pay_result_oil_type, "field 'oilType'", TextView.class);
    target.station = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.pay_result_oil_station, "field 'station'", TextView.class);
    target.cashier = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.pay_result_oil_cashier, "field 'cashier'", TextView.class);
    target.bankCard = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.pay_result_bank_card, "field 'bankCard'", TextView.class);
    target.addTime = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.pay_result_add_time, "field 'addTime'", TextView.class);
    target.orderSnView = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.pay_result_order_sn, "field 'orderSnView'", TextView.class);
    target.transactionSn = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.pay_result_transaction_sn, "field 'transactionSn'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.pay_result_layout, "field 'layout'", LinearLayout.class);
    target.btnLayout = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.btn_layout, "field 'btnLayout'", RelativeLayout.class);
    target.giftView = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.choujiang_image_view, "field 'giftView'", ImageView.class);
    target.adTrumpet = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.ad_trumpet, "field 'adTrumpet'", LinearLayout.class);
    target.adContentText = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.ad_content, "field 'adContentText'", TextView.class);
    target.evaluateLayView = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.evaluate, "field 'evaluateLayView'", TextView.class);
    target.addOilLiterView = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.add_oil_liter, "field 'addOilLiterView'", TextView.class);
    target.oilPriceMoney = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.oil_price, "field 'oilPriceMoney'", TextView.class);
    // The cancel button is needed only for its click, so it is found untyped.
    // DebouncingOnClickListener ignores further clicks until a posted re-enable runs on the main
    // thread, so a quick double tap calls cancelOrder once.
    view = Utils.findRequiredView(source, com.synovel.shihua.R.id.cancel_order, "method 'cancelOrder'");
    cancelOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelOrder();
      }
    });
    // The continue button follows the same pattern and forwards to continueOrder.
    view = Utils.findRequiredView(source, com.synovel.shihua.R.id.continue_order, "method 'continueOrder'");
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
    // Copying to a local and nulling this.target first makes a second unbind throw instead of
    // clearing the fields twice.
    YlOilPayOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields drops its references to the view hierarchy. Any code
    // that reads these fields after unbind sees null.
    target.scrollview = null;
    target.payStatusText = null;
    target.payMoney = null;
    target.orderMoney = null;
    target.discountMoney = null;
    target.oilType = null;
    target.station = null;
    target.cashier = null;
    target.bankCard = null;
    target.addTime = null;
    target.orderSnView = null;
    target.transactionSn = null;
    target.layout = null;
    target.btnLayout = null;
    target.giftView = null;
    target.adTrumpet = null;
    target.adContentText = null;
    target.evaluateLayView = null;
    target.addOilLiterView = null;
    target.oilPriceMoney = null;

    // The listeners capture the activity, so removing them stops the buttons from keeping it
    // reachable.
    cancelOrderView.setOnClickListener(null);
    cancelOrderView = null;
    continueOrderView.setOnClickListener(null);
    continueOrderView = null;
  }
}
