/*
 * Wires the applyOnceMore view of an IcProgressActivity so each click calls
 * target.applyOnceMore(). findRequiredView fails when that id is absent, and reset has nothing to
 * clear because no fields are bound.
 */
package com.synovel.shop.ui.applyic;

import android.view.View;

import butterknife.ButterKnife;

import com.synovel.shihua.R;

public class IcProgressActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final IcProgressActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.applyOnceMore, "method 'applyOnceMore'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.applyOnceMore();
        }
      });
  }

  public static void reset(IcProgressActivity target) {
  }
}
