/*
 * Binds the image, the loading indicator and three text views of a news row to
 * NewsFragment.MyItemViewHolder and routes a tap on wholeClickArea to seeDetail. Every lookup uses
 * findRequiredView, so a row layout missing one of these ids fails during inject instead of
 * leaving a null field for update to hit.
 */
package com.synovel.shop.ui.newscastpon;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.synovel.shihua.R;

public class NewsFragment$MyItemViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NewsFragment.MyItemViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = (ImageView) view;
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = (ImageView) view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.type, "field 'type'");
    target.type = (TextView) view;
    view = finder.findRequiredView(source, R.id.rebate, "field 'rebate'");
    target.rebate = (TextView) view;
    // Only a listener is attached here, and no field is set. reset therefore leaves this click
    // binding in place.
    view = finder.findRequiredView(source, R.id.wholeClickArea, "method 'seeDetail'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.seeDetail(p0);
        }
      });
  }

  /**
   * Clears only the five view fields. The holder's coupon reference and the row's click listener
   * are left untouched.
   */
  public static void reset(NewsFragment.MyItemViewHolder target) {
    target.img = null;
    target.loading = null;
    target.name = null;
    target.type = null;
    target.rebate = null;
  }
}
