/*
 * Looks up the name, card number and ID inputs and the next button of BindCardBeforeActivity. It
 * attaches debounced clicks that call bindCardBefore from the button and onAgreeClicked from the
 * agreement text. unbind clears the fields and both listeners, and fails if called twice.
 */
package com.synovel.shop.ui.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synovel.shihua.R;

public class BindCardBeforeActivity_ViewBinding implements Unbinder {
  private BindCardBeforeActivity target;

  /**
   * Both clicked views are kept so that unbind can detach their listeners.
   */
  private View view2131298260;

  private View view2131299534;

  @UiThread
  public BindCardBeforeActivity_ViewBinding(BindCardBeforeActivity target) {
    // Binds against the window's decor view, which requires the layout to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindCardBeforeActivity_ViewBinding(final BindCardBeforeActivity target, View source) {
    this.target = target;

    View view;
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUsername'", EditText.class);
    target.mCardNum = Utils.findRequiredViewAsType(source, R.id.card_num, "field 'mCardNum'", EditText.class);
    target.mIdNum = Utils.findRequiredViewAsType(source, R.id.id_num, "field 'mIdNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.next, "field 'mNext' and method 'bindCardBefore'");
    target.mNext = Utils.castView(view, R.id.next, "field 'mNext'", Button.class);
    view2131298260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.bindCardBefore();
      }
    });
    // The agreement text is looked up only for its click, so the activity gets no field for it and
    // unbind has nothing to null there.
    view = Utils.findRequiredView(source, R.id.tv_service_agreement, "method 'onAgreeClicked'");
    view2131299534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAgreeClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindCardBeforeActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUsername = null;
    target.mCardNum = null;
    target.mIdNum = null;
    target.mNext = null;

    view2131298260.setOnClickListener(null);
    view2131298260 = null;
    view2131299534.setOnClickListener(null);
    view2131299534 = null;
  }
}
