/*
 * Binds the activity's annotated view fields to views found under a root view, wires the two click
 * handlers, and clears both on unbind. Every lookup is required, so a missing id or a wrong view
 * type fails at bind time with a message naming the field. The two clickable views are kept in
 * fields only so unbind can remove their listeners. unbind may run once; a second call throws
 * IllegalStateException.
 */
package com.synovel.shop.ui.activity.applyic;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synovel.shihua.R;

public class IcProgressActivityKyu_ViewBinding implements Unbinder {
  private IcProgressActivityKyu target;

  private View applyOnceMoreView;

  private View searchTrackView;

  @UiThread
  public IcProgressActivityKyu_ViewBinding(IcProgressActivityKyu target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IcProgressActivityKyu_ViewBinding(final IcProgressActivityKyu target, View source) {
    this.target = target;

    View view;
    target.reseason = Utils.findRequiredViewAsType(source, R.id.reseason, "field 'reseason'", TextView.class);
    target.jindu = Utils.findRequiredViewAsType(source, R.id.jindu, "field 'jindu'", LinearLayout.class);
    target.contener = Utils.findRequiredViewAsType(source, R.id.contaner, "field 'contener'", RelativeLayout.class);
    target.baifenbi = Utils.findRequiredViewAsType(source, R.id.baifenbi, "field 'baifenbi'", TextView.class);
    target.footNote1 = Utils.findRequiredViewAsType(source, R.id.footnote1, "field 'footNote1'", TextView.class);
    target.footNote2 = Utils.findRequiredViewAsType(source, R.id.footnote2, "field 'footNote2'", TextView.class);
    target.footNote3 = Utils.findRequiredViewAsType(source, R.id.footnote3, "field 'footNote3'", TextView.class);
    target.self_success = Utils.findRequiredViewAsType(source, R.id.self_success, "field 'self_success'", LinearLayout.class);
    // applyOnceMore1 is looked up once and used both for the field and for the click handler.
    view = Utils.findRequiredView(source, R.id.applyOnceMore1, "field 'applyOnceMore' and method 'applyOnceMore'");
    target.applyOnceMore = Utils.castView(view, R.id.applyOnceMore1, "field 'applyOnceMore'", Button.class);
    applyOnceMoreView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the first one is handled,
    // so a quick double tap calls applyOnceMore only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applyOnceMore();
      }
    });
    target.reseasonTip = Utils.findRequiredViewAsType(source, R.id.reseasonTip, "field 'reseasonTip'", TextView.class);
    target.trackLayView = Utils.findRequiredViewAsType(source, R.id.track_lay, "field 'trackLayView'", RelativeLayout.class);
    target.trackNoView = Utils.findRequiredViewAsType(source, R.id.track_no, "field 'trackNoView'", TextView.class);
    // search_track has no field; only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.search_track, "method 'toSearchTrack'");
    searchTrackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSearchTrack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IcProgressActivityKyu target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind throws instead of nulling the fields again.
    this.target = null;

    target.reseason = null;
    target.jindu = null;
    target.contener = null;
    target.baifenbi = null;
    target.footNote1 = null;
    target.footNote2 = null;
    target.footNote3 = null;
    target.self_success = null;
    target.applyOnceMore = null;
    target.reseasonTip = null;
    target.trackLayView = null;
    target.trackNoView = null;

    applyOnceMoreView.setOnClickListener(null);
    applyOnceMoreView = null;
    searchTrackView.setOnClickListener(null);
    searchTrackView = null;
  }
}
