/*
 * Connects the fields of MoreIconLabelAdapter.ViewHolder to views: the constructor looks up each
 * id in the row view and assigns it, and unbind clears them again. ButterKnife.bind finds this
 * class from the holder's binary name plus _ViewBinding.
 */
package com.synovel.shop.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synovel.shihua.R;

public class MoreIconLabelAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MoreIconLabelAdapter.ViewHolder target;

  @UiThread
  public MoreIconLabelAdapter$ViewHolder_ViewBinding(MoreIconLabelAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.rvIconList = Utils.findRequiredViewAsType(source, R.id.rvIconList, "field 'rvIconList'", RecyclerView.class);
    target.tvIconLabel = Utils.findRequiredViewAsType(source, R.id.tvIconLabel, "field 'tvIconLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreIconLabelAdapter.ViewHolder target = this.target;
    // Because target is cleared first, a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvIconList = null;
    target.tvIconLabel = null;
  }
}
