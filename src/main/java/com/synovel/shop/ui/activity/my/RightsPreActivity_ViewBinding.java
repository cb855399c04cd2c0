/*
 * Connects the two clickable views of RightsPreActivity to its addIc and showDetail methods, and
 * undoes that wiring on unbind. The one-argument constructor searches the activity's decor view.
 * The two-argument one looks up each view, keeps it in a field and attaches a debouncing listener.
 * unbind may run only once; a second call throws.
 */
package com.synovel.shop.ui.activity.my;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synovel.shihua.R;

public class RightsPreActivity_ViewBinding implements Unbinder {
  private RightsPreActivity target;

  private View addIcView;

  private View showDetailView;

  @UiThread
  public RightsPreActivity_ViewBinding(RightsPreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RightsPreActivity_ViewBinding(final RightsPreActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id; the description string names the
    // bound method in that error.
    view = Utils.findRequiredView(source, R.id.add_ic, "method 'addIc'");
    addIcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addIc();
      }
    });
    view = Utils.findRequiredView(source, R.id.show_detail, "method 'showDetail'");
    showDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDetail();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners and nulling the fields means these views no longer call into the
    // activity after unbind.
    addIcView.setOnClickListener(null);
    addIcView = null;
    showDetailView.setOnClickListener(null);
    showDetailView = null;
  }
}
