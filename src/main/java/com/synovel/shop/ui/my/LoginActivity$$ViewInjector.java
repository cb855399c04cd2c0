/*
 * Binds LoginActivity's views through ButterKnife's Finder. inject fills four fields from required
 * views: the username and password inputs, the top container and the remember-password checkbox.
 * It also wires the login, forgot-password and register buttons to their handler methods. Each
 * lookup passes a description string that the Finder uses to name the field or method when a
 * required view is missing. reset only nulls the four fields. The click listeners stay on the
 * views.
 */
package com.synovel.shop.ui.my;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.synovel.shihua.R;

public class LoginActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LoginActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.username, "field 'mUsername'");
    target.mUsername = (EditText) view;
    view = finder.findRequiredView(source, R.id.password, "field 'mPassword'");
    target.mPassword = (EditText) view;
    view = finder.findRequiredView(source, R.id.top_container, "field 'mTopContainer'");
    target.mTopContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.login_remember_password, "field 'mRemember'");
    target.mRemember = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.login, "method 'onLogin'");
    view.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(
              View p0
          ) {
            // Passes the clicked view through; the other two handlers take no arguments.
            target.onLogin(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.forgot_password, "method 'onForgotPassword'");
    view.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(
              View p0
          ) {
            target.onForgotPassword();
          }
        });
    view = finder.findRequiredView(source, R.id.register, "method 'onRegister'");
    view.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(
              View p0
          ) {
            target.onRegister();
          }
        });
  }

  public static void reset(LoginActivity target) {
    target.mUsername = null;
    target.mPassword = null;
    target.mTopContainer = null;
    target.mRemember=null;
  }
}
