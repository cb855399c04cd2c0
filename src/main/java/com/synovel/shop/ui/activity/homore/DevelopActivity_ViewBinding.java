/*
 * Connects a DevelopActivity to its layout. The constructor finds three widgets, two Switch and
 * one TextView, and stores them in the activity's fields. It then gives six more views debounced
 * click listeners, each of which passes the clicked view to the activity's onViewClicked. Those
 * six views are kept in fields so that unbind can detach their listeners later. The target field
 * marks whether the binding is still live, so unbind works only once.
 */
package com.synovel.shop.ui.activity.homore;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synovel.shihua.R;

public class DevelopActivity_ViewBinding implements Unbinder {
  private DevelopActivity target;

  private View view7f09025d;

  private View view7f09025c;

  private View view7f090dbf;

  private View view7f0907f9;

  private View view7f0909f8;

  private View view7f090dba;

  @UiThread
  public DevelopActivity_ViewBinding(DevelopActivity target) {
    // Searches from the window's decor view, so the activity's content must already be inflated or
    // the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DevelopActivity_ViewBinding(final DevelopActivity target, View source) {
    this.target = target;

    // One local is reused for every lookup, so each result is copied into its own field before the
    // next lookup overwrites it.
    View view;
    target.swtSSL = Utils.findRequiredViewAsType(source, R.id.swtSSL, "field 'swtSSL'", Switch.class);
    target.configDetail = Utils.findRequiredViewAsType(source, R.id.config_detail, "field 'configDetail'", TextView.class);
    target.swtDevelop = Utils.findRequiredViewAsType(source, R.id.swtDevelop, "field 'swtDevelop'", Switch.class);
    // A missing view makes findRequiredView throw, with a message naming onViewClicked as the
    // binding that needed it.
    view = Utils.findRequiredView(source, R.id.config2, "method 'onViewClicked'");
    view7f09025d = view;
    // Every listener sends its view to onViewClicked, so that method tells the six views apart by
    // the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.config, "method 'onViewClicked'");
    view7f09025c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.web, "method 'onViewClicked'");
    view7f090dbf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.oil_ak, "method 'onViewClicked'");
    view7f0907f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.shihua_wallet, "method 'onViewClicked'");
    view7f0909f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.wash_ticket, "method 'onViewClicked'");
    view7f090dba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this version too, or the listeners and fields it
   * clears stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    DevelopActivity target = this.target;
    // Because target is nulled right after this check, a second call fails here instead of
    // touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swtSSL = null;
    target.configDetail = null;
    target.swtDevelop = null;

    // The anonymous listeners capture the activity, so they are removed before the view fields are
    // dropped.
    view7f09025d.setOnClickListener(null);
    view7f09025d = null;
    view7f09025c.setOnClickListener(null);
    view7f09025c = null;
    view7f090dbf.setOnClickListener(null);
    view7f090dbf = null;
    view7f0907f9.setOnClickListener(null);
    view7f0907f9 = null;
    view7f0909f8.setOnClickListener(null);
    view7f0909f8 = null;
    view7f090dba.setOnClickListener(null);
    view7f090dba = null;
  }
}
