/*
 * Binds the violation search screen: the banner slider and four text fields are found by id and
 * cast into the activity's fields. The back and search views get click listeners that call back()
 * and search(). reset nulls only the five fields and leaves both listeners on their views. Each
 * lookup goes through findRequiredView, so a layout missing any of these ids makes inject fail
 * with the quoted name in the message.
 */
package com.synovel.shop.ui.homore.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.synovel.shihua.R;
import com.synovel.shop.common.widget.InfiniteSlider;

public class ViolationActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ViolationActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_violation_slider, "field 'mSlider'");
    target.mSlider = (InfiniteSlider) view;
    view = finder.findRequiredView(source, R.id.activity_violation_car_number, "field 'carNumberText'");
    target.carNumberText = (EditText) view;
    view = finder.findRequiredView(source, R.id.activity_violation_vin_number, "field 'vinNumberText'");
    target.vinNumberText = (EditText) view;
    view = finder.findRequiredView(source, R.id.activity_violation_car_engine, "field 'engineNumberText'");
    target.engineNumberText = (EditText) view;
    view = finder.findRequiredView(source, R.id.activity_violation_car_model, "field 'carModelText'");
    target.carModelText = (EditText) view;
    view = finder.findRequiredView(source, R.id.activity_voilation_view_back_lay, "method 'back'");
    // The anonymous listener holds the final target parameter, so a tap on this view reaches the
    // activity that was injected.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.back();
        }
      });
    view = finder.findRequiredView(source, R.id.activity_violation_search, "method 'search'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.search();
        }
      });
  }

  public static void reset(ViolationActivity target) {
    target.mSlider = null;
    target.carNumberText = null;
    target.vinNumberText = null;
    target.engineNumberText = null;
    target.carModelText = null;
  }
}
