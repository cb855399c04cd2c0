/*
 * Binds PointDistrictFragment.MyItemViewHolder. inject finds four required views by id via the
 * finder, casts and stores them, then looks up R.id.wholeClickArea only to attach a click listener
 * that calls showDetail. reset nulls the four stored fields.
 */
package com.synovel.shop.ui.points;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.synovel.shihua.R;

public class PointDistrictFragment$MyItemViewHolder$$ViewInjector {
  /**
   * target is final so the anonymous listener can capture it. The clicked view is not passed on
   * because showDetail takes no arguments.
   */
  public static void inject(ButterKnife.Finder finder, final PointDistrictFragment.MyItemViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img, "field 'mImg'");
    target.mImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.brand, "field 'mBrand'");
    target.mBrand = (TextView) view;
    view = finder.findRequiredView(source, R.id.sold_count, "field 'soldCount'");
    target.soldCount = (TextView) view;
    // wholeClickArea has no holder field, so this view is not kept and reset has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.wholeClickArea, "method 'showDetail'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.showDetail();
        }
      });
  }

  public static void reset(PointDistrictFragment.MyItemViewHolder target) {
    target.mImg = null;
    target.mTitle = null;
    target.mBrand = null;
    target.soldCount = null;
  }
}
