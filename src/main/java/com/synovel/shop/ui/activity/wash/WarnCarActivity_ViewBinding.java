/*
 * Connects WarnCarActivity's two text views and its confirm click handler to views in a layout,
 * and later undoes the connection. The one-argument constructor searches the window's decor view.
 * unbind clears the target's fields and the stored click view, and it can run only once, since a
 * second call throws IllegalStateException.
 */
package com.synovel.shop.ui.activity.wash;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synovel.shihua.R;

public class WarnCarActivity_ViewBinding implements Unbinder {
  private WarnCarActivity target;

  private View view7f09025f;

  @UiThread
  public WarnCarActivity_ViewBinding(WarnCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WarnCarActivity_ViewBinding(final WarnCarActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
    view7f09025f = view;
    // DebouncingOnClickListener forwards the click to onViewClicked and drops taps that arrive too
    // close together, so a double tap does not call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WarnCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;

    view7f09025f.setOnClickListener(null);
    view7f09025f = null;
  }
}
