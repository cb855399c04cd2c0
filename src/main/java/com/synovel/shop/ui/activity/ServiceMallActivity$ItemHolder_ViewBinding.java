/*
 * Sets ItemHolder.mText from a view inside the item's source view and clears it again in unbind.
 * The binding keeps the holder only until unbind is called.
 */
package com.synovel.shop.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synovel.shihua.R;

/**
 * Binds the label field by view id; fails when the item layout lacks that id.
 */
public class ServiceMallActivity$ItemHolder_ViewBinding implements Unbinder {
  private ServiceMallActivity.ItemHolder target;

  @UiThread
  public ServiceMallActivity$ItemHolder_ViewBinding(final ServiceMallActivity.ItemHolder target, View source) {
    this.target = target;

    View view;
    // The view must be a TextView, and the "field 'mText'" text names the field in the error
    // raised when the view is missing.
    target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceMallActivity.ItemHolder target = this.target;
    // Because target is cleared right after this check, a second unbind throws instead of clearing
    // the holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mText = null;
  }
}
