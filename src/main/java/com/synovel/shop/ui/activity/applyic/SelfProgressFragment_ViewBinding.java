/*
 * Binds SelfProgressFragment's twelve annotated fields to views in the fragment's inflated layout,
 * with no click handlers. The constructor looks up each view by ID under the given source view.
 * unbind nulls those fields once and throws if it is called again.
 */
package com.synovel.shop.ui.activity.applyic;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synovel.shihua.R;

public class SelfProgressFragment_ViewBinding implements Unbinder {
  private SelfProgressFragment target;

  /**
   * Only the two-argument form exists. The fragment supplies its inflated root as source through
   * ButterKnife.bind(this, view).
   */
  @UiThread
  public SelfProgressFragment_ViewBinding(SelfProgressFragment target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing from the layout or the view has a different type, so
    // a layout change surfaces here at bind time.
    target.mSelfOne = Utils.findRequiredViewAsType(source, R.id.self_one, "field 'mSelfOne'", Button.class);
    target.mSelfOneDesc = Utils.findRequiredViewAsType(source, R.id.self_one_desc, "field 'mSelfOneDesc'", TextView.class);
    target.mSelfTwo = Utils.findRequiredViewAsType(source, R.id.self_two, "field 'mSelfTwo'", Button.class);
    target.mSelfTwoDesc = Utils.findRequiredViewAsType(source, R.id.self_two_desc, "field 'mSelfTwoDesc'", TextView.class);
    target.mSelfThree = Utils.findRequiredViewAsType(source, R.id.self_three, "field 'mSelfThree'", Button.class);
    target.mSelfThreeDesc = Utils.findRequiredViewAsType(source, R.id.self_three_desc, "field 'mSelfThreeDesc'", TextView.class);
    target.mSelfFour = Utils.findRequiredViewAsType(source, R.id.self_four, "field 'mSelfFour'", Button.class);
    target.mSelfFourDesc = Utils.findRequiredViewAsType(source, R.id.self_four_desc, "field 'mSelfFourDesc'", TextView.class);
    target.mSelfSuccess = Utils.findRequiredViewAsType(source, R.id.self_success, "field 'mSelfSuccess'", RelativeLayout.class);
    target.mPointName = Utils.findRequiredViewAsType(source, R.id.point_name, "field 'mPointName'", TextView.class);
    target.mPointAddress = Utils.findRequiredViewAsType(source, R.id.point_address, "field 'mPointAddress'", TextView.class);
    target.mPointPhone = Utils.findRequiredViewAsType(source, R.id.point_phone, "field 'mPointPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfProgressFragment target = this.target;
    // A repeated unbind fails here, so the fields are never cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the fragment stop holding its destroyed view hierarchy.
    target.mSelfOne = null;
    target.mSelfOneDesc = null;
    target.mSelfTwo = null;
    target.mSelfTwoDesc = null;
    target.mSelfThree = null;
    target.mSelfThreeDesc = null;
    target.mSelfFour = null;
    target.mSelfFourDesc = null;
    target.mSelfSuccess = null;
    target.mPointName = null;
    target.mPointAddress = null;
    target.mPointPhone = null;
  }
}
