/*
 * Binds the views of one coupon row to a StationDetailFragment.MyItemViewHolder and sends clicks
 * on the whole row area to its seeDetail method, using Butter Knife's lookup helpers. The
 * constructor fills the holder's fields from the row view. unbind undoes this exactly once,
 * clearing those fields and the click listener.
 */
package com.synovel.shop.ui.activity.station;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellavan.mssclient.R;

public class StationDetailFragment$MyItemViewHolder_ViewBinding implements Unbinder {
  private StationDetailFragment.MyItemViewHolder target;

  /**
   * Kept so unbind can remove the click listener after the holder's own field has been cleared.
   */
  private View wholeClickAreaView;

  @UiThread
  public StationDetailFragment$MyItemViewHolder_ViewBinding(
      final StationDetailFragment.MyItemViewHolder target, View source) {
    this.target = target;

    View view;
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.rebate = Utils.findRequiredViewAsType(source, R.id.rebate, "field 'rebate'", TextView.class);
    // Looked up as a plain View first because the same view both fills a field and receives the
    // click listener.
    view = Utils.findRequiredView(source, R.id.wholeClickArea, "field 'wholeClickArea' and method 'seeDetail'");
    target.wholeClickArea = Utils.castView(view, R.id.wholeClickArea, "field 'wholeClickArea'", RelativeLayout.class);
    wholeClickAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.seeDetail(clicked);
      }
    });
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StationDetailFragment.MyItemViewHolder target = this.target;
    // A second unbind call fails here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.loading = null;
    target.name = null;
    target.type = null;
    target.rebate = null;
    target.wholeClickArea = null;
    target.desc = null;

    wholeClickAreaView.setOnClickListener(null);
    wholeClickAreaView = null;
  }
}
