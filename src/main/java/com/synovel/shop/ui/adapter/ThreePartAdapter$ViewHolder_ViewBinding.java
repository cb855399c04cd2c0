/*
 * Fills the title and two logo fields of a ThreePartAdapter.ViewHolder from its row layout, and
 * nulls them in unbind. ButterKnife.bind in the holder's constructor constructs this class.
 */
package com.synovel.shop.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ThreePartAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ThreePartAdapter.ViewHolder target;

  @UiThread
  public ThreePartAdapter$ViewHolder_ViewBinding(ThreePartAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found under source or the view has a different type.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.logo1View = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.logo1, "field 'logo1View'", ImageView.class);
    target.logo2View = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.logo2, "field 'logo2View'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThreePartAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.logo1View = null;
    target.logo2View = null;
  }
}
