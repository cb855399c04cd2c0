/*
 * Binds the old and new password EditTexts of a ChangePwdActivity and passes check changes of the
 * showPassword toggle to onShowPassword. reset nulls the two fields.
 */
package com.synovel.shop.ui.my;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.synovel.shihua.R;

public class ChangePwdActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChangePwdActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.password_old, "field 'mPwdOld'");
    target.mPwdOld = (EditText)view;
    view = finder.findRequiredView(source, R.id.password_new, "field 'mPwdNew'");
    target.mPwdNew = (EditText)view;
    // The toggle is not stored in a field. It is cast to CompoundButton only to attach the
    // listener, which passes on both the button and its checked state.
    view = finder.findRequiredView(source, R.id.showPassword, "method 'onShowPassword'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
        ) {
          target.onShowPassword(p0, p1);
        }
      });
  }

  public static void reset(ChangePwdActivity target) {
    target.mPwdOld = null;
    target.mPwdNew = null;
  }
}
