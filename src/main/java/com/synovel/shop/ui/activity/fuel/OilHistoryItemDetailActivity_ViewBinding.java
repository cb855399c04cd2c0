/*
 * Binds OilHistoryItemDetailActivity's fields to views under a root view and sends debounced
 * clicks on the delete button to delete(). The single-argument constructor uses the window's decor
 * view as the root, so the layout must already be set, as onCreate does before ButterKnife.bind.
 * unbind() clears every field and the listener, and only one call is allowed.
 */
package com.synovel.shop.ui.activity.fuel;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellavan.mssclient.R;

public class OilHistoryItemDetailActivity_ViewBinding implements Unbinder {
  private OilHistoryItemDetailActivity target;

  private View btnDeleteView;

  @UiThread
  public OilHistoryItemDetailActivity_ViewBinding(OilHistoryItemDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OilHistoryItemDetailActivity_ViewBinding(final OilHistoryItemDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // mCarName and mMoney use com.mellavan.mssclient.R ids, as declared on those fields in the
    // activity. The other fields use com.synovel.shihua.R.
    target.mCarName = Utils.findRequiredViewAsType(source, R.id.car_name, "field 'mCarName'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.date, "field 'mDate'", TextView.class);
    target.mFull = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.full, "field 'mFull'", CheckBox.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.empty, "field 'mEmpty'", CheckBox.class);
    target.mLast = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.last, "field 'mLast'", CheckBox.class);
    target.mMileage = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.mileage, "field 'mMileage'", TextView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'mMoney'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.price, "field 'mPrice'", TextView.class);
    target.mOilAmount = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.oil_amount, "field 'mOilAmount'", TextView.class);
    // findRequiredView returns an untyped view so it can feed both the field assignment and the
    // listener; castView throws if the view is not a Button.
    view = Utils.findRequiredView(source, com.synovel.shihua.R.id.btn_delete, "field 'mBtnDelete' and method 'delete'");
    target.mBtnDelete = Utils.castView(view, com.synovel.shihua.R.id.btn_delete, "field 'mBtnDelete'", Button.class);
    // Held separately because unbind clears mBtnDelete before it removes the click listener.
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // With debouncing, a double tap reaches delete() once, so the confirmation dialog does not
        // open twice.
        target.delete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OilHistoryItemDetailActivity target = this.target;
    // The first unbind clears target, so any later call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views once it is unbound.
    target.mCarName = null;
    target.mDate = null;
    target.mFull = null;
    target.mEmpty = null;
    target.mLast = null;
    target.mMileage = null;
    target.mMoney = null;
    target.mPrice = null;
    target.mOilAmount = null;
    target.mBtnDelete = null;

    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
  }
}
