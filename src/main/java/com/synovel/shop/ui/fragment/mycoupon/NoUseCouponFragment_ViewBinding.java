/*
 * Links NoUseCouponFragment's annotated fields to views found by id in the inflated layout, and
 * clears them again on unbind.
 */
package com.synovel.shop.ui.fragment.mycoupon;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.synovel.shihua.R;

public class NoUseCouponFragment_ViewBinding implements Unbinder {
    private NoUseCouponFragment target;

    @UiThread
    public NoUseCouponFragment_ViewBinding(NoUseCouponFragment target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is missing or the view
        // has the wrong type.
        target.tabs = Utils.findRequiredViewAsType(source, R.id.main_tab, "field 'tabs'", LinearLayout.class);
        target.tabsText = Utils.findRequiredViewAsType(source, R.id.main_tab_text, "field 'tabsText'",TextView.class);
        target.mainDivLine = Utils.findRequiredView(source, R.id.main_div_line, "field 'mainDivLine'");
        target.darkView = Utils.findRequiredView(source, R.id.main_darkview, "field 'darkView'");
        target.couponRecyView = Utils.findRequiredViewAsType(source, R.id.oil_coupon_list, "field 'couponRecyView'", XRecyclerView.class);
        target.couponNumView = Utils.findRequiredViewAsType(source, R.id.coupon_num, "field 'couponNumView'", TextView.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        NoUseCouponFragment target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to views that are going away.
        target.tabs = null;
        target.tabsText = null;
        target.mainDivLine = null;
        target.darkView = null;
        target.couponRecyView = null;
        target.couponNumView = null;
    }
}
