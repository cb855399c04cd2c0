/*
 * Connects NavigatorDeclaration to its layout. It stores the declaration check box in mCheck and
 * routes clicks on the agree and disagree buttons to btnAgreeOnClick and btnDisagreeOnClick. A
 * missing view fails at lookup with an exception that names the field or method. unbind clears
 * mCheck, removes both listeners, and can run only once.
 */
package com.synovel.shop.ui.activity.station;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synovel.shihua.R;

public class NavigatorDeclaration_ViewBinding implements Unbinder {
  private NavigatorDeclaration target;

  /**
   * Held only so that unbind can detach the listener set on this button.
   */
  private View view2131296595;

  private View view2131296622;

  @UiThread
  public NavigatorDeclaration_ViewBinding(NavigatorDeclaration target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NavigatorDeclaration_ViewBinding(final NavigatorDeclaration target, View source) {
    this.target = target;

    View view;
    target.mCheck = Utils.findRequiredViewAsType(source, R.id.declaration_check, "field 'mCheck'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_agree, "method 'btnAgreeOnClick'");
    view2131296595 = view;
    // Clicks go through a debouncing listener, so a burst of taps reaches btnAgreeOnClick once per
    // main-thread cycle.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAgreeOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_disagree, "method 'btnDisagreeOnClick'");
    view2131296622 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnDisagreeOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigatorDeclaration target = this.target;
    // Throws on a repeat call, since target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheck = null;

    view2131296595.setOnClickListener(null);
    view2131296595 = null;
    view2131296622.setOnClickListener(null);
    view2131296622 = null;
  }
}
