/*
 * Binds the views of StationDetailFragment.MyItemViewHolder: inject looks up each view by id in
 * source, casts it into the matching holder field and routes clicks on the whole click area to
 * seeDetail, while reset sets the same seven fields back to null.
 */
package com.synovel.shop.ui.station;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.synovel.shihua.R;

public class StationDetailFragment$MyItemViewHolder$$ViewInjector {


  /** INTERNAL. Use only as directed. */
  public static void inject(ButterKnife.Finder finder, final com.synovel.shop.ui.station.StationDetailFragment.MyItemViewHolder target, Object source) {
    View view;
    // The quoted description only names the field and method for the error reported when a
    // required id is missing from source.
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
    view = finder.findRequiredView(source, R.id.wholeClickArea, "field 'wholeClickArea' and method 'seeDetail'");
    target.wholeClickArea = (RelativeLayout) view;
    // The listener holds the final target, so a click passes the clicked view straight to the
    // holder's seeDetail, which reads the coupon stored by the last update.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.seeDetail(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.desc, "field 'desc'");
    target.desc = (TextView) view;
  }

  /** INTERNAL. Use only as directed. */
  public static void reset(com.synovel.shop.ui.station.StationDetailFragment.MyItemViewHolder target) {
    // Only the field references are cleared; the click listener set in inject stays on the view
    // and still refers to this target.
    target.img = null;
    target.loading = null;
    target.name = null;
    target.type = null;
    target.rebate = null;
    target.wholeClickArea = null;
    target.desc = null;
  }
}
