/*
 * Wires BestOilPayOrderActivity's annotated fields and click methods to its views. The constructor
 * finds each id under a source view, checks its type and assigns it into the activity. It also
 * attaches debounced click listeners that call cancelOrder, continueOrder and toEvaluate. unbind
 * reverses this by nulling every field and detaching the three listeners, and it may run only
 * once.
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

public class BestOilPayOrderActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null marks bindings that have already been cleared.
   */
  private BestOilPayOrderActivity target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners after the
   * activity's fields are nulled.
   */
  private View cancelOrderView;
  private View continueOrderView;

  @UiThread
  public BestOilPayOrderActivity_ViewBinding(BestOilPayOrderActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set; onCreate
    // calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BestOilPayOrderActivity_ViewBinding(final BestOilPayOrderActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or a view of the wrong type makes binding fail with a message naming the
    // field. This id comes from com.solretra.app.R, matching the activity's annotation; the others
    // come from com.synovel.shihua.R.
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
    // The lookup and cast are separate so the same view can fill the field and receive the click
    // listener. The error message therefore names both the field and the method.
    view = Utils.findRequiredView(source, com.synovel.shihua.R.id.cancel_order, "field 'cancelBtn' and method 'cancelOrder'");
    target.cancelBtn = Utils.castView(view, com.synovel.shihua.R.id.cancel_order, "field 'cancelBtn'", Button.class);
    cancelOrderView = view;
    // The debouncing listener drops a click that arrives before the previous one is released, so a
    // quick double tap does not send the cancel request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelOrder();
      }
    });
    view = Utils.findRequiredView(source, com.synovel.shihua.R.id.continue_order, "field 'continueBtn' and method 'continueOrder'");
    target.continueBtn = Utils.castView(view, com.synovel.shihua.R.id.continue_order, "field 'continueBtn'", Button.class);
    continueOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.continueOrder();
      }
    });
    // The lookups do not depend on each other; each one only requires that its id exist under
    // source with the expected type.
    target.giftView = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.choujiang_image_view, "field 'giftView'", ImageView.class);
    target.adTrumpet = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.ad_trumpet, "field 'adTrumpet'", LinearLayout.class);
    target.adContentText = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.ad_content, "field 'adContentText'", TextView.class);
    target.addOilLiterView = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.pay_result_add_oil_liter, "field 'addOilLiterView'", TextView.class);
    target.oilPriceMoney = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.pay_result_oil_price, "field 'oilPriceMoney'", TextView.class);
    target.payWayText = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.pay_way, "field 'payWayText'", TextView.class);
    view = Utils.findRequiredView(source, com.synovel.shihua.R.id.evaluate, "field 'evaluateLayView' and method 'toEvaluate'");
    target.evaluateLayView = Utils.castView(view, com.synovel.shihua.R.id.evaluate, "field 'evaluateLayView'", TextView.class);
    // The evaluate view is stored in a field declared after the constructor, which Java allows;
    // unbind needs it to detach the listener.
    evaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toEvaluate();
      }
    });
  }

  private View evaluateView;

  @Override
  @CallSuper
  public void unbind() {
    BestOilPayOrderActivity target = this.target;
    // A second unbind throws here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind fails at the check above.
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
    target.addOilLiterView = null;
    target.oilPriceMoney = null;
    target.payWayText = null;
    target.evaluateLayView = null;

    // Each listener captures the activity, so removing it from the view drops that reference along
    // with the stored views.
    cancelOrderView.setOnClickListener(null);
    cancelOrderView = null;
    continueOrderView.setOnClickListener(null);
    continueOrderView = null;
    evaluateView.setOnClickListener(null);
    evaluateView = null;
  }
}
