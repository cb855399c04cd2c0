/*
 * Binds the two views ChinaPayBankCardActivity needs. inject finds the card list and the
 * empty-text view by id in source, fails if either is missing, and casts each onto the target's
 * field. reset sets both fields back to null.
 */
package com.synovel.shop.ui.my;

import android.view.View;

import butterknife.ButterKnife;

import com.synovel.shihua.R;

public class ChinaPayBankCardActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.synovel.shop.ui.my.ChinaPayBankCardActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.card_recycler_view, "field 'cardRecyView'");
    target.cardRecyView = (android.support.v7.widget.RecyclerView) view;
    view = finder.findRequiredView(source, com.solretra.app.R.id.list_empty_view, "field 'emptyView'");
    target.emptyView = (android.widget.TextView) view;
  }

  public static void reset(com.synovel.shop.ui.my.ChinaPayBankCardActivity target) {
    target.cardRecyView = null;
    target.emptyView = null;
  }
}
