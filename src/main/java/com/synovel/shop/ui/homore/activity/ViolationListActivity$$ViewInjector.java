/*
 * Binds the result screen's title, list and three summary text views by id into the activity's
 * fields, and wires the back layout's click to back(). reset clears the five view fields but
 * leaves the click listener in place. findRequiredView makes inject fail when an id is missing
 * from the layout, quoting the field or method name.
 */
package com.synovel.shop.ui.homore.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.synovel.shihua.R;

public class ViolationListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ViolationListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_voilation_list_view_title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_voilation_list_view, "field 'listView'");
    target.listView = (ListView) view;
    view = finder.findRequiredView(source, R.id.activity_violation_list_count, "field 'countText'");
    target.countText = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_violation_list_pay, "field 'payText'");
    target.payText = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_violation_list_score, "field 'scoreText'");
    target.scoreText = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_voilation_list_view_back_lay, "method 'back'");
    // The listener holds the final target, so a click calls that same activity's back(), which
    // finishes it.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.back();
        }
      });
  }

  public static void reset(ViolationListActivity target) {
    target.title = null;
    target.listView = null;
    target.countText = null;
    target.payText = null;
    target.scoreText = null;
  }
}
