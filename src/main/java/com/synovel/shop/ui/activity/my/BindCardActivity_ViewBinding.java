/*
 * Wires the views of BindCardActivity. It looks up the two hints, the code input and the two
 * buttons in the given root, then attaches debounced click listeners that call
 * onGetVerificationCode and bindCard. unbind reverses this and may run only once.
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

public class BindCardActivity_ViewBinding implements Unbinder {
  private BindCardActivity target;

  /**
   * The clicked views are kept in these fields so that unbind can remove their listeners after the
   * target fields are cleared.
   */
  private View view2131297371;

  private View view2131296863;

  @UiThread
  public BindCardActivity_ViewBinding(BindCardActivity target) {
    // The one-argument form uses the activity window's decor view as the root, so setContentView
    // must already have run or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindCardActivity_ViewBinding(final BindCardActivity target, View source) {
    this.target = target;

    View view;
    target.hintOne = Utils.findRequiredViewAsType(source, R.id.hint_one, "field 'hintOne'", TextView.class);
    target.hintTwo = Utils.findRequiredViewAsType(source, R.id.hint_two, "field 'hintTwo'", TextView.class);
    target.mMyVerification = Utils.findRequiredViewAsType(source, R.id.my_verification, "field 'mMyVerification'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_verification_code, "field 'mGetVerificationCode' and method 'onGetVerificationCode'");
    target.mGetVerificationCode = Utils.castView(view, R.id.get_verification_code, "field 'mGetVerificationCode'", Button.class);
    view2131297371 = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap does not send
    // two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onGetVerificationCode(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mComfirm' and method 'bindCard'");
    target.mComfirm = Utils.castView(view, R.id.confirm, "field 'mComfirm'", Button.class);
    view2131296863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.bindCard();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindCardActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hintOne = null;
    target.hintTwo = null;
    target.mMyVerification = null;
    target.mGetVerificationCode = null;
    target.mComfirm = null;

    view2131297371.setOnClickListener(null);
    view2131297371 = null;
    view2131296863.setOnClickListener(null);
    view2131296863 = null;
  }
}
