/*
 * Fills a bill row holder's name, time and money text views and its topLine view from the row's
 * item view, and clears them again in unbind.
 */
package com.synovel.shop.ui.activity.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellavan.mssclient.R;

public class BillFragment$MyBillListAdapter$ViewHodler_ViewBinding implements Unbinder {
  private BillFragment.MyBillListAdapter.ViewHodler target;

  @UiThread
  public BillFragment$MyBillListAdapter$ViewHodler_ViewBinding(BillFragment.MyBillListAdapter.ViewHodler target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or if the view has the wrong type.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, butterknife.R.id.time, "field 'time'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.topLine = Utils.findRequiredView(source, com.synovel.shihua.R.id.top_line, "field 'topLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BillFragment.MyBillListAdapter.ViewHodler target = this.target;
    // The first unbind sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.time = null;
    target.money = null;
    target.topLine = null;
  }
}
