/*
 * Binds the password form's views into PasswordChangeActivity and sends their events to its
 * handlers. inject looks up each id through the Finder, casts the view into the matching field,
 * and attaches listeners that forward to the activity for the contract checkbox, contract link, OK
 * button, code button and show-password toggle. reset sets the fields back to null. inject must
 * run after the layout has been set, which is the order onCreate uses.
 */
package com.synovel.shop.ui.my;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.synovel.shihua.R;

public class PasswordChangeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.synovel.shop.ui.my.PasswordChangeActivity target, Object source) {
    View view;
    // findRequiredView uses the quoted description when the id cannot be found. Each cast assumes
    // the layout declares that widget type, so layout and field types must change together.
    view = finder.findRequiredView(source, R.id.friend_code, "field 'mFriendCode'");
    target.mFriendCode = (EditText) view;
    view = finder.findRequiredView(source, R.id.rl_invite_code, "field 'mRlInviteCode'");
    target.mRlInviteCode = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.phone_number, "field 'mPhoneNumber'");
    target.mPhoneNumber = (EditText) view;
    view = finder.findRequiredView(source, R.id.verification_code, "field 'mVerificationCode'");
    target.mVerificationCode = (EditText) view;
    view = finder.findRequiredView(source, R.id.password, "field 'mPassword'");
    target.mPassword = (EditText) view;
    view = finder.findRequiredView(source, R.id.error, "field 'mErrorView'");
    target.mErrorView = (TextView) view;
    view = finder.findRequiredView(source, R.id.agree_contract, "field 'mAgreeContract' and method 'agreeContract'");
    target.mAgreeContract = (CheckBox) view;
    // The clicked view is cast back to CheckBox so agreeContract can read its new checked state.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.agreeContract((CheckBox) p0);
        }
      });
    view = finder.findRequiredView(source, R.id.shi_hua_contract, "field 'mShiHuaContract' and method 'showContract'");
    target.mShiHuaContract = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.showContract();
        }
      });
    view = finder.findRequiredView(source, R.id.ok, "field 'mOk' and method 'onButtonOkClicked'");
    target.mOk = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onButtonOkClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.get_verification_code, "field 'mGetVerificationCode' and method 'onGetVerificationCode'");
    target.mGetVerificationCode = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onGetVerificationCode(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.root, "field 'mRoot'");
    target.mRoot = (LinearLayout) view;
    // The show-password toggle has no field, only a checked-change listener that passes the button
    // and its new state to onShowPassword.
    view = finder.findRequiredView(source, R.id.showPassword, "method 'onShowPassword'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          android.widget.CompoundButton p0,
          boolean p1
        ) {
          target.onShowPassword(p0, p1);
        }
      });
  }

  /**
   * Clears only the view fields; the listeners set in inject stay attached to the views.
   */
  public static void reset(com.synovel.shop.ui.my.PasswordChangeActivity target) {
    target.mFriendCode = null;
    target.mRlInviteCode = null;
    target.mPhoneNumber = null;
    target.mVerificationCode = null;
    target.mPassword = null;
    target.mErrorView = null;
    target.mAgreeContract = null;
    target.mShiHuaContract = null;
    target.mOk = null;
    target.mGetVerificationCode = null;
    target.mRoot = null;
  }
}
