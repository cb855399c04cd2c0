/*
 * Connects DefaultOnePartFragment to its inflated view: the constructor fills the fragment's three
 * layout fields and puts a debouncing click listener on each of the eight cells, each forwarding
 * to one click method of the fragment. Every cell view is kept in its own field so unbind can
 * later detach its listener. unbind clears the fragment's fields and all listeners and works only
 * once; the fragment reaches it through the Unbinder it stores and calls in onDestroyView.
 */
package com.synovel.shop.ui.fragment.homeFragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synovel.shihua.R;

/**
 * Butterknife 生成 ＝＝ 不要修改
 */

public class DefaultOnePartFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its nullness is the only record of whether unbind has
   * already run.
   */
  private DefaultOnePartFragment target;

  /**
   * Each of these eight fields keeps one cell view, assigned by the constructor in cell order one
   * to eight, so unbind can remove the listener set on it.
   */
  private View view2131297298;
  private View view2131297302;
  private View view2131297301;
  private View view2131297297;
  private View view2131297296;
  private View view2131297300;
  private View view2131297299;
  private View view2131297295;

  @UiThread
  public DefaultOnePartFragment_ViewBinding(final DefaultOnePartFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view is not a LinearLayout, so a layout mismatch fails at bind time.
    target.allLay = Utils.findRequiredViewAsType(source, R.id.AllLay, "field 'allLay'", LinearLayout.class);
    target.oneLay = Utils.findRequiredViewAsType(source, R.id.OneLay, "field 'oneLay'", LinearLayout.class);
    target.twoLay = Utils.findRequiredViewAsType(source, R.id.TwoLay, "field 'twoLay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.first_page_part_one, "method 'oneClick'");
    view2131297298 = view;
    // The debouncing listener drops rapid repeat taps, so a double tap normally triggers oneClick
    // once; the captured final target parameter, not the field, is what it calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.first_page_part_two, "method 'twoClick'");
    view2131297302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.twoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.first_page_part_three, "method 'threeClick'");
    view2131297301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.threeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.first_page_part_four, "method 'fourClick'");
    view2131297297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fourClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.first_page_part_five, "method 'fiveClick'");
    view2131297296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fiveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.first_page_part_six, "method 'sixClick'");
    view2131297300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sixClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.first_page_part_seven, "method 'sevenClick'");
    view2131297299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sevenClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.first_page_part_eight, "method 'eightClick'");
    view2131297295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.eightClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DefaultOnePartFragment target = this.target;
    // Copying the field to a local lets the null check catch a second unbind, which throws rather
    // than repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allLay = null;
    target.oneLay = null;
    target.twoLay = null;

    // Removing each listener drops its reference to the fragment; the field is nulled afterwards,
    // since the view is unreachable once it is.
    view2131297298.setOnClickListener(null);
    view2131297298 = null;
    view2131297302.setOnClickListener(null);
    view2131297302 = null;
    view2131297301.setOnClickListener(null);
    view2131297301 = null;
    view2131297297.setOnClickListener(null);
    view2131297297 = null;
    view2131297296.setOnClickListener(null);
    view2131297296 = null;
    view2131297300.setOnClickListener(null);
    view2131297300 = null;
    view2131297299.setOnClickListener(null);
    view2131297299 = null;
    view2131297295.setOnClickListener(null);
    view2131297295 = null;
  }
}
