/*
 * Connects OldLoginActivity's four form fields to their views and routes four button clicks to its
 * handler methods. The constructor looks up each required view in the source view and assigns it,
 * then installs a debouncing click listener that calls the matching activity method. unbind
 * reverses this: it clears the activity fields and detaches each listener, and it may run only
 * once per binding.
 */
package com.synovel.shop.ui.activity.my;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synovel.shihua.R;

public class OldLoginActivity_ViewBinding implements Unbinder {
  private OldLoginActivity target;

  /**
   * Each button view is kept so unbind can remove its click listener.
   */
  private View view7f0900fa;

  private View view7f09072f;

  private View view7f090433;

  private View view7f090915;

  @UiThread
  public OldLoginActivity_ViewBinding(OldLoginActivity target) {
    // With no source view given, the lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OldLoginActivity_ViewBinding(final OldLoginActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup names the field it fills, so the error message for a missing or wrongly typed
    // view identifies it.
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUsername'", EditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", EditText.class);
    target.mTopContainer = Utils.findRequiredViewAsType(source, R.id.top_container, "field 'mTopContainer'", LinearLayout.class);
    target.mRemember = Utils.findRequiredViewAsType(source, R.id.login_remember_password, "field 'mRemember'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.bar_back, "method 'barBack'");
    view7f0900fa = view;
    // DebouncingOnClickListener forwards a click through doClick, which calls the activity's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.barBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "method 'onLogin'");
    view7f09072f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLogin(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgot_password, "method 'onForgotPassword'");
    view7f090433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onForgotPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "method 'onRegister'");
    view7f090915 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRegister();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OldLoginActivity target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUsername = null;
    target.mPassword = null;
    target.mTopContainer = null;
    target.mRemember = null;

    // Removing the listeners releases their references to the activity held by the views.
    view7f0900fa.setOnClickListener(null);
    view7f0900fa = null;
    view7f09072f.setOnClickListener(null);
    view7f09072f = null;
    view7f090433.setOnClickListener(null);
    view7f090433 = null;
    view7f090915.setOnClickListener(null);
    view7f090915 = null;
  }
}
