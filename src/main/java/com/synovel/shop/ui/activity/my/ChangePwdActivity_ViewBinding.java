/*
 * Binds ChangePwdActivity's two password fields, toolbar and title bar views, and forwards
 * checked-state changes of the showPassword view to onShowPassword. unbind clears those fields and
 * removes the checked-change listener.
 */
package com.synovel.shop.ui.activity.my;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synovel.shihua.R;

public class ChangePwdActivity_ViewBinding implements Unbinder {
  private ChangePwdActivity target;

  /**
   * Held so that unbind can remove the checked-change listener.
   */
  private View view2131298827;

  @UiThread
  public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
    // The decor view is the search root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
    this.target = target;

    View view;
    target.mPwdOld = Utils.findRequiredViewAsType(source, R.id.password_old, "field 'mPwdOld'", EditText.class);
    target.mPwdNew = Utils.findRequiredViewAsType(source, R.id.password_new, "field 'mPwdNew'", EditText.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'mToolbar'", Toolbar.class);
    target.barBack = Utils.findRequiredViewAsType(source, R.id.bar_back, "field 'barBack'", LinearLayout.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'barTitle'", TextView.class);
    // Looked up as a plain View with no field, then cast to CompoundButton. The showPassword view
    // in the layout must therefore be a CompoundButton such as a CheckBox or Switch, or the cast
    // throws.
    view = Utils.findRequiredView(source, R.id.showPassword, "method 'onShowPassword'");
    view2131298827 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Checked changes are not debounced, so each toggle reaches onShowPassword with the new
        // state.
        target.onShowPassword(p0, p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePwdActivity target = this.target;
    // Guards against a second unbind, since target is nulled first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPwdOld = null;
    target.mPwdNew = null;
    target.mToolbar = null;
    target.barBack = null;
    target.barTitle = null;

    ((CompoundButton) view2131298827).setOnCheckedChangeListener(null);
    view2131298827 = null;
  }
}
