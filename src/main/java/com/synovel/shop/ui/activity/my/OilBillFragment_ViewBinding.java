/*
 * Assigns OilBillFragment's XRecyclerView from the inflated layout and clears it again. The
 * constructor fails if the view is missing or of another type. unbind nulls the field and the
 * target, and a second call throws.
 */
package com.synovel.shop.ui.activity.my;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.synovel.shihua.R;

public class OilBillFragment_ViewBinding implements Unbinder {
  private OilBillFragment target;

  @UiThread
  public OilBillFragment_ViewBinding(OilBillFragment target, View source) {
    this.target = target;

    target.mXRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mXRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OilBillFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.mXRecyclerView = null;
  }
}
