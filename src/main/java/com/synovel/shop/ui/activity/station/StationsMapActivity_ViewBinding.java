/*
 * Looks up StationsMapActivity's info panel views under a root view and stores each in the
 * activity field named in its message; unbind clears them all. The activity binds with
 * wholeClickArea as root rather than the decor view the one-argument constructor uses. Every
 * lookup is required, so a layout lacking any of these ids fails at bind time instead of leaving a
 * field null.
 */
package com.synovel.shop.ui.activity.station;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synovel.shihua.R;

public class StationsMapActivity_ViewBinding implements Unbinder {
  private StationsMapActivity target;

  @UiThread
  public StationsMapActivity_ViewBinding(StationsMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StationsMapActivity_ViewBinding(StationsMapActivity target, View source) {
    this.target = target;

    target.mTvSix = Utils.findRequiredViewAsType(source, R.id.tvSix, "field 'mTvSix'", TextView.class);
    target.mTvFive = Utils.findRequiredViewAsType(source, R.id.tvFive, "field 'mTvFive'", TextView.class);
    // Field names do not always mirror ids: mTvFourth takes tvFour, and mTvGasOctaneNumber is a
    // LinearLayout taken from oil_type_container.
    target.mTvFourth = Utils.findRequiredViewAsType(source, R.id.tvFour, "field 'mTvFourth'", TextView.class);
    target.mTvGasStationName = Utils.findRequiredViewAsType(source, R.id.tvGasStationName, "field 'mTvGasStationName'", TextView.class);
    target.mTvThird = Utils.findRequiredViewAsType(source, R.id.tvThird, "field 'mTvThird'", TextView.class);
    target.mTvSecond = Utils.findRequiredViewAsType(source, R.id.tvSecond, "field 'mTvSecond'", TextView.class);
    target.mTvFirst = Utils.findRequiredViewAsType(source, R.id.tvFirst, "field 'mTvFirst'", TextView.class);
    target.mTvGasStationState = Utils.findRequiredViewAsType(source, R.id.tvGasStationState, "field 'mTvGasStationState'", TextView.class);
    target.mTvGasOctaneNumber = Utils.findRequiredViewAsType(source, R.id.oil_type_container, "field 'mTvGasOctaneNumber'", LinearLayout.class);
    target.mTvGasOctaneDistance = Utils.findRequiredViewAsType(source, R.id.tvGasOctaneDistance, "field 'mTvGasOctaneDistance'", TextView.class);
    target.mRbStars = Utils.findRequiredViewAsType(source, R.id.rbStars, "field 'mRbStars'", RatingBar.class);
    // This id comes from butterknife.R rather than the app's R, matching the activity's
    // annotation.
    target.mInfo = Utils.findRequiredViewAsType(source, butterknife.R.id.info, "field 'mInfo'", RelativeLayout.class);
    target.mNavigator = Utils.findRequiredViewAsType(source, R.id.navigator, "field 'mNavigator'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StationsMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once these fields are nulled, StationsMapFragment's writes to the panel would fail, so
    // unbind must not run while the fragment can still update it.
    this.target = null;

    target.mTvSix = null;
    target.mTvFive = null;
    target.mTvFourth = null;
    target.mTvGasStationName = null;
    target.mTvThird = null;
    target.mTvSecond = null;
    target.mTvFirst = null;
    target.mTvGasStationState = null;
    target.mTvGasOctaneNumber = null;
    target.mTvGasOctaneDistance = null;
    target.mRbStars = null;
    target.mInfo = null;
    target.mNavigator = null;
  }
}
