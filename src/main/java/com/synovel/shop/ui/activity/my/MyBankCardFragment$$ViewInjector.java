package com.synovel.shop.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.synovel.shihua.R;

/**
 * Binds the list field and the add-button click. findRequiredView fails if either id is missing
 * from the layout.
 */
public class MyBankCardFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyBankCardFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ptrList, "field 'mList'");
    target.mList = (PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.add_bank_card_btn, "method 'addBankCard'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.addBankCard(p0);
        }
      });
  }

  /**
   * Clears only mList. The click listener stays attached to the button.
   */
  public static void reset(MyBankCardFragment target) {
    target.mList = null;
  }
}
