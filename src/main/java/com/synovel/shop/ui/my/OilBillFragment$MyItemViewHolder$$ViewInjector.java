/*
 * Binds the title, money, time and status TextViews of an OilBillFragment row holder and wires a
 * click on wholeClickArea to openDetails. reset clears only the four text fields.
 */
package com.synovel.shop.ui.my;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.synovel.shihua.R;

public class OilBillFragment$MyItemViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OilBillFragment.MyItemViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.money, "field 'mMoney'");
    target.mMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.status, "field 'mStatus'");
    target.mStatus = (TextView) view;
    // The whole-row area is looked up only to attach the click listener and no field keeps it, so
    // a click anywhere in it calls openDetails.
    view = finder.findRequiredView(source, R.id.wholeClickArea, "method 'openDetails'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.openDetails();
        }
      });
  }

  public static void reset(OilBillFragment.MyItemViewHolder target) {
    target.mTitle = null;
    target.mMoney = null;
    target.mTime = null;
    target.mStatus = null;
  }
}
