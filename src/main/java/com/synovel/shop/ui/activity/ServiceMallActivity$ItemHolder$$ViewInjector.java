package com.synovel.shop.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.synovel.shihua.R;

public class ServiceMallActivity$ItemHolder$$ViewInjector {
  /**
   * Binds the label field by view id; fails when the item layout lacks that id.
   */
  public static void inject(ButterKnife.Finder finder, final com.synovel.shop.ui.service.ServiceMallActivity.ItemHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text, "field 'mText'");
    target.mText = (TextView) view;
  }

  /**
   * Drops the label reference.
   */
  public static void reset(com.synovel.shop.ui.service.ServiceMallActivity.ItemHolder target) {
    target.mText = null;
  }
}
