/*
 * Fills the site and distance text fields of a WashStoreAdapter.ViewHolder, and nulls them in
 * unbind. ButterKnife.bind in the holder's constructor constructs this class.
 */
package com.synovel.shop.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synovel.shihua.R;

public class WashStoreAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WashStoreAdapter.ViewHolder target;

  @UiThread
  public WashStoreAdapter$ViewHolder_ViewBinding(WashStoreAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if either id is missing under source or is not a TextView.
    target.tvSite = Utils.findRequiredViewAsType(source, R.id.tvSite, "field 'tvSite'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WashStoreAdapter.ViewHolder target = this.target;
    // A repeat unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSite = null;
    target.tvDistance = null;
  }
}
