/*
 * Binds the bill row views for BillFragment.MyItemViewHolder: inject finds the name, time, money
 * and top-line views in source and stores them in the holder, and reset sets all four back to
 * null.
 */
package com.synovel.shop.ui.my;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.synovel.shihua.R;

public class BillFragment$MyItemViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BillFragment.MyItemViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) view;
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = (TextView) view;
    // topLine is kept as a plain View because the holder only changes its visibility.
    view = finder.findRequiredView(source, R.id.top_line, "field 'topLine'");
    target.topLine = view;
  }
  public static void reset(BillFragment.MyItemViewHolder target) {
    target.name = null;
    target.time = null;
    target.money = null;
    target.topLine = null;
  }
}
