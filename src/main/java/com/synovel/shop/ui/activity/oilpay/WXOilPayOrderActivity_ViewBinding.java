/*
 * Connects the activity's annotated fields and click methods to views found by id under a root
 * view, and undoes that in unbind. The constructor looks up the view for each field, failing if it
 * is missing or of the wrong class. It wraps cancelOrder, continueOrder and toEvaluate in
 * DebouncingOnClickListener, so rapid repeated clicks reach them once. The three clickable views
 * are kept so unbind can detach their listeners after nulling every field; each instance unbinds
 * once, since a second call throws.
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

public class WXOilPayOrderActivity_ViewBinding implements Unbinder {
  private WXOilPayOrderActivity target;

  /**
   * Kept only so unbind can remove the listener set on each clickable view.
   */
  private View cancelOrderClickView;

  private View continueOrderClickView;

  private View evaluateClickView;

  @UiThread
  public WXOilPayOrderActivity_ViewBinding(WXOilPayOrderActivity target) {
    // Uses the window's decor view as the search root, so it must run after setContentView has
    // inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WXOilPayOrderActivity_ViewBinding(final WXOilPayOrderActivity target, View source) {
    this.target = target;

    // scrollview resolves through com.solretra.app.R, matching its @BindView; the others use
    // com.synovel.shihua.R. Each lookup throws if the id is absent or of another type, so every
    // bound view must exist in the layout.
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
    // layout, transactionSnLayout and btnLayout are bound as containers whose visibility the
    // activity toggles.
    target.layout = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.pay_result_layout, "field 'layout'", LinearLayout.class);
    target.transactionSnLayout = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.pay_result_transaction_sn_lay, "field 'transactionSnLayout'", LinearLayout.class);
    target.btnLayout = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.btn_layout, "field 'btnLayout'", RelativeLayout.class);
    View view;
    // Each clickable view is found once and then cast, so the field and the listener share the
    // same view, which is also kept for unbind.
    view = Utils.findRequiredView(source, com.synovel.shihua.R.id.cancel_order, "field 'cancelBtn' and method 'cancelOrder'");
    target.cancelBtn = Utils.castView(view, com.synovel.shihua.R.id.cancel_order, "field 'cancelBtn'", Button.class);
    cancelOrderClickView = view;
    // DebouncingOnClickListener collapses clicks that arrive in quick succession into one, so a
    // double tap does not cancel or pay twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.cancelOrder();
      }
    });
    view = Utils.findRequiredView(source, com.synovel.shihua.R.id.continue_order, "field 'continueBtn' and method 'continueOrder'");
    target.continueBtn = Utils.castView(view, com.synovel.shihua.R.id.continue_order, "field 'continueBtn'", Button.class);
    continueOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.continueOrder();
      }
    });
    target.giftView = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.choujiang_image_view, "field 'giftView'", ImageView.class);
    target.adTrumpet = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.ad_trumpet, "field 'adTrumpet'", LinearLayout.class);
    target.adContentText = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.ad_content, "field 'adContentText'", TextView.class);
    // evaluate is bound as a TextView although it acts as the evaluate button; toEvaluate opens
    // the evaluation page.
    view = Utils.findRequiredView(source, com.synovel.shihua.R.id.evaluate, "field 'evaluateLayView' and method 'toEvaluate'");
    target.evaluateLayView = Utils.castView(view, com.synovel.shihua.R.id.evaluate, "field 'evaluateLayView'", TextView.class);
    evaluateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toEvaluate();
      }
    });
    target.addOilLiterView = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.pay_result_add_oil_liter, "field 'addOilLiterView'", TextView.class);
    target.oilPriceMoney = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.pay_result_oil_price, "field 'oilPriceMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WXOilPayOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field leaves the activity holding no view references after unbinding.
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

    // The listeners are removed so these views no longer call back into the activity.
    cancelOrderClickView.setOnClickListener(null);
    cancelOrderClickView = null;
    continueOrderClickView.setOnClickListener(null);
    continueOrderClickView = null;
    evaluateClickView.setOnClickListener(null);
    evaluateClickView = null;
  }
}
