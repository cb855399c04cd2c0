/*
 * Fills the type, time and status TextViews of a MyItemViewHolder from a list-row view, and nulls
 * them in unbind. Only the constructor with a source view exists, so the caller must pass the
 * inflated row.
 */
package com.synovel.shop.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellavan.mssclient.R;

public class MyServicesActivity$MyServicesFragment$MyItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which makes any later unbind throw IllegalStateException.
   */
  private MyServicesActivity.MyServicesFragment.MyItemViewHolder target;

  @UiThread
  public MyServicesActivity$MyServicesFragment$MyItemViewHolder_ViewBinding(MyServicesActivity.MyServicesFragment.MyItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row lacks the id or the view is not a TextView.
    target.mType = Utils.findRequiredViewAsType(source, R.id.type, "field 'mType'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, butterknife.R.id.time, "field 'mTime'", TextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.status, "field 'mStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyServicesActivity.MyServicesFragment.MyItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a second unbind is detected by the null check above.
    this.target = null;

    target.mType = null;
    target.mTime = null;
    target.mStatus = null;
  }
}
