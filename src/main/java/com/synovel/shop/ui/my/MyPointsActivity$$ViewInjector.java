/*
 * Binds the TextView with id title into MyPointsActivity.mPoint and wires a click on earn_point to
 * pointRule. reset clears only mPoint; the click listener stays on the view.
 */
package com.synovel.shop.ui.my;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.synovel.shihua.R;

public class MyPointsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyPointsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mPoint'");
    target.mPoint = (TextView) view;
    // This view is looked up only to attach its click listener and is not stored.
    view = finder.findRequiredView(source, R.id.earn_point, "method 'pointRule'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.pointRule();
        }
      });
  }

  public static void reset(MyPointsActivity target) {
    target.mPoint = null;
  }
}
