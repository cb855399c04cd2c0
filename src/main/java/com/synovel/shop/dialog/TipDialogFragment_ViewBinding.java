/*
 * Attaches a TipDialogFragment to its layout. The constructor finds the title, content and both
 * buttons under source and writes them into the fragment's fields. It also routes debounced clicks
 * on the buttons to clickConfirm and clickCancel. The clickable views are kept so unbind can
 * remove their listeners; unbind clears every field it set and throws if it is called a second
 * time.
 */
package com.synovel.shop.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TipDialogFragment_ViewBinding implements Unbinder {
  private TipDialogFragment target;

  private View confirmClickView;

  private View cancelClickView;

  @UiThread
  public TipDialogFragment_ViewBinding(final TipDialogFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type throws here, so the layout must contain all four views.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, com.lxj.xpopup.R.id.content, "field 'contentView'", TextView.class);
    view = Utils.findRequiredView(source, com.synovel.shihua.R.id.confirm, "field 'confirmBtn' and method 'clickConfirm'");
    target.confirmBtn = Utils.castView(view, com.synovel.shihua.R.id.confirm, "field 'confirmBtn'", Button.class);
    confirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickConfirm(v);
      }
    });
    view = Utils.findRequiredView(source, com.synovel.shihua.R.id.cancel, "field 'cancelBtn' and method 'clickCancel'");
    target.cancelBtn = Utils.castView(view, com.synovel.shihua.R.id.cancel, "field 'cancelBtn'", Button.class);
    cancelClickView = view;
    // This listener captures target, which is why unbind has to remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCancel(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TipDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.contentView = null;
    target.confirmBtn = null;
    target.cancelBtn = null;

    confirmClickView.setOnClickListener(null);
    confirmClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
  }
}
