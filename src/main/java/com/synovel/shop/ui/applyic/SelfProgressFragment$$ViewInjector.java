/*
 * Binds the twelve views of the self-pickup progress layout to a SelfProgressFragment: four steps,
 * each a button with a caption, plus the pickup point panel with its name, address and phone.
 * inject looks up each view by id in the inflated source and casts it to the field's type; reset
 * nulls the same twelve fields.
 */
package com.synovel.shop.ui.applyic;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.synovel.shihua.R;

public class SelfProgressFragment$$ViewInjector {
  /**
   * A missing id stops binding at that view with an error naming the field. The panel view must be
   * a RelativeLayout for the cast to mSelfSuccess to pass.
   */
  public static void inject(ButterKnife.Finder finder, final SelfProgressFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.self_one, "field 'mSelfOne'");
    target.mSelfOne = (Button) view;
    view = finder.findRequiredView(source, R.id.self_one_desc, "field 'mSelfOneDesc'");
    target.mSelfOneDesc = (TextView) view;
    view = finder.findRequiredView(source, R.id.self_two, "field 'mSelfTwo'");
    target.mSelfTwo = (Button) view;
    view = finder.findRequiredView(source, R.id.self_two_desc, "field 'mSelfTwoDesc'");
    target.mSelfTwoDesc = (TextView) view;
    view = finder.findRequiredView(source, R.id.self_three, "field 'mSelfThree'");
    target.mSelfThree = (Button) view;
    view = finder.findRequiredView(source, R.id.self_three_desc, "field 'mSelfThreeDesc'");
    target.mSelfThreeDesc = (TextView) view;
    view = finder.findRequiredView(source, R.id.self_four, "field 'mSelfFour'");
    target.mSelfFour = (Button) view;
    view = finder.findRequiredView(source, R.id.self_four_desc, "field 'mSelfFourDesc'");
    target.mSelfFourDesc = (TextView) view;
    view = finder.findRequiredView(source, R.id.self_success, "field 'mSelfSuccess'");
    target.mSelfSuccess = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.point_name, "field 'mPointName'");
    target.mPointName = (TextView) view;
    view = finder.findRequiredView(source, R.id.point_address, "field 'mPointAddress'");
    target.mPointAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.point_phone, "field 'mPointPhone'");
    target.mPointPhone = (TextView) view;
  }

  /**
   * Sets the fields back to null and leaves the views themselves untouched.
   */
  public static void reset(SelfProgressFragment target) {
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
