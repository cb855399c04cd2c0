/*
 * Binds the description TextView, the phone and code EditTexts, and the code Button of a
 * ChangeNewPhoneActivity. The button's clicks go to onGetVerificationCode along with the clicked
 * view, and reset nulls the four fields.
 */
package com.synovel.shop.ui.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.synovel.shihua.R;

public class ChangeNewPhoneActivity$$ViewInjector {
  /**
   * Lookups run in field order. When an id is not found, findRequiredView throws an error naming
   * the field in the quoted text.
   */
  public static void inject(ButterKnife.Finder finder, final ChangeNewPhoneActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.phone_desc, "field 'mPhoneDesc'");
    target.mPhoneDesc = (TextView)view;
    view = finder.findRequiredView(source, R.id.phone_num, "field 'mPhoneNum'");
    target.mPhoneNum = (EditText)view;
    view = finder.findRequiredView(source, R.id.my_verification, "field 'mVerification'");
    target.mVerification = (EditText)view;
    view = finder.findRequiredView(source, R.id.get_verification_code, "field 'mGetCode' and method 'onGetVerificationCode'");
    target.mGetCode = (Button)view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onGetVerificationCode(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the click listener stays on the button.
   */
  public static void reset(ChangeNewPhoneActivity target) {
    target.mPhoneDesc = null;
    target.mPhoneNum = null;
    target.mVerification = null;
    target.mGetCode = null;
  }
}
