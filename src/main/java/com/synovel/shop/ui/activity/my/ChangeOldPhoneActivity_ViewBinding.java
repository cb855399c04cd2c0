/*
 * Binds ChangeOldPhoneActivity's verification field, code button, toolbar and custom title bar
 * views, and forwards get-code button clicks to onGetVerificationCode. unbind clears every bound
 * field and the click listener. The title bar listeners set in onCreate are not touched here.
 */
package com.synovel.shop.ui.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synovel.shihua.R;

public class ChangeOldPhoneActivity_ViewBinding implements Unbinder {
  private ChangeOldPhoneActivity target;

  /**
   * Held only so that unbind can remove the click listener from the get-code button.
   */
  private View view2131297371;

  @UiThread
  public ChangeOldPhoneActivity_ViewBinding(ChangeOldPhoneActivity target) {
    // The decor view is the search root, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeOldPhoneActivity_ViewBinding(final ChangeOldPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Bound as a TextView, matching its display-only use for the masked number.
    target.mPhoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'mPhoneNum'", TextView.class);
    target.mVerification = Utils.findRequiredViewAsType(source, R.id.my_verification, "field 'mVerification'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_verification_code, "field 'mGetCode' and method 'onGetVerificationCode'");
    target.mGetCode = Utils.castView(view, R.id.get_verification_code, "field 'mGetCode'", Button.class);
    view2131297371 = view;
    // Debounced, so a repeat tap arriving before the previous one has been handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetVerificationCode(p0);
      }
    });
    // The toolbar and title bar views are bound after the click wiring. All of them are required,
    // so a layout lacking any one fails at bind time.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'mToolbar'", Toolbar.class);
    target.barBack = Utils.findRequiredViewAsType(source, R.id.bar_back, "field 'barBack'", LinearLayout.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'barTitle'", TextView.class);
    target.barNext = Utils.findRequiredViewAsType(source, R.id.bar_next, "field 'barNext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeOldPhoneActivity target = this.target;
    // target is cleared before the fields, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneNum = null;
    target.mVerification = null;
    target.mGetCode = null;
    target.mToolbar = null;
    target.barBack = null;
    target.barTitle = null;
    target.barNext = null;

    view2131297371.setOnClickListener(null);
    view2131297371 = null;
  }
}
