package com.synovel.shop.ui.activity.icpay;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.synovel.shop.ui.listView.NoScrollListview;
import com.solretra.app.R;

/**
 * View binding for IcChargeResultActivity, called through ButterKnife.inject.
 */
public class IcChargeResultActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final IcChargeResultActivity target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout. Every field here must exist in
    // activity_ic_charge_result.
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = (ScrollView) view;
    // These ids use the com.synovel.shihua R class and scrollview uses com.solretra.app.R, matching
    // the @InjectView annotations.
    view = finder.findRequiredView(source, com.synovel.shihua.R.id.all_lay, "field 'allLay'");
    target.allLay = (LinearLayout) view;
    view = finder.findRequiredView(source, com.synovel.shihua.R.id.charge_order_status, "field 'orderStatusView'");
    target.orderStatusView = (TextView) view;
    view = finder.findRequiredView(source, com.synovel.shihua.R.id.charge_money, "field 'chargeMoneyView'");
    target.chargeMoneyView = (TextView) view;
    view = finder.findRequiredView(source, com.synovel.shihua.R.id.charge_pay_money, "field 'chargePayMoneyView'");
    target.chargePayMoneyView = (TextView) view;
    view = finder.findRequiredView(source, com.synovel.shihua.R.id.benefit_money, "field 'benefitMoneyView'");
    target.benefitMoneyView = (TextView) view;
    view = finder.findRequiredView(source, com.synovel.shihua.R.id.ic_card, "field 'icCardView'");
    target.icCardView = (TextView) view;
    view = finder.findRequiredView(source, com.synovel.shihua.R.id.add_time, "field 'addTimeView'");
    target.addTimeView = (TextView) view;
    view = finder.findRequiredView(source, com.synovel.shihua.R.id.bank_card, "field 'bankCardView'");
    target.bankCardView = (TextView) view;
    view = finder.findRequiredView(source, com.synovel.shihua.R.id.order_sn, "field 'orderSnView'");
    target.orderSnView = (TextView) view;
    view = finder.findRequiredView(source, com.synovel.shihua.R.id.choujiang_image_view, "field 'giftView'");
    target.giftView = (ImageView) view;
    view = finder.findRequiredView(source, com.synovel.shihua.R.id.charge_time_line, "field 'timeLine'");
    target.timeLine = (NoScrollListview) view;
    view = finder.findRequiredView(source, com.synovel.shihua.R.id.pay_lay, "field 'payLay'");
    target.payLay = (LinearLayout) view;
    view = finder.findRequiredView(source, com.synovel.shihua.R.id.ad_trumpet, "field 'adTrumpet'");
    target.adTrumpet = (LinearLayout) view;
    view = finder.findRequiredView(source, com.synovel.shihua.R.id.ad_content, "field 'adContentText'");
    target.adContentText = (TextView) view;
    // The confirm button is bound to a field and also calls pay() on click.
    view = finder.findRequiredView(source, com.synovel.shihua.R.id.confirm, "field 'confirmBtn' and method 'pay'");
    target.confirmBtn = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.pay();
        }
      });
    // Cancel is bound only for its click handler, so there is no field for it.
    view = finder.findRequiredView(source, com.synovel.shihua.R.id.cancel, "method 'cancel'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.cancel();
        }
      });
  }

  /**
   * Clears the fields only. The click listeners stay on their views.
   */
  public static void reset(IcChargeResultActivity target) {
    target.scrollview = null;
    target.allLay = null;
    target.orderStatusView = null;
    target.chargeMoneyView = null;
    target.chargePayMoneyView = null;
    target.benefitMoneyView = null;
    target.icCardView = null;
    target.addTimeView = null;
    target.bankCardView = null;
    target.orderSnView = null;
    target.giftView = null;
    target.timeLine = null;
    target.payLay = null;
    target.adTrumpet = null;
    target.adContentText = null;
    target.confirmBtn = null;
  }
}
