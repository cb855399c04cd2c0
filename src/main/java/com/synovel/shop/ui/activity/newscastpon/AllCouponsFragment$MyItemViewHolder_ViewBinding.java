/*
 * Fills the view fields of an AllCouponsFragment row holder from the row's layout and sends clicks
 * on the whole row area to seeDetail. The constructor looks up six fields and one click target.
 * unbind nulls those fields and detaches the listener, and throws if it has already run. There is
 * no one-argument constructor, so the caller must pass the row's root view.
 */
package com.synovel.shop.ui.activity.newscastpon;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellavan.mssclient.R;

public class AllCouponsFragment$MyItemViewHolder_ViewBinding implements Unbinder {
  private AllCouponsFragment.MyItemViewHolder target;

  private View wholeClickAreaView;

  @UiThread
  public AllCouponsFragment$MyItemViewHolder_ViewBinding(
      final AllCouponsFragment.MyItemViewHolder target, View source) {
    this.target = target;

    View view;
    // img, name and type take their ids from com.mellavan.mssclient.R; the others take them from
    // com.synovel.shihua.R. A missing view throws.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.loading, "field 'loading'", ImageView.class);
    target.desc = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.desc, "field 'desc'", TextView.class);
    target.rebate = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.rebate, "field 'rebate'", TextView.class);
    view = Utils.findRequiredView(source, com.synovel.shihua.R.id.wholeClickArea, "method 'seeDetail'");
    wholeClickAreaView = view;
    // DebouncingOnClickListener ignores further clicks for a moment after one is handled, so a
    // fast double tap reaches seeDetail once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seeDetail(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets this.target be cleared first while the holder's fields can still be
    // nulled afterwards.
    AllCouponsFragment.MyItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.name = null;
    target.type = null;
    target.loading = null;
    target.desc = null;
    target.rebate = null;

    wholeClickAreaView.setOnClickListener(null);
    wholeClickAreaView = null;
  }
}
