/*
 * Binds a bill row's views for ICardChargeBillFragment.MyItemViewHolder. inject finds the card
 * number, amount, time and status text views by id, failing if any is missing, and routes taps on
 * the bill_item view to seeDetail. reset sets the four text fields to null but leaves the click
 * listener attached.
 */
package com.synovel.shop.ui.my;

import android.view.View;

import butterknife.ButterKnife;

import com.synovel.shihua.R;

public class ICardChargeBillFragment$MyItemViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.synovel.shop.ui.my.ICardChargeBillFragment.MyItemViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.card_no, "field 'mCardNo'");
    target.mCardNo = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.charge_amount, "field 'mAmount'");
    target.mAmount = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.pay_time, "field 'mTime'");
    target.mTime = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.order_status, "field 'mStatus'");
    target.mStatus = (android.widget.TextView) view;
    // The listener captures target, so each tap calls seeDetail on this holder and passes the
    // tapped view.
    view = finder.findRequiredView(source, R.id.bill_item, "method 'seeDetail'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.seeDetail(p0);
        }
      });
  }

  public static void reset(com.synovel.shop.ui.my.ICardChargeBillFragment.MyItemViewHolder target) {
    target.mCardNo = null;
    target.mAmount = null;
    target.mTime = null;
    target.mStatus = null;
  }
}
