/*
 * Connects PasswordChangeActivity's annotated fields and handlers to the views of its layout. The
 * constructor looks up each required view under the source view, casts it to the field's type and
 * stores it on the target. Clicks are routed through DebouncingOnClickListener to the matching
 * activity method. Views that carry listeners are kept in fields so unbind can detach them. unbind
 * clears the target's fields and the listeners, and may be called only once.
 */
package com.synovel.shop.ui.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synovel.shihua.R;

public class PasswordChangeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, after which a second unbind throws IllegalStateException.
   */
  private PasswordChangeActivity target;

  /**
   * These view references exist only so unbind can remove the listeners set on them.
   */
  private View agreeContractView;

  private View shiHuaContractView;

  private View okView;

  private View getVerificationCodeView;

  private View showPasswordView;

  private View serviceAgreementView;

  @UiThread
  public PasswordChangeActivity_ViewBinding(PasswordChangeActivity target) {
    // Uses the window's decor view as the search root, so each id is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordChangeActivity_ViewBinding(final PasswordChangeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or the view has another type; the quoted
    // string names the field in that failure message.
    target.mFriendCode = Utils.findRequiredViewAsType(source, R.id.friend_code, "field 'mFriendCode'", EditText.class);
    target.mRlInviteCode = Utils.findRequiredViewAsType(source, R.id.rl_invite_code, "field 'mRlInviteCode'", RelativeLayout.class);
    target.mPhoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'mPhoneNumber'", EditText.class);
    target.mVerificationCode = Utils.findRequiredViewAsType(source, R.id.verification_code, "field 'mVerificationCode'", EditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", EditText.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.error, "field 'mErrorView'", TextView.class);
    // A view that is both a field and a click target is looked up once, then cast for the field
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.agree_contract, "field 'mAgreeContract' and method 'agreeContract'");
    target.mAgreeContract = Utils.castView(view, R.id.agree_contract, "field 'mAgreeContract'", CheckBox.class);
    agreeContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // castParam casts the clicked view to CheckBox to match agreeContract's parameter type.
        target.agreeContract(Utils.castParam(v, "doClick", 0, "agreeContract", 0, CheckBox.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.shi_hua_contract, "field 'mShiHuaContract' and method 'showContract'");
    target.mShiHuaContract = Utils.castView(view, R.id.shi_hua_contract, "field 'mShiHuaContract'", TextView.class);
    shiHuaContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showContract();
      }
    });
    view = Utils.findRequiredView(source, R.id.ok, "field 'mOk' and method 'onButtonOkClicked'");
    target.mOk = Utils.castView(view, R.id.ok, "field 'mOk'", Button.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonOkClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_verification_code, "field 'mGetVerificationCode' and method 'onGetVerificationCode'");
    target.mGetVerificationCode = Utils.castView(view, R.id.get_verification_code, "field 'mGetVerificationCode'", Button.class);
    getVerificationCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGetVerificationCode(v);
      }
    });
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", LinearLayout.class);
    target.llPrivacy = Utils.findRequiredViewAsType(source, R.id.ll_privacy, "field 'llPrivacy'", LinearLayout.class);
    target.barBack = Utils.findRequiredViewAsType(source, R.id.bar_back, "field 'barBack'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The show-password toggle is bound only to a method, so no field is set. It gets a
    // checked-change listener instead of a debounced click listener and passes the new checked
    // state to onShowPassword.
    view = Utils.findRequiredView(source, R.id.showPassword, "method 'onShowPassword'");
    showPasswordView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onShowPassword(buttonView, isChecked);
      }
    });
    // Bound only to onAgreeClicked; no field on the activity is set.
    view = Utils.findRequiredView(source, R.id.tv_service_agreement, "method 'onAgreeClicked'");
    serviceAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAgreeClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordChangeActivity target = this.target;
    // Clearing target before the rest makes any later unbind call fail with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field on the activity so it no longer holds the views after unbinding.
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
    target.llPrivacy = null;
    target.barBack = null;
    target.title = null;

    // Each stored view loses its listener before the reference to it is dropped.
    agreeContractView.setOnClickListener(null);
    agreeContractView = null;
    shiHuaContractView.setOnClickListener(null);
    shiHuaContractView = null;
    okView.setOnClickListener(null);
    okView = null;
    getVerificationCodeView.setOnClickListener(null);
    getVerificationCodeView = null;
    ((CompoundButton) showPasswordView).setOnCheckedChangeListener(null);
    showPasswordView = null;
    serviceAgreementView.setOnClickListener(null);
    serviceAgreementView = null;
  }
}
