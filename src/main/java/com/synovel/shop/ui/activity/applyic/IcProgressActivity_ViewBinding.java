/*
 * Connects clicks on the applyOnceMore view to IcProgressActivity.applyOnceMore through a
 * debounced listener, and removes that listener on unbind; no activity fields are bound.
 */
package com.synovel.shop.ui.activity.applyic;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synovel.shihua.R;

public class IcProgressActivity_ViewBinding implements Unbinder {
  private IcProgressActivity target;

  private View applyOnceMoreView;

  @UiThread
  public IcProgressActivity_ViewBinding(IcProgressActivity target) {
    // The lookup is rooted at the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IcProgressActivity_ViewBinding(final IcProgressActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.applyOnceMore, "method 'applyOnceMore'");
    applyOnceMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applyOnceMore();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IcProgressActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    applyOnceMoreView.setOnClickListener(null);
    applyOnceMoreView = null;
  }
}
