/*
 * Looks up the name label, the card number input and the next button for BindCardAgainActivity,
 * and routes a debounced click on the button to bindCardBefore. unbind nulls those fields and
 * detaches the listener.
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

public class BindCardAgainActivity_ViewBinding implements Unbinder {
  private BindCardAgainActivity target;

  /**
   * Holds the button so that unbind can clear its listener after the target reference is gone.
   */
  private View view2131298260;

  @UiThread
  public BindCardAgainActivity_ViewBinding(BindCardAgainActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindCardAgainActivity_ViewBinding(final BindCardAgainActivity target, View source) {
    this.target = target;

    View view;
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUsername'", TextView.class);
    target.mCardNum = Utils.findRequiredViewAsType(source, R.id.card_num, "field 'mCardNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.next, "field 'mNext' and method 'bindCardBefore'");
    target.mNext = Utils.castView(view, R.id.next, "field 'mNext'", Button.class);
    view2131298260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.bindCardBefore();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindCardAgainActivity target = this.target;
    // Throws on a repeated call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUsername = null;
    target.mCardNum = null;
    target.mNext = null;

    view2131298260.setOnClickListener(null);
    view2131298260 = null;
  }
}
