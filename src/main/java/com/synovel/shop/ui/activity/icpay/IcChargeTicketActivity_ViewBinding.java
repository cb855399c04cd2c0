/*
 * Binds the ticket screen's single list view into the activity on construction and clears it on
 * unbind(). unbind() may run only once; a second call throws IllegalStateException.
 */
package com.synovel.shop.ui.activity.icpay;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synovel.shihua.R;

public class IcChargeTicketActivity_ViewBinding implements Unbinder {
  private IcChargeTicketActivity target;

  @UiThread
  public IcChargeTicketActivity_ViewBinding(IcChargeTicketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IcChargeTicketActivity_ViewBinding(IcChargeTicketActivity target, View source) {
    this.target = target;

    // Throws if list_view is missing from source or is not a RecyclerView.
    target.ticketRecyView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'ticketRecyView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IcChargeTicketActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ticketRecyView = null;
  }
}
