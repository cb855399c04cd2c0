/*
 * Binds ComplainActivity's two input fields and routes clicks on the ok button to submit. unbind
 * clears the fields, removes the listener, and throws if called twice.
 */
package com.synovel.shop.ui.activity.homore;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synovel.shihua.R;

public class ComplainActivity_ViewBinding implements Unbinder {
  private ComplainActivity target;

  /**
   * The ok button is kept here so unbind can detach its listener.
   */
  private View view7f090810;

  @UiThread
  public ComplainActivity_ViewBinding(ComplainActivity target) {
    // Uses the window's decor view as the root, which requires the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplainActivity_ViewBinding(final ComplainActivity target, View source) {
    this.target = target;

    View view;
    target.mContent = Utils.findRequiredViewAsType(source, R.id.etFeedbackContent, "field 'mContent'", EditText.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.etFeedbackPhone, "field 'mPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ok, "method 'submit'");
    view7f090810 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not call submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before cleanup, so a second unbind throws instead of running the cleanup
    // again.
    this.target = null;

    target.mContent = null;
    target.mPhone = null;

    view7f090810.setOnClickListener(null);
    view7f090810 = null;
  }
}
