/*
 * Binds the title, time and read-count text views of a ForecastFragment row and sends clicks on
 * the whole row area to seeDetail. unbind nulls the three fields and detaches the listener. It
 * throws if called again after the bindings are cleared. The caller must pass the row's root view,
 * because only the two-argument constructor exists.
 */
package com.synovel.shop.ui.activity.newscastpon;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ForecastFragment$MyItemViewHolder_ViewBinding implements Unbinder {
  private ForecastFragment.MyItemViewHolder target;

  private View wholeClickAreaView;

  @UiThread
  public ForecastFragment$MyItemViewHolder_ViewBinding(
      final ForecastFragment.MyItemViewHolder target, View source) {
    this.target = target;

    View view;
    // title and time use butterknife.R ids, imported here as R; read_num and wholeClickArea use
    // com.synovel.shihua.R. A missing view throws.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.readNum = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.read_num, "field 'readNum'", TextView.class);
    view = Utils.findRequiredView(source, com.synovel.shihua.R.id.wholeClickArea, "method 'seeDetail'");
    wholeClickAreaView = view;
    // The debouncing listener ignores further clicks for a moment after one is handled, so a quick
    // double tap opens the details page once.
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
    // Reading target into a local lets this.target be nulled before the holder's fields are
    // cleared.
    ForecastFragment.MyItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.time = null;
    target.readNum = null;

    wholeClickAreaView.setOnClickListener(null);
    wholeClickAreaView = null;
  }
}
