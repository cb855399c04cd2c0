/*
 * Connects the gun-selection activity to its layout: it stores the station input field and the gun
 * grid in the activity's fields and sends debounced taps on the search button to onViewClicked.
 * unbind nulls both fields and removes the listener, and a second call throws because the stored
 * activity has already been cleared.
 */
package com.synovel.shop.ui.activity.oilpay;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synovel.shihua.R;

public class SelectOilGunActivity_ViewBinding implements Unbinder {
  private SelectOilGunActivity target;

  private View btnSearchView;

  @UiThread
  public SelectOilGunActivity_ViewBinding(SelectOilGunActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectOilGunActivity_ViewBinding(final SelectOilGunActivity target, View source) {
    this.target = target;

    View view;
    target.etStation = Utils.findRequiredViewAsType(source, R.id.et_station, "field 'etStation'", EditText.class);
    target.rvGunList = Utils.findRequiredViewAsType(source, R.id.rvGunList, "field 'rvGunList'", RecyclerView.class);
    // Only a click handler is bound here, so the button view is kept just so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.btnSearch, "method 'onViewClicked'");
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectOilGunActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etStation = null;
    target.rvGunList = null;

    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
