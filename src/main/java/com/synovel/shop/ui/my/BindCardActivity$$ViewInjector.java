/*
 * Wires BindCardActivity's views: inject fills the two hint labels, the code input and both
 * buttons, makes the get-code button call onGetVerificationCode with the clicked view and the
 * confirm button call bindCard. reset nulls the five fields but leaves the click listeners in
 * place.
 */
package com.synovel.shop.ui.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.synovel.shihua.R;

public class BindCardActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BindCardActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hint_one, "field 'hintOne'");
    target.hintOne = (TextView) view;
    view = finder.findRequiredView(source, R.id.hint_two, "field 'hintTwo'");
    target.hintTwo = (TextView) view;
    view = finder.findRequiredView(source, R.id.my_verification, "field 'mMyVerification'");
    target.mMyVerification = (EditText) view;
    // The description names both the field and the method, so a missing view is reported for both
    // uses.
    view = finder.findRequiredView(source, R.id.get_verification_code, "field 'mGetVerificationCode' and method 'onGetVerificationCode'");
    target.mGetVerificationCode = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onGetVerificationCode(p0);
        }
      });
    // bindCard takes no argument, so this listener drops the clicked view.
    view = finder.findRequiredView(source, R.id.confirm, "field 'mComfirm' and method 'bindCard'");
    target.mComfirm = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.bindCard();
        }
      });
  }
  public static void reset(BindCardActivity target) {
    target.hintOne = null;
    target.hintTwo = null;
    target.mMyVerification = null;
    target.mGetVerificationCode = null;
    target.mComfirm = null;
  }
}
