/*
 * Connects OilOrderSelectActivity to its layout. It looks up each annotated view by id, casts it
 * to the field's type and stores it in the activity's fields. It routes clicks on the five listed
 * views to onViewClicked through ButterKnife's debouncing listener. The clickable views are kept
 * so that unbind can detach their listeners and clear every reference.
 */
package com.synovel.shop.ui.activity.oilpay;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.synovel.shihua.R;

public class OilOrderSelectActivity_ViewBinding implements Unbinder {
    /**
     * Cleared to null by unbind, which is how a second unbind is detected.
     */
    private OilOrderSelectActivity target;
    /**
     * Click-target views held only so unbind can remove their listeners.
     */
    private View viewBtnConfirm;
    private View viewBtnDetermine;
    private View viewLlFilter;
    private View viewBtnReset;
    private View viewTvUnfold;

    @UiThread
    public OilOrderSelectActivity_ViewBinding(OilOrderSelectActivity activity) {
        // Searches the whole window's decor view for the ids.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public OilOrderSelectActivity_ViewBinding(final OilOrderSelectActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws with the quoted field description if the id is missing or
        // the view has another type.
        target.tvSelectTime = Utils.findRequiredViewAsType(source, R.id.tvSelectTime, "field 'tvSelectTime'", TextView.class);
        target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.rvOrderList, "field 'rvOrderList'", XRecyclerView.class);
        target.rvTimeList = Utils.findRequiredViewAsType(source, R.id.rvTimeList, "field 'rvTimeList'", RecyclerView.class);
        target.etTime = Utils.findRequiredViewAsType(source, R.id.etTime, "field 'etTime'", EditText.class);
        // tvUnfold is both a bound field and a click target, so it is found once and then cast for
        // the field.
        View unfoldView = Utils.findRequiredView(source, R.id.tvUnfold, "field 'tvUnfold' and method 'onViewClicked'");
        target.tvUnfold = Utils.castView(unfoldView, R.id.tvUnfold, "field 'tvUnfold'", TextView.class);
        this.viewTvUnfold = unfoldView;
        // Debounced, so quick repeated taps on any of these views do not each reach onViewClicked.
        unfoldView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.dlMain = Utils.findRequiredViewAsType(source, R.id.dlMain, "field 'dlMain'", DrawerLayout.class);
        // llFilter, btnConfirm, btnReset and btnDetermine only get click listeners; the activity
        // has no fields for them.
        View filterView = Utils.findRequiredView(source, R.id.llFilter, "method 'onViewClicked'");
        this.viewLlFilter = filterView;
        filterView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View confirmView = Utils.findRequiredView(source, R.id.btnConfirm, "method 'onViewClicked'");
        this.viewBtnConfirm = confirmView;
        confirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View resetView = Utils.findRequiredView(source, R.id.btnReset, "method 'onViewClicked'");
        this.viewBtnReset = resetView;
        resetView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View determineView = Utils.findRequiredView(source, R.id.btnDetermine, "method 'onViewClicked'");
        this.viewBtnDetermine = determineView;
        determineView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OilOrderSelectActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvSelectTime = null;
        target.rvOrderList = null;
        target.rvTimeList = null;
        target.etTime = null;
        target.tvUnfold = null;
        target.dlMain = null;
        // Listeners are detached before the references are dropped, so the views no longer point
        // back to the activity.
        this.viewTvUnfold.setOnClickListener(null);
        this.viewTvUnfold = null;
        this.viewLlFilter.setOnClickListener(null);
        this.viewLlFilter = null;
        this.viewBtnConfirm.setOnClickListener(null);
        this.viewBtnConfirm = null;
        this.viewBtnReset.setOnClickListener(null);
        this.viewBtnReset = null;
        this.viewBtnDetermine.setOnClickListener(null);
        this.viewBtnDetermine = null;
    }
}
