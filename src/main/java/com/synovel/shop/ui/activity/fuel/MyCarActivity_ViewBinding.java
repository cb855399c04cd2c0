/*
 * Connects MyCarActivity's annotated fields to views found under a root view and routes clicks on
 * the save button to saveCarInfo. The one-argument constructor uses the activity window's decor
 * view as that root, so the layout must already be set, as onCreate does before ButterKnife.bind.
 * unbind() nulls every bound field and detaches the click listener; a second call throws
 * IllegalStateException.
 */
package com.synovel.shop.ui.activity.fuel;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synovel.shihua.R;

public class MyCarActivity_ViewBinding implements Unbinder {
  private MyCarActivity target;

  private View btnSaveView;

  @UiThread
  public MyCarActivity_ViewBinding(MyCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCarActivity_ViewBinding(final MyCarActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is not in the layout or the view has another type, so the
    // layout and the field types must agree.
    target.mEtCarName = Utils.findRequiredViewAsType(source, R.id.etCarName, "field 'mEtCarName'", EditText.class);
    target.mAcBrand = Utils.findRequiredViewAsType(source, R.id.acBrand, "field 'mAcBrand'", Spinner.class);
    target.mAcType = Utils.findRequiredViewAsType(source, R.id.acType, "field 'mAcType'", Spinner.class);
    target.mAcVolume = Utils.findRequiredViewAsType(source, R.id.acVolume, "field 'mAcVolume'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'mBtnSave' and method 'saveCarInfo'");
    target.mBtnSave = Utils.castView(view, R.id.btnSave, "field 'mBtnSave'", Button.class);
    // Kept so unbind can still remove the listener after mBtnSave has been cleared.
    btnSaveView = view;
    // The debouncing listener drops clicks that follow in quick succession, so a double tap runs
    // saveCarInfo once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveCarInfo();
      }
    });
    target.mWholeContainer = Utils.findRequiredViewAsType(source, R.id.whole_container, "field 'mWholeContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtCarName = null;
    target.mAcBrand = null;
    target.mAcType = null;
    target.mAcVolume = null;
    target.mBtnSave = null;
    target.mWholeContainer = null;

    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
