/*
 * Binds each view field of the pay result activity to its view in the layout and wires the cancel
 * and continue buttons to cancelOrder and continueOrder. inject must run before any of these
 * fields is used, and reset sets every bound field back to null.
 */
package com.synovel.shop.ui.my;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solretra.app.R;

public class OilPayOrderListActivity$$ViewInjector {
  /**
   * Each view is looked up in source and cast to the field's type; a view of another class under
   * the same id throws ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.synovel.shop.ui.my.OilPayOrderListActivity target, Object source) {
    View view;
    // findRequiredView throws when the layout lacks the id, and the description string goes into
    // the error. Every id below must therefore exist in activity_pay_result. Only scrollview uses
    // com.solretra.app.R, matching its annotation in the activity, while all other ids use
    // com.synovel.shihua.R. A change to either side must be made in both places.
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = (ScrollView) view;
    view = finder.findRequiredView(source, com.synovel.shihua.R.id.pay_result_pay_status_text, "field 'payStatusText'");
    target.payStatusText = (TextView) view;
    view = finder.findRequiredView(source, com.synovel.shihua.R.id.pay_result_pay_money, "field 'payMoney'");
    target.payMoney = (TextView) view;
    view = finder.findRequiredView(source, com.synovel.shihua.R.id.pay_result_oil_type, "field 'oilType'");
    target.oilType = (TextView) view;
    view = finder.findRequiredView(source, com.synovel.shihua.R.id.pay_result_oil_station, "field 'station'");
    target.station = (TextView) view;
    view = finder.findRequiredView(source, com.synovel.shihua.R.id.pay_result_oil_cashier, "field 'cashier'");
    target.cashier = (TextView) view;
    view = finder.findRequiredView(source, com.synovel.shihua.R.id.pay_result_add_time, "field 'addTime'");
    target.addTime = (TextView) view;
    view = finder.findRequiredView(source, com.synovel.shihua.R.id.pay_result_order_sn, "field 'orderSn'");
    target.orderSn = (TextView) view;
    view = finder.findRequiredView(source, com.synovel.shihua.R.id.pay_result_transaction_sn, "field 'transactionSn'");
    target.transactionSn = (TextView) view;
    view = finder.findRequiredView(source, com.synovel.shihua.R.id.pay_result_discount_money, "field 'discountMoney'");
    target.discountMoney = (TextView) view;
    view = finder.findRequiredView(source, com.synovel.shihua.R.id.pay_result_order_money, "field 'orderMoney'");
    target.orderMoney = (TextView) view;
    view = finder.findRequiredView(source, com.synovel.shihua.R.id.pay_result_layout, "field 'layout'");
    target.layout = (LinearLayout) view;
    view = finder.findRequiredView(source, com.synovel.shihua.R.id.pay_result_transaction_sn_lay, "field 'transactionSnLayout'");
    target.transactionSnLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, com.synovel.shihua.R.id.btn_layout, "field 'btnLayout'");
    target.btnLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, com.synovel.shihua.R.id.cancel_order, "field 'cancelBtn' and method 'cancelOrder'");
    target.cancelBtn = (Button) view;
    // The button click calls cancelOrder on the target; this is the only path from the layout to
    // that method.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v) {
          target.cancelOrder(
            
          );
        }
      });
    view = finder.findRequiredView(source, com.synovel.shihua.R.id.continue_order, "field 'continueBtn' and method 'continueOrder'");
    target.continueBtn = (Button) view;
    // The same pattern sends clicks on the continue button to continueOrder.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v) {
          target.continueOrder(
            
          );
        }
      });
    view = finder.findRequiredView(source, com.synovel.shihua.R.id.choujiang_image_view, "field 'giftView'");
    target.giftView = (ImageView) view;
    view = finder.findRequiredView(source, com.synovel.shihua.R.id.ad_trumpet, "field 'adTrumpet'");
    target.adTrumpet = (LinearLayout) view;
    view = finder.findRequiredView(source, com.synovel.shihua.R.id.ad_content, "field 'adContentText'");
    target.adContentText = (TextView) view;
  }

  /**
   * Clears all 19 fields that inject set; after it, any use of them throws NullPointerException.
   * The button listeners set in inject stay on the views.
   */
  public static void reset(com.synovel.shop.ui.my.OilPayOrderListActivity target) {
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
  }
}
