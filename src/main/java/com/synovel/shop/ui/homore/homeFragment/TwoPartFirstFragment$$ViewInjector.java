/*
 * Binds six cells of TwoPartFirstFragment's layout to its click handlers when that fragment calls
 * ButterKnife.inject in onCreateView. Each block finds a cell by id and sets a listener that
 * ignores the clicked view and forwards the click to one public method of target.
 */
package com.synovel.shop.ui.homore.homeFragment;

import android.view.View;

import butterknife.ButterKnife;

import com.synovel.shihua.R;

public class TwoPartFirstFragment$$ViewInjector {
  /**
   * source is the inflated root view; target must stay final because each anonymous listener
   * captures it.
   */
  public static void inject(ButterKnife.Finder finder, final com.synovel.shop.ui.homore.homeFragment.TwoPartFirstFragment target, Object source) {
    View view;
    // A missing id makes findRequiredView throw with the quoted method named in the message,
    // before any later listener is set.
    view = finder.findRequiredView(source, R.id.two_first_page_part_one, "method 'openInspection'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.openInspection();
        }
      });
    view = finder.findRequiredView(source, R.id.two_first_page_part_three, "method 'openDesignatedDrive'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.openDesignatedDrive();
        }
      });
    view = finder.findRequiredView(source, R.id.two_first_page_part_two, "method 'openInsuranceHouse'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.openInsuranceHouse();
        }
      });
    // Cell four forwards to circleOnClick, which the fragment uses for its fuel-consumption entry.
    view = finder.findRequiredView(source, R.id.two_first_page_part_four, "method 'circleOnClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.circleOnClick();
        }
      });
    view = finder.findRequiredView(source, R.id.two_first_page_part_six, "method 'openExpress'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.openExpress();
        }
      });
    view = finder.findRequiredView(source, R.id.two_first_page_part_five, "method 'openViolationInquiry'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.openViolationInquiry();
        }
      });
  }

  /**
   * Empty because inject assigns no field of target.
   */
  public static void reset(com.synovel.shop.ui.homore.homeFragment.TwoPartFirstFragment target) {
  }
}
