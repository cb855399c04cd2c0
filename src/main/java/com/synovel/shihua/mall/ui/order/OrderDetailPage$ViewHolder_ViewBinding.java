/*
 * Copies the three text views of one ticket row into a ViewHolder's fields when it is constructed,
 * and nulls them again on unbind. The target is held only until unbind runs.
 */
package com.synovel.shihua.mall.ui.order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synovel.shihua.R;

public class OrderDetailPage$ViewHolder_ViewBinding implements Unbinder {
  private OrderDetailPage.ViewHolder target;

  @UiThread
  public OrderDetailPage$ViewHolder_ViewBinding(OrderDetailPage.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id, so a renamed view fails at bind time
    // rather than later.
    target.has_useed = Utils.findRequiredViewAsType(source, R.id.has_useed, "field 'has_useed'", TextView.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailPage.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.has_useed = null;
    target.code = null;
    target.time = null;
  }
}
