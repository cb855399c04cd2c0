/*
 * Finds the date, money and average text views of one history row inside source and stores them in
 * a MyItemViewHolder. reset nulls the same three fields. A missing id makes findRequiredView throw
 * an exception that names the field.
 */
package com.synovel.shop.ui.fuel;

import android.view.View;

import butterknife.ButterKnife;

import com.synovel.shihua.R;

public class OilRecordHistoryFragment$MyItemViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.synovel.shop.ui.fuel.OilRecordHistoryFragment.MyItemViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gas_date, "field 'date'");
    target.date = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.gas_money, "field 'money'");
    target.money = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.gas_avg, "field 'avg'");
    target.avg = (android.widget.TextView) view;
  }
  public static void reset(com.synovel.shop.ui.fuel.OilRecordHistoryFragment.MyItemViewHolder target) {
    target.date = null;
    target.money = null;
    target.avg = null;
  }
}
