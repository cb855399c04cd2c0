/*
 * Wires DefaultTwoPartFragment's eight cells to its click methods: the constructor finds each cell
 * in the source view, keeps it in its own field and sets a debouncing listener that calls the
 * matching fragment method. No fragment fields are set, so unbind only detaches and forgets the
 * eight cell views. unbind may run once; a second call throws.
 */
package com.synovel.shop.ui.fragment.homeFragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synovel.shihua.R;

/**
 * Butterknife 生成 ＝＝ 不要修改
 */

public class DefaultTwoPartFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which tests it to detect a repeated call.
   */
  private DefaultTwoPartFragment target;

  /**
   * One field per cell, assigned in cell order one to eight by the constructor and kept only so
   * unbind can clear the listener on each.
   */
  private View view2131299634;
  private View view2131299638;
  private View view2131299637;
  private View view2131299633;
  private View view2131299632;
  private View view2131299636;
  private View view2131299635;
  private View view2131299631;

  @UiThread
  public DefaultTwoPartFragment_ViewBinding(final DefaultTwoPartFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the method when the id is absent, so a
    // layout missing a cell fails while binding.
    view = Utils.findRequiredView(source, R.id.two_first_page_part_one, "method 'oneClick'");
    view2131299634 = view;
    // The listener captures the constructor's final target parameter, not the field, so it keeps
    // calling the fragment after unbind nulls the field until the listener itself is removed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.two_first_page_part_two, "method 'twoClick'");
    view2131299638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.twoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.two_first_page_part_three, "method 'threeClick'");
    view2131299637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.threeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.two_first_page_part_four, "method 'fourClick'");
    view2131299633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fourClick();
      }
    });
    // The description text and the call use the fragment's method name fivceClick exactly as
    // declared.
    view = Utils.findRequiredView(source, R.id.two_first_page_part_five, "method 'fivceClick'");
    view2131299632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fivceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.two_first_page_part_six, "method 'sixClick'");
    view2131299636 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sixClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.two_first_page_part_seven, "method 'sevenClick'");
    view2131299635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sevenClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.two_first_page_part_eight, "method 'eightClick'");
    view2131299631 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is removed before its field is nulled, since afterwards nothing here can reach
    // the view.
    view2131299634.setOnClickListener(null);
    view2131299634 = null;
    view2131299638.setOnClickListener(null);
    view2131299638 = null;
    view2131299637.setOnClickListener(null);
    view2131299637 = null;
    view2131299633.setOnClickListener(null);
    view2131299633 = null;
    view2131299632.setOnClickListener(null);
    view2131299632 = null;
    view2131299636.setOnClickListener(null);
    view2131299636 = null;
    view2131299635.setOnClickListener(null);
    view2131299635 = null;
    view2131299631.setOnClickListener(null);
    view2131299631 = null;
  }
}
