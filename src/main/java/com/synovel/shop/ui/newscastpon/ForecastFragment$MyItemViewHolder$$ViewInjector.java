/*
 * Binds the title, time and read_num views of one forecast row to
 * ForecastFragment.MyItemViewHolder and routes a tap on wholeClickArea to seeDetail. reset sets
 * the three view fields back to null but leaves the click listener in place.
 */
package com.synovel.shop.ui.newscastpon;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.synovel.shihua.R;

public class ForecastFragment$MyItemViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ForecastFragment.MyItemViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) view;
    view = finder.findRequiredView(source, R.id.read_num, "field 'readNum'");
    target.readNum = (TextView) view;
    // The description string names the member that findRequiredView reports if the layout lacks
    // this id.
    view = finder.findRequiredView(source, R.id.wholeClickArea, "method 'seeDetail'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.seeDetail(p0);
        }
      });
  }

  public static void reset(ForecastFragment.MyItemViewHolder target) {
    target.title = null;
    target.time = null;
    target.readNum = null;
  }
}
