/*
 * Binds AddBankCardActivity's two input fields and wires the next button's click to addBankCard.
 * unbind clears the fields, removes the listener, and throws if it is called a second time.
 */
package com.synovel.shop.ui.activity.my;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synovel.shihua.R;
import com.synovel.shop.common.widget.FormatEditText;

public class AddBankCardActivity_ViewBinding implements Unbinder {
  private AddBankCardActivity target;

  private View nextView;

  @UiThread
  public AddBankCardActivity_ViewBinding(AddBankCardActivity target) {
    // Uses the decor view, so setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankCardActivity_ViewBinding(final AddBankCardActivity target, View source) {
    this.target = target;

    View view;
    target.mCardholder = Utils.findRequiredViewAsType(source, R.id.cardholder, "field 'mCardholder'", EditText.class);
    target.mCardNumber = Utils.findRequiredViewAsType(source, R.id.card_number, "field 'mCardNumber'", FormatEditText.class);
    // The next button gets no field. nextView is kept only so unbind can detach the listener,
    // which would otherwise keep the activity reachable through the view.
    view = Utils.findRequiredView(source, R.id.next, "method 'addBankCard'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addBankCard();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBankCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardholder = null;
    target.mCardNumber = null;

    nextView.setOnClickListener(null);
    nextView = null;
  }
}
