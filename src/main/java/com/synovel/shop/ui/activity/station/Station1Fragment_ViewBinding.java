/*
 * Binds Station1Fragment's views from a layout root. Three fields are looked up by id and cast to
 * their declared types, and clicks on the search icon go through a debouncing listener to
 * target.searchStation(). The constructor runs on the UI thread before the fragment uses those
 * fields. unbind() reverses each step and can succeed only once per binding.
 */
package com.synovel.shop.ui.activity.station;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.synovel.shihua.R;

public class Station1Fragment_ViewBinding implements Unbinder {
    private Station1Fragment target;

    private View view7f0905dc;

    @UiThread
    public Station1Fragment_ViewBinding(final Station1Fragment target, View source) {
        this.target = target;

        View view;
        // Each lookup is a required one, so a layout lacking the id or holding a view of another
        // type fails here rather than later.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.ptrList, "field 'mRecyclerView'", XRecyclerView.class);
        target.loadView = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'loadView'", TextView.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_station, "field 'et_search'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'searchStation'");
        view7f0905dc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.searchStation();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Station1Fragment target = this.target;
        // Clearing target before the views means a second unbind() hits this check and throws
        // instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.loadView = null;
        target.et_search = null;

        // Detaching the listener drops the closure's reference to the fragment.
        view7f0905dc.setOnClickListener(null);
        view7f0905dc = null;
    }
}
