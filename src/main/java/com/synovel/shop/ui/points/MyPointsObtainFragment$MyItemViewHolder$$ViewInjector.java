/*
 * Binds MyPointsObtainFragment.MyItemViewHolder. inject finds four required views by id through
 * the finder, casts each to TextView and stores it, with mPoint taken from R.id.title. reset nulls
 * the same four fields. A missing id or a view of another type makes inject fail.
 */
package com.synovel.shop.ui.points;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.synovel.shihua.R;

public class MyPointsObtainFragment$MyItemViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, MyPointsObtainFragment.MyItemViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (TextView) view;
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.title, "field 'mPoint'");
    target.mPoint = (TextView) view;
    view = finder.findRequiredView(source, R.id.tui_icon, "field 'mTuiIcon'");
    target.mTuiIcon = (TextView) view;
  }

  public static void reset(MyPointsObtainFragment.MyItemViewHolder target) {
    target.mName = null;
    target.mTime = null;
    target.mPoint = null;
    target.mTuiIcon = null;
  }
}
