/*
 * Connects the views of ChangeNewPhoneActivity's layout to its fields and routes clicks on the
 * get-code button to onGetVerificationCode; unbind undoes both.
 */
package com.synovel.shop.ui.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synovel.shihua.R;

public class ChangeNewPhoneActivity_ViewBinding implements Unbinder {
  private ChangeNewPhoneActivity target;

  /**
   * Kept only so that unbind can detach the click listener from the get-code button.
   */
  private View view2131297371;

  @UiThread
  public ChangeNewPhoneActivity_ViewBinding(ChangeNewPhoneActivity target) {
    // The decor view is the search root, so the layout must already be set; onCreate calls
    // setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeNewPhoneActivity_ViewBinding(final ChangeNewPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is missing or the view has another type, and the quoted
    // text names the field in that error.
    target.mPhoneDesc = Utils.findRequiredViewAsType(source, R.id.phone_desc, "field 'mPhoneDesc'", TextView.class);
    target.mPhoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'mPhoneNum'", EditText.class);
    target.mVerification = Utils.findRequiredViewAsType(source, R.id.my_verification, "field 'mVerification'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_verification_code, "field 'mGetCode' and method 'onGetVerificationCode'");
    target.mGetCode = Utils.castView(view, R.id.get_verification_code, "field 'mGetCode'", Button.class);
    view2131297371 = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetVerificationCode(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeNewPhoneActivity target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneDesc = null;
    target.mPhoneNum = null;
    target.mVerification = null;
    target.mGetCode = null;

    view2131297371.setOnClickListener(null);
    view2131297371 = null;
  }
}
