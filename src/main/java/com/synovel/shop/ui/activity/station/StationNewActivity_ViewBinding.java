/*
 * Connects StationNewActivity's XRecyclerView and station EditText to views found under a root
 * view. Taps on the search icon go to searchStation through a debouncing click listener, and
 * unbind undoes each step. The two-argument constructor does the work, and the one-argument form
 * uses the window's decor view as that root.
 */
package com.synovel.shop.ui.activity.station;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.synovel.shihua.R;

public class StationNewActivity_ViewBinding implements Unbinder {
  private StationNewActivity target;

  private View ivSearchView;

  @UiThread
  public StationNewActivity_ViewBinding(StationNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StationNewActivity_ViewBinding(final StationNewActivity target, View source) {
    this.target = target;

    View view;
    target.mXRecyclerView = Utils.findRequiredViewAsType(source, R.id.ptrList, "field 'mXRecyclerView'", XRecyclerView.class);
    target.et_station = Utils.findRequiredViewAsType(source, R.id.et_station, "field 'et_station'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'searchStation'");
    ivSearchView = view;
    // The debouncing listener keeps rapid repeat taps from calling searchStation more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchStation();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StationNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXRecyclerView = null;
    target.et_station = null;

    // The listener is detached because it holds a reference to target, and dropping ivSearchView
    // stops this binding from keeping the icon view alive.
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
