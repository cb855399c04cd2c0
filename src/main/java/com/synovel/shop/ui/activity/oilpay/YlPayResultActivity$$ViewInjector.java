package com.synovel.shop.ui.activity.oilpay;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solretra.app.R;

/**
 * Binds the activity's view fields and the two button click handlers to the views found in source.
 */
public class YlPayResultActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final YlPayResultActivity target, Object source) {
    View view;
    // findRequiredView throws, naming the field, when an id is missing, so every id here must
    // exist in the layout. scrollview uses the com.solretra.app R class to match its @InjectView
    // annotation, and the rest use com.synovel.shihua.R.
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = (ScrollView) view;
    view = finder.findRequiredView(source, com.synovel.shihua.R.id.pay_result_pay_status_text, "field 'payStatusText'");
    target.payStatusText = (TextView) view;
    view = finder.findRequiredView(source, com.synovel.shihua.R.id.pay_result_pay_money, "field 'payMoney'");
    target.payMoney = (TextView) view;
    view = finder.findRequiredView(source, com.synovel.shihua.R.id.pay_result_order_money, "field 'orderMoney'");
    target.orderMoney = (TextView) view;
    view = finder.findRequiredView(source, com.synovel.shihua.R.id.pay_result_discount_money, "field 'discountMoney'");
    target.discountMoney = (TextView) view;
    view = finder.findRequiredView(source, com.synovel.shihua.R.id.pay_result_oil_type, "field 'oilType'");
    target.oilType = (TextView) view;
    view = finder.findRequiredView(source, com.synovel.shihua.R.id.pay_result_oil_station, "field 'station'");
    target.station = (TextView) view;
    view = finder.findRequiredView(source, com.synovel.shihua.R.id.pay_result_oil_cashier, "field 'cashier'");
    target.cashier = (TextView) view;
    view = finder.findRequiredView(source, com.synovel.shihua.R.id.pay_result_bank_card, "field 'bankCard'");
    target.bankCard = (TextView) view;
    view = finder.findRequiredView(source, com.synovel.shihua.R.id.pay_result_add_time, "field 'addTime'");
    target.addTime = (TextView) view;
    view = finder.findRequiredView(source, com.synovel.shihua.R.id.pay_result_order_sn, "field 'orderSnView'");
    target.orderSnView = (TextView) view;
    view = finder.findRequiredView(source, com.synovel.shihua.R.id.pay_result_transaction_sn, "field 'transactionSn'");
    target.transactionSn = (TextView) view;
    view = finder.findRequiredView(source, com.synovel.shihua.R.id.pay_result_layout, "field 'layout'");
    target.layout = (LinearLayout) view;
    view = finder.findRequiredView(source, com.synovel.shihua.R.id.btn_layout, "field 'btnLayout'");
    target.btnLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, com.synovel.shihua.R.id.choujiang_image_view, "field 'giftView'");
    target.giftView = (ImageView) view;
    view = finder.findRequiredView(source, com.synovel.shihua.R.id.ad_trumpet, "field 'adTrumpet'");
    target.adTrumpet = (LinearLayout) view;
    view = finder.findRequiredView(source, com.synovel.shihua.R.id.ad_content, "field 'adContentText'");
    target.adContentText = (TextView) view;
    // The buttons are looked up only to attach listeners and are not kept in fields.
    view = finder.findRequiredView(source, com.synovel.shihua.R.id.cancel_order, "method 'cancelOrder'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.cancelOrder();
        }
      });
    view = finder.findRequiredView(source, com.synovel.shihua.R.id.continue_order, "method 'continueOrder'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.continueOrder();
        }
      });
  }

  /**
   * Clears the view fields only. The click listeners set in inject stay on their views.
   */
  public static void reset(YlPayResultActivity target) {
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
  }
}
