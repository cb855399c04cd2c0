/*
 * Binds the views of SenMeiShopActivity and wires its two tab clicks. The goods and points tab
 * texts become fields whose clicks call showGoodsDistrict and showPointsDistrict. The container
 * frame is also bound. reset clears all three fields.
 */
package com.synovel.shop.ui.points;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.synovel.shihua.R;

public class SenMeiShopActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SenMeiShopActivity target, Object source) {
    View view;
    // findRequiredView takes the description string to name the field and method in its error when
    // the view is missing.
    view = finder.findRequiredView(source, R.id.goods_district, "field 'mGoodsDistrict' and method 'showGoodsDistrict'");
    target.mGoodsDistrict = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.showGoodsDistrict();
        }
      });
    view = finder.findRequiredView(source, R.id.points_district, "field 'mPointsDistrict' and method 'showPointsDistrict'");
    target.mPointsDistrict = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.showPointsDistrict();
        }
      });
    view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mContainer = (FrameLayout) view;
  }

  public static void reset(SenMeiShopActivity target) {
    target.mGoodsDistrict = null;
    target.mPointsDistrict = null;
    target.mContainer = null;
  }
}
