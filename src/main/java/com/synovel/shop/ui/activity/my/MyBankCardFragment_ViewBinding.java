/*
 * Binds a bank-card fragment's view to the fragment: it fills mList with the pull-to-refresh list
 * and routes taps on the add button to addBankCard, passing the tapped view along. The fragment
 * supplies its own root view as source, and unbind clears the field and the listener and throws if
 * run twice.
 */
package com.synovel.shop.ui.activity.my;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.synovel.shihua.R;

/**
 * Binds the list field and the add-button click. findRequiredView fails if either id is missing
 * from the layout.
 */
public class MyBankCardFragment_ViewBinding implements Unbinder {
  private MyBankCardFragment target;

  private View addBankCardBtnView;

  @UiThread
  public MyBankCardFragment_ViewBinding(final MyBankCardFragment target, View source) {
    this.target = target;

    View view;
    target.mList = Utils.findRequiredViewAsType(source, R.id.ptrList, "field 'mList'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.add_bank_card_btn, "method 'addBankCard'");
    addBankCardBtnView = view;
    // The debouncing listener drops a second tap that comes before the main thread runs its posted
    // reset, so a double tap calls addBankCard once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addBankCard(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBankCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;

    addBankCardBtnView.setOnClickListener(null);
    addBankCardBtnView = null;
  }
}
