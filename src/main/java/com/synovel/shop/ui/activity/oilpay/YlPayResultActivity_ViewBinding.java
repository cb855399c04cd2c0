/*
 * Wires the payment-result screen: seventeen views found in source by id go into
 * YlPayResultActivity fields, and taps on the cancel_order and continue_order buttons go to
 * cancelOrder() and continueOrder(). Every id, scrollview included, comes from the imported
 * com.solretra.app.R. unbind nulls the seventeen fields, then detaches both listeners, and throws
 * on a second call.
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

/**
 * Binds the activity's view fields and the two button click handlers to the views found in source.
 */
public class YlPayResultActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private YlPayResultActivity target;

  /**
   * Saved so unbind can reach the cancel button again.
   */
  private View cancelOrderView;

  private View continueOrderView;

  @UiThread
  public YlPayResultActivity_ViewBinding(YlPayResultActivity target) {
    // The decor view is the root searched, so this constructor needs the content view already set,
    // or the first required id throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YlPayResultActivity_ViewBinding(final YlPayResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field, when an id is missing, so every id here must
    // exist in the layout. scrollview uses the com.solretra.app R class to match its @BindView
    // annotation, and the rest use com.synovel.shihua.R.
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.payStatusText = Utils.findRequiredViewAsType(source, R.id.pay_result_pay_status_text, "field 'payStatusText'", TextView.class);
    target.payMoney = Utils.findRequiredViewAsType(source, R.id.pay_result_pay_money, "field 'payMoney'", TextView.class);
    target.orderMoney = Utils.findRequiredViewAsType(source, R.id.pay_result_order_money, "field 'orderMoney'", TextView.class);
    target.discountMoney = Utils.findRequiredViewAsType(source, R.id.pay_result_discount_money, "field 'discountMoney'", TextView.class);
    target.oilType = Utils.findRequiredViewAsType(source, R.id.pay_result_oil_type, "field 'oilType'", TextView.class);
    target.station = Utils.findRequiredViewAsType(source, R.id.pay_result_oil_station, "field 'station'", TextView.class);
    target.cashier = Utils.findRequiredViewAsType(source, R.id.pay_result_oil_cashier, "field 'cashier'", TextView.class);
    // Unlike OilPayOrderListActivity's binding, this one binds bankCard and orderSnView but no
    // transactionSnLayout or button fields, though the two share many pay_result ids.
    target.bankCard = Utils.findRequiredViewAsType(source, R.id.pay_result_bank_card, "field 'bankCard'", TextView.class);
    target.addTime = Utils.findRequiredViewAsType(source, R.id.pay_result_add_time, "field 'addTime'", TextView.class);
    target.orderSnView = Utils.findRequiredViewAsType(source, R.id.pay_result_order_sn, "field 'orderSnView'", TextView.class);
    target.transactionSn = Utils.findRequiredViewAsType(source, R.id.pay_result_transaction_sn, "field 'transactionSn'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.pay_result_layout, "field 'layout'", LinearLayout.class);
    target.btnLayout = Utils.findRequiredViewAsType(source, R.id.btn_layout, "field 'btnLayout'", RelativeLayout.class);
    target.giftView = Utils.findRequiredViewAsType(source, R.id.choujiang_image_view, "field 'giftView'", ImageView.class);
    target.adTrumpet = Utils.findRequiredViewAsType(source, R.id.ad_trumpet, "field 'adTrumpet'", LinearLayout.class);
    target.adContentText = Utils.findRequiredViewAsType(source, R.id.ad_content, "field 'adContentText'", TextView.class);
    // The buttons are looked up only to attach listeners and are not kept in fields.
    view = Utils.findRequiredView(source, R.id.cancel_order, "method 'cancelOrder'");
    cancelOrderView = view;
    // A debouncing listener lets one tap through, then ignores taps until the main thread runs its
    // reset, so a double tap does not call cancelOrder() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelOrder();
      }
    });
    // view is reassigned only after cancelOrderView has kept the cancel button.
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
    YlPayResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is copied to a local and cleared first, and the rest of the method nulls fields
    // through that local.
    this.target = null;

    // Any of these fields reads as null after unbind.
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

    // Each listener captures target, so it is detached and the view field cleared, since a button
    // left with its listener would keep the activity reachable.
    cancelOrderView.setOnClickListener(null);
    cancelOrderView = null;
    continueOrderView.setOnClickListener(null);
    continueOrderView = null;
  }
}
