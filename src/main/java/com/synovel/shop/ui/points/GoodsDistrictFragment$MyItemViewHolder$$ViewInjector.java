/*
 * Binds the goods row views onto a GoodsDistrictFragment.MyItemViewHolder. inject finds each
 * required view by id in source through the ButterKnife finder, casts it to the field's type,
 * stores it, and wires the whole-row click to showDetail. reset nulls the same six fields. inject
 * must run before the holder's update touches any of its fields.
 */
package com.synovel.shop.ui.points;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.synovel.shihua.R;
import com.synovel.shop.common.widget.PointShopImageView;

public class GoodsDistrictFragment$MyItemViewHolder$$ViewInjector {
  /**
   * target is final so the anonymous click listener can capture it. The clicked view p0 is passed
   * on so showDetail can take its context from the tapped row.
   */
  public static void inject(ButterKnife.Finder finder, final GoodsDistrictFragment.MyItemViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wholeClickArea, "field 'wholeClickArea' and method 'showDetail'");
    target.wholeClickArea = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.showDetail(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = (PointShopImageView) view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.discount_money, "field 'discountMoney'");
    target.discountMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.original_money, "field 'originalMoney'");
    target.originalMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.sold_count, "field 'soldCount'");
    target.soldCount = (TextView) view;
  }

  public static void reset(GoodsDistrictFragment.MyItemViewHolder target) {
    target.wholeClickArea = null;
    target.img = null;
    target.title = null;
    target.discountMoney = null;
    target.originalMoney = null;
    target.soldCount = null;
  }
}
