/*
 * Attaches click listeners from the eight home-page cells of FirstFragment's layout to its handler
 * methods; it is reached through the ButterKnife.inject call in that fragment's onCreateView. Each
 * block finds one cell by id in source, then installs a listener that ignores the clicked view and
 * calls one public method on target. The blocks do not depend on each other, so their order does
 * not matter.
 */
package com.synovel.shop.ui.homore.homeFragment;

import android.view.View;

import butterknife.ButterKnife;

import com.synovel.shihua.R;

public class FirstFragment$$ViewInjector {
  /**
   * target must be final because every anonymous listener below captures it; source is the
   * inflated root view that the fragment hands to ButterKnife.inject.
   */
  public static void inject(ButterKnife.Finder finder, final com.synovel.shop.ui.homore.homeFragment.FirstFragment target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, and the quoted method name
    // appears in that error. A layout missing this cell therefore fails at injection time and is
    // never bound silently.
    view = finder.findRequiredView(source, R.id.first_page_part_one, "method 'searchGasStation'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.searchGasStation();
        }
      });
    // The eighth cell is bound before the second, which is harmless because every cell gets its
    // own listener.
    view = finder.findRequiredView(source, R.id.first_page_part_eight, "method 'showOilExpression'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.showOilExpression();
        }
      });
    view = finder.findRequiredView(source, R.id.first_page_part_two, "method 'applyIcCard'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.applyIcCard();
        }
      });
    view = finder.findRequiredView(source, R.id.first_page_part_six, "method 'openCarShop'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.openCarShop();
        }
      });
    view = finder.findRequiredView(source, R.id.first_page_part_four, "method 'scanFillingGas'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.scanFillingGas();
        }
      });
    view = finder.findRequiredView(source, R.id.first_page_part_five, "method 'openCarService'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.openCarService();
        }
      });
    view = finder.findRequiredView(source, R.id.first_page_part_seven, "method 'openDiverCar'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.openDiverCar();
        }
      });
    view = finder.findRequiredView(source, R.id.first_page_part_three, "method 'iCardCharge'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.iCardCharge();
        }
      });
  }

  /**
   * Nothing needs clearing here because inject only sets listeners and assigns no field of target.
   */
  public static void reset(com.synovel.shop.ui.homore.homeFragment.FirstFragment target) {
  }
}
