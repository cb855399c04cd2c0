/*
 * ButterKnife binding for LoginActivity. The constructor looks up four input views into the
 * activity's fields and attaches debounced click listeners to five views, each calling one of the
 * activity's methods. Each clicked view is kept so unbind can detach its listener and null every
 * reference, after which the binding cannot be used again.
 */
package com.synovel.shop.ui.activity.my;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synovel.shihua.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * The clicked views are kept only so unbind can remove their listeners.
   */
  private View view2131296506;

  private View view2131298095;

  private View view2131298476;

  private View view2131297331;

  private View view2131298581;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw when an id is missing from the layout, naming the field or
    // method in the message.
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUsername'", EditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", EditText.class);
    target.mRemember = Utils.findRequiredViewAsType(source, R.id.login_remember_password, "field 'mRemember'", CheckBox.class);
    target.mPrivacyCheck = Utils.findRequiredViewAsType(source, R.id.privacy_check, "field 'mPrivacyCheck'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.bar_back, "method 'barBack'");
    view2131296506 = view;
    // DebouncingOnClickListener ignores clicks that arrive before its re-enable post runs, so a
    // fast double tap calls barBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.barBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "method 'onLogin'");
    view2131298095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onLogin and readPrivacy receive the clicked view; the other targets take no argument.
        target.onLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_check_content, "method 'readPrivacy'");
    view2131298476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.readPrivacy(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgot_password, "method 'onForgotPassword'");
    view2131297331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "method 'onRegister'");
    view2131298581 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegister();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind fails fast instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUsername = null;
    target.mPassword = null;
    target.mRemember = null;
    target.mPrivacyCheck = null;

    // The anonymous listeners capture the activity, so removing them drops each view's reference
    // to it.
    view2131296506.setOnClickListener(null);
    view2131296506 = null;
    view2131298095.setOnClickListener(null);
    view2131298095 = null;
    view2131298476.setOnClickListener(null);
    view2131298476 = null;
    view2131297331.setOnClickListener(null);
    view2131297331 = null;
    view2131298581.setOnClickListener(null);
    view2131298581 = null;
  }
}
