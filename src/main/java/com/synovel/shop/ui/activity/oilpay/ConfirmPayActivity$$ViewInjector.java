package com.synovel.shop.ui.activity.oilpay;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.synovel.shihua.R;

public class ConfirmPayActivity$$ViewInjector {
  /**
   * Binds all six fields and both click handlers. findRequiredView throws if an id is absent from
   * the layout, so each id must exist in the inflated view.
   */
  public static void inject(ButterKnife.Finder finder, final ConfirmPayActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.confirm_pay_discount_money, "field 'discountMoneyView'");
    target.discountMoneyView = (TextView) view;
    view = finder.findRequiredView(source, R.id.confirm_pay_order_money, "field 'orderMoneyView'");
    target.orderMoneyView = (TextView) view;
    view = finder.findRequiredView(source, R.id.confirm_pay_pay_money, "field 'payMoneyView'");
    target.payMoneyView = (TextView) view;
    view = finder.findRequiredView(source, R.id.confirm_pay_discount_money2, "field 'discountMoneyView2'");
    target.discountMoneyView2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.confirm_pay_style, "field 'payStyleView'");
    target.payStyleView = (TextView) view;
    view = finder.findRequiredView(source, R.id.confirm_pay_style_text, "field 'payStyleText'");
    target.payStyleText = (TextView) view;
    view = finder.findRequiredView(source, R.id.confirm_pay_order_cancel, "method 'cancel'");
    // The listener keeps a reference to target, which is why target is final.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.cancel();
        }
      });
    view = finder.findRequiredView(source, R.id.confirm_pay_order_confirm, "method 'confirm'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.confirm();
        }
      });
  }

  /**
   * Clears only the view fields. The listeners set on the cancel and confirm buttons stay
   * attached.
   */
  public static void reset(ConfirmPayActivity target) {
    target.discountMoneyView = null;
    target.orderMoneyView = null;
    target.payMoneyView = null;
    target.discountMoneyView2 = null;
    target.payStyleView = null;
    target.payStyleText = null;
  }
}
