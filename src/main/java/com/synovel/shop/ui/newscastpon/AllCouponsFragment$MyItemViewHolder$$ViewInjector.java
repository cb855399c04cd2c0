/*
 * Binds the views of one coupon row to the fields of AllCouponsFragment.MyItemViewHolder and
 * routes a tap on the whole row to seeDetail. inject looks up each view by id in source and casts
 * it to the field's type, and reset sets those six fields back to null. update writes into these
 * fields without null checks, so inject has to run on a row before update is called for it.
 */
package com.synovel.shop.ui.newscastpon;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.synovel.shihua.R;

public class AllCouponsFragment$MyItemViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AllCouponsFragment.MyItemViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = (ImageView) view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.type, "field 'type'");
    target.type = (TextView) view;
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = (ImageView) view;
    view = finder.findRequiredView(source, R.id.desc, "field 'desc'");
    target.desc = (TextView) view;
    view = finder.findRequiredView(source, R.id.rebate, "field 'rebate'");
    target.rebate = (TextView) view;
    // The whole-row view gets a listener instead of a field, so reset has nothing to clear for it
    // and the listener stays attached after reset.
    view = finder.findRequiredView(source, R.id.wholeClickArea, "method 'seeDetail'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.seeDetail(p0);
        }
      });
  }

  public static void reset(AllCouponsFragment.MyItemViewHolder target) {
    target.img = null;
    target.name = null;
    target.type = null;
    target.loading = null;
    target.desc = null;
    target.rebate = null;
  }
}
