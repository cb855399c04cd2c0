/*
 * Binds the three text views of a service list row, type, time and status, into MyItemViewHolder.
 * reset clears them again. findRequiredView takes each description string to name the field in its
 * error when the view is missing.
 */
package com.synovel.shop.ui.service;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.synovel.shihua.R;

public class MyServicesActivity$MyServicesFragment$MyItemViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyServicesActivity.MyServicesFragment.MyItemViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.type, "field 'mType'");
    target.mType = (TextView) view;
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.status, "field 'mStatus'");
    target.mStatus = (TextView) view;
  }

  public static void reset(MyServicesActivity.MyServicesFragment.MyItemViewHolder target) {
    target.mType = null;
    target.mTime = null;
    target.mStatus = null;
  }
}
