/*
 * Binds the image, loading indicator, name, type and rebate views of a NewsFragment row, and sends
 * clicks on the whole row area to seeDetail. The constructor looks up five fields and one click
 * target, each of which must exist. unbind nulls the fields and detaches the listener, and throws
 * if the bindings were already cleared. Only the two-argument constructor exists, so the caller
 * supplies the row's root view.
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

public class NewsFragment$MyItemViewHolder_ViewBinding implements Unbinder {
  private NewsFragment.MyItemViewHolder target;

  private View wholeClickAreaView;

  @UiThread
  public NewsFragment$MyItemViewHolder_ViewBinding(
      final NewsFragment.MyItemViewHolder target, View source) {
    this.target = target;

    View view;
    // img, name and type take their ids from com.mellavan.mssclient.R; loading, rebate and
    // wholeClickArea take theirs from com.synovel.shihua.R. A missing view throws.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.loading = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.loading, "field 'loading'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.rebate = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.rebate, "field 'rebate'", TextView.class);
    view = Utils.findRequiredView(source, com.synovel.shihua.R.id.wholeClickArea, "method 'seeDetail'");
    wholeClickAreaView = view;
    // The debouncing listener drops further clicks for a moment after one is handled, so a fast
    // double tap calls seeDetail once.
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
    // The local copy allows this.target to be cleared first while the fields are still reachable
    // for nulling.
    NewsFragment.MyItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.loading = null;
    target.name = null;
    target.type = null;
    target.rebate = null;

    wholeClickAreaView.setOnClickListener(null);
    wholeClickAreaView = null;
  }
}
