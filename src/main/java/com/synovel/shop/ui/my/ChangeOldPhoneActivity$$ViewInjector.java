/*
 * Binds the phone TextView, the code EditText and the code Button of a ChangeOldPhoneActivity, and
 * sends the button's clicks to onGetVerificationCode. reset nulls the three fields.
 */
package com.synovel.shop.ui.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.synovel.shihua.R;

public class ChangeOldPhoneActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChangeOldPhoneActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.phone_num, "field 'mPhoneNum'");
    // phone_num is cast to TextView to match the field type, because this screen only displays the
    // number.
    target.mPhoneNum = (TextView)view;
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
   * The listener set in inject is left on the button.
   */
  public static void reset(ChangeOldPhoneActivity target) {
    target.mPhoneNum = null;
    target.mVerification = null;
    target.mGetCode = null;
  }
}
