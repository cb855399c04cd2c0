/*
 * Binds five required views of ViolationActivity and routes clicks on the search view to search()
 * through a DebouncingOnClickListener. unbind nulls the five fields, removes the click listener
 * and drops the view reference. Nulling the target first makes a second unbind throw
 * IllegalStateException.
 */
package com.synovel.shop.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synovel.shihua.R;
import com.synovel.shop.common.widget.InfiniteSlider;

public class ViolationActivity_ViewBinding implements Unbinder {
  private ViolationActivity target;

  /**
   * Kept only so unbind can detach the click listener it installed.
   */
  private View searchView;

  @UiThread
  public ViolationActivity_ViewBinding(ViolationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViolationActivity_ViewBinding(final ViolationActivity target, View source) {
    this.target = target;

    target.mSlider = Utils.findRequiredViewAsType(source, R.id.activity_violation_slider, "field 'mSlider'", InfiniteSlider.class);
    target.carNumberText = Utils.findRequiredViewAsType(source, R.id.activity_violation_car_number, "field 'carNumberText'", EditText.class);
    target.vinNumberText = Utils.findRequiredViewAsType(source, R.id.activity_violation_vin_number, "field 'vinNumberText'", EditText.class);
    target.engineNumberText = Utils.findRequiredViewAsType(source, R.id.activity_violation_car_engine, "field 'engineNumberText'", EditText.class);
    target.carModelText = Utils.findRequiredViewAsType(source, R.id.activity_violation_car_model, "field 'carModelText'", EditText.class);
    View view;
    searchView = view = Utils.findRequiredView(source, R.id.activity_violation_search, "method 'search'");
    // The debouncing listener filters rapid repeated clicks before calling doClick, so one tap
    // starts at most one query.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ViolationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlider = null;
    target.carNumberText = null;
    target.vinNumberText = null;
    target.engineNumberText = null;
    target.carModelText = null;

    // The listener is removed before the reference is dropped so the view no longer holds the
    // activity through it.
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
