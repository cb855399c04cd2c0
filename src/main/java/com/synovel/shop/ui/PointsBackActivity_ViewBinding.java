/*
 * Binds PointsBackActivity's views. The constructor looks up three required views in the source
 * view (the window's decor view by default), assigns them to the activity's fields and gives the
 * back button a debouncing listener that calls btnOnClick. unbind clears those fields and the
 * listener, and it can run only once.
 */
package com.synovel.shop.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synovel.shihua.R;

public class PointsBackActivity_ViewBinding implements Unbinder {
  private PointsBackActivity target;

  /**
   * Kept so that unbind can detach the click listener from this same view.
   */
  private View viewBtnBack;

  @UiThread
  public PointsBackActivity_ViewBinding(PointsBackActivity target) {
    // Defaulting to the decor view searches the whole window for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointsBackActivity_ViewBinding(final PointsBackActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type; the message names the field.
    target.mEditInfo = Utils.findRequiredViewAsType(source, R.id.edit_info, "field 'mEditInfo'", EditText.class);
    // One lookup serves both the field and the click method, so the description names both.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'btnOnClick'");
    target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", Button.class);
    viewBtnBack = view;
    // The debouncing listener suppresses repeated clicks that arrive in quick succession, so a
    // double tap sends only one return request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnOnClick();
      }
    });
    target.mSpnBack = Utils.findRequiredViewAsType(source, R.id.spn_back, "field 'mSpnBack'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointsBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind call hits the exception above.
    this.target = null;

    target.mEditInfo = null;
    target.mBtnBack = null;
    target.mSpnBack = null;

    // Removing the listener drops the view's reference to the activity through the click callback.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
