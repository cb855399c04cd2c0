/*
 * Binds the eight shortcut cells of the icon page to the fragment's numbered click methods. The
 * constructor looks up every cell as required, so a layout missing one fails at bind time, and
 * keeps each cell in a field. unbind() detaches all eight listeners and may be called only once;
 * no fragment fields are bound, so nothing on the fragment itself is cleared.
 */
package com.synovel.shop.ui.fragment.homeFragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synovel.shihua.R;

public class TwoPartFirstFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); its nulling is the sole marker that the bindings
   * were cleared.
   */
  private TwoPartFirstFragment target;

  /**
   * Cells are kept only so unbind() can take their listeners off.
   */
  private View twoFirstPagePartOneView;

  private View twoFirstPagePartTwoView;

  private View twoFirstPagePartThreeView;

  private View twoFirstPagePartFourView;

  private View twoFirstPagePartFiveView;

  private View twoFirstPagePartSixView;

  private View twoFirstPagePartSevenView;

  private View twoFirstPagePartEightView;

  @UiThread
  public TwoPartFirstFragment_ViewBinding(final TwoPartFirstFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing; the quoted text names the handler in the error message.
    view = Utils.findRequiredView(source, R.id.two_first_page_part_one, "method 'oneClick'");
    twoFirstPagePartOneView = view;
    // Each debouncing listener drops a tap that arrives before the previous one was handled, then
    // forwards to the handler, which itself ignores positions past the icon list.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.two_first_page_part_two, "method 'twoClick'");
    twoFirstPagePartTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.twoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.two_first_page_part_three, "method 'threeClick'");
    twoFirstPagePartThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.threeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.two_first_page_part_four, "method 'fourClick'");
    twoFirstPagePartFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fourClick();
      }
    });
    // The fifth cell calls fivceClick, the name the fragment declares for that handler.
    view = Utils.findRequiredView(source, R.id.two_first_page_part_five, "method 'fivceClick'");
    twoFirstPagePartFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fivceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.two_first_page_part_six, "method 'sixClick'");
    twoFirstPagePartSixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sixClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.two_first_page_part_seven, "method 'sevenClick'");
    twoFirstPagePartSevenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sevenClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.two_first_page_part_eight, "method 'eightClick'");
    twoFirstPagePartEightView = view;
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
    // A second call throws instead of silently repeating the release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listeners releases the anonymous listeners that capture the fragment, so the
    // views no longer reach it.
    twoFirstPagePartOneView.setOnClickListener(null);
    twoFirstPagePartOneView = null;
    twoFirstPagePartTwoView.setOnClickListener(null);
    twoFirstPagePartTwoView = null;
    twoFirstPagePartThreeView.setOnClickListener(null);
    twoFirstPagePartThreeView = null;
    twoFirstPagePartFourView.setOnClickListener(null);
    twoFirstPagePartFourView = null;
    twoFirstPagePartFiveView.setOnClickListener(null);
    twoFirstPagePartFiveView = null;
    twoFirstPagePartSixView.setOnClickListener(null);
    twoFirstPagePartSixView = null;
    twoFirstPagePartSevenView.setOnClickListener(null);
    twoFirstPagePartSevenView = null;
    twoFirstPagePartEightView.setOnClickListener(null);
    twoFirstPagePartEightView = null;
  }
}
