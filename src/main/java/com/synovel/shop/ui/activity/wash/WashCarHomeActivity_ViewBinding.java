/*
 * Connects WashCarHomeActivity's checkbox and web view fields, and routes clicks from three views
 * to its single onViewClicked handler, which tells them apart by view id. The one-argument
 * constructor binds against the window's decor view. unbind reverses every step and throws
 * IllegalStateException if it runs twice.
 */
package com.synovel.shop.ui.activity.wash;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synovel.shihua.R;
import com.solretra.web.LollipopFixedWebView;

public class WashCarHomeActivity_ViewBinding implements Unbinder {
  private WashCarHomeActivity target;

  private View view7f09014d;

  private View view7f09014b;

  private View view7f090674;

  @UiThread
  public WashCarHomeActivity_ViewBinding(WashCarHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WashCarHomeActivity_ViewBinding(final WashCarHomeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing view, or one of the wrong type, makes the constructor
    // fail rather than leave the field null.
    target.rbSelect = Utils.findRequiredViewAsType(source, R.id.rbSelect, "field 'rbSelect'", RadioButton.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.wbContent, "field 'webView'", LollipopFixedWebView.class);
    // The local variable is reused for each clickable view. Each view is also kept in its own
    // field so that unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.btnWashVoucher, "method 'onViewClicked'");
    view7f09014d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStart, "method 'onViewClicked'");
    view7f09014b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSelect, "method 'onViewClicked'");
    view7f090674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WashCarHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbSelect = null;
    target.webView = null;

    // Listeners are removed before the fields are nulled, so the views stop holding references
    // back to the activity.
    view7f09014d.setOnClickListener(null);
    view7f09014d = null;
    view7f09014b.setOnClickListener(null);
    view7f09014b = null;
    view7f090674.setOnClickListener(null);
    view7f090674 = null;
  }
}
