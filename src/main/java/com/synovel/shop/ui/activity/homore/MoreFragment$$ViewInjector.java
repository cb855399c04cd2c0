package com.synovel.shop.ui.activity.homore;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.synovel.shihua.R;

public class MoreFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.synovel.shop.ui.homore.MoreFragment target, Object source) {
    View view;
    // findRequiredView fails when an id is absent. Every id below must therefore exist in
    // fragment_more, including rows that are hidden.
    view = finder.findRequiredView(source, R.id.clear_cache, "field 'mClearCache' and method 'clearCache'");
    target.mClearCache = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0) {
          target.clearCache();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_disk_cache, "field 'mTvDiskCache'");
    target.mTvDiskCache = (TextView) view;
    view = finder.findRequiredView(source, R.id.progress, "field 'mProgress'");
    target.mProgress = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.complain, "field 'mComplain' and method 'complain'");
    target.mComplain = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0) {
          target.complain();
        }
      });
    view = finder.findRequiredView(source, R.id.version_update, "field 'mVersionUpdate' and method 'onCheckUpdate'");
    target.mVersionUpdate = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0) {
          // onCheckUpdate is the only handler that receives the clicked view. The others take no
          // arguments.
          target.onCheckUpdate(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_version, "field 'mTvVersion'");
    target.mTvVersion = (TextView) view;
    view = finder.findRequiredView(source, R.id.about, "field 'mAbout' and method 'about'");
    target.mAbout = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0) {
          target.about();
        }
      });
    view = finder.findRequiredView(source, R.id.config_detail, "field 'mConfigDetail'");
    target.mConfigDetail = (TextView) view;
    view = finder.findRequiredView(source, R.id.config, "field 'mConfig' and method 'configServer'");
    target.mConfig = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0) {
          target.configServer();
        }
      });
    // The cast must match the element type in the layout. This row is a TextView, unlike the
    // LinearLayout rows.
    view = finder.findRequiredView(source, R.id.config2, "field 'mConfit2' and method 'config2'");
    target.mConfit2 = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0) {
          target.config2();
        }
      });
    view = finder.findRequiredView(source, R.id.fragment_more_tel, "field 'tel' and method 'phoneCall'");
    target.tel = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0) {
          target.phoneCall();
        }
      });
    view = finder.findRequiredView(source, R.id.web, "field 'web' and method 'webIn'");
    target.web = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0) {
          target.webIn();
        }
      });
  }

  /**
   * Only the fields are nulled. The click listeners set in inject stay attached to the views.
   */
  public static void reset(com.synovel.shop.ui.homore.MoreFragment target) {
    target.mClearCache = null;
    target.mTvDiskCache = null;
    target.mProgress = null;
    target.mComplain = null;
    target.mVersionUpdate = null;
    target.mTvVersion = null;
    target.mAbout = null;
    target.mConfigDetail = null;
    target.mConfig = null;
    target.mConfit2 = null;
    target.tel = null;
    target.web = null;
  }
}
