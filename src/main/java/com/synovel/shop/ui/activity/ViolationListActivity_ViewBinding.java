/*
 * Binds five required views of ViolationListActivity and routes clicks on the back view to back()
 * through a DebouncingOnClickListener. unbind nulls the fields, removes the listener and drops the
 * back view reference. The stored target is nulled first, so a second unbind throws
 * IllegalStateException.
 */
package com.synovel.shop.ui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synovel.shihua.R;

public class ViolationListActivity_ViewBinding implements Unbinder {
  private ViolationListActivity target;

  /**
   * Kept only so unbind can detach the click listener it installed.
   */
  private View backView;

  @UiThread
  public ViolationListActivity_ViewBinding(ViolationListActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViolationListActivity_ViewBinding(final ViolationListActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.activity_voilation_list_view_title, "field 'title'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.activity_voilation_list_view, "field 'listView'", ListView.class);
    target.countText = Utils.findRequiredViewAsType(source, R.id.activity_violation_list_count, "field 'countText'", TextView.class);
    target.payText = Utils.findRequiredViewAsType(source, R.id.activity_violation_list_pay, "field 'payText'", TextView.class);
    target.scoreText = Utils.findRequiredViewAsType(source, R.id.activity_violation_list_score, "field 'scoreText'", TextView.class);
    View view;
    backView = view = Utils.findRequiredView(source, R.id.activity_voilation_list_view_back_lay, "method 'back'");
    // The debouncing listener filters rapid repeated taps before calling back().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ViolationListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.listView = null;
    target.countText = null;
    target.payText = null;
    target.scoreText = null;

    // Detaching the listener releases the captured activity from the view.
    backView.setOnClickListener(null);
    backView = null;
  }
}
