/*
 * Connects the label and container fields of SelectTimeAdapter.ViewHolder to the tile's views by
 * id and type, and releases them in unbind.
 */
package com.synovel.shop.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synovel.shihua.R;

public class SelectTimeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectTimeAdapter.ViewHolder target;

  @UiThread
  public SelectTimeAdapter$ViewHolder_ViewBinding(SelectTimeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvOilGun = Utils.findRequiredViewAsType(source, R.id.tvOilGun, "field 'tvOilGun'", TextView.class);
    target.llOilGun = Utils.findRequiredViewAsType(source, R.id.llOilGun, "field 'llOilGun'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTimeAdapter.ViewHolder target = this.target;
    // A repeated unbind throws IllegalStateException because the target was already cleared by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Both fields are nulled so the holder no longer references the tile's views.
    target.tvOilGun = null;
    target.llOilGun = null;
  }
}
