/*
 * Binds a fragment's views: the constructor looks up three LinearLayout fields on the target and
 * wires eight cells to the target's numbered click methods, keeping each cell so it can be
 * released later. Every lookup is required, so a layout lacking any of these ids fails at bind
 * time rather than on first use. unbind() may run once after construction; it nulls the fragment's
 * layout fields and detaches all eight listeners, and a second call throws.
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

public class FirstFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind() sets it to null, and that null is how a later call sees the
   * binding as cleared.
   */
  private FirstFragment target;

  /**
   * Each of the eight cell fields keeps the clicked view so unbind() can remove its listener; they
   * are written only in the constructor.
   */
  private View firstPagePartOneView;

  private View firstPagePartTwoView;

  private View firstPagePartThreeView;

  private View firstPagePartFourView;

  private View firstPagePartFiveView;

  private View firstPagePartSixView;

  private View firstPagePartSevenView;

  private View firstPagePartEightView;

  @UiThread
  public FirstFragment_ViewBinding(final FirstFragment target, View source) {
    this.target = target;

    // Scratch reference reused for each cell before it is stored in its own field.
    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a LinearLayout; the
    // quoted text names the field in that error.
    target.allLay = Utils.findRequiredViewAsType(source, R.id.AllLay, "field 'allLay'", LinearLayout.class);
    target.oneLay = Utils.findRequiredViewAsType(source, R.id.OneLay, "field 'oneLay'", LinearLayout.class);
    target.twoLay = Utils.findRequiredViewAsType(source, R.id.TwoLay, "field 'twoLay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.first_page_part_one, "method 'oneClick'");
    firstPagePartOneView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap does not run oneClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.first_page_part_two, "method 'twoClick'");
    firstPagePartTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.twoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.first_page_part_three, "method 'threeClick'");
    firstPagePartThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.threeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.first_page_part_four, "method 'fourClick'");
    firstPagePartFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fourClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.first_page_part_five, "method 'fiveClick'");
    firstPagePartFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fiveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.first_page_part_six, "method 'sixClick'");
    firstPagePartSixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sixClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.first_page_part_seven, "method 'sevenClick'");
    firstPagePartSevenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sevenClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.first_page_part_eight, "method 'eightClick'");
    firstPagePartEightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.eightClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, because the fragment's own layout fields
    // still have to be nulled below.
    FirstFragment target = this.target;
    // Guards against unbinding twice: the null target is the only record that unbind() already
    // ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allLay = null;
    target.oneLay = null;
    target.twoLay = null;

    // Removing each listener breaks the link from the view back to the anonymous listener, which
    // captures the fragment.
    firstPagePartOneView.setOnClickListener(null);
    firstPagePartOneView = null;
    firstPagePartTwoView.setOnClickListener(null);
    firstPagePartTwoView = null;
    firstPagePartThreeView.setOnClickListener(null);
    firstPagePartThreeView = null;
    firstPagePartFourView.setOnClickListener(null);
    firstPagePartFourView = null;
    firstPagePartFiveView.setOnClickListener(null);
    firstPagePartFiveView = null;
    firstPagePartSixView.setOnClickListener(null);
    firstPagePartSixView = null;
    firstPagePartSevenView.setOnClickListener(null);
    firstPagePartSevenView = null;
    firstPagePartEightView.setOnClickListener(null);
    firstPagePartEightView = null;
  }
}
