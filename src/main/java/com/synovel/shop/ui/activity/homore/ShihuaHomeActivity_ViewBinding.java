/*
 * Butter Knife binding for ShihuaHomeActivity: it assigns the pager, four bottom tabs, toolbar
 * parts, bottom tab container and search view to the activity's fields, and routes clicks on the
 * tabs, search and refuel views to the activity's handlers through DebouncingOnClickListener. Each
 * clicked view is kept in a field of this class so unbind can detach its listener after nulling
 * the activity's fields, and calling unbind twice throws.
 */
package com.synovel.shop.ui.activity.homore;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellavan.mssclient.R;
import com.solretra.widget.OnlySelfScrolledPager;

/**
 * Binds the pager, the bottom tabs, the toolbar parts, search and refuel. The ids come from three
 * R classes: mPager from the imported com.mellavan.mssclient.R, the title from butterknife.R, and the
 * rest from com.synovel.shihua.R.
 */
public class ShihuaHomeActivity_ViewBinding implements Unbinder {
    private ShihuaHomeActivity target;

    /**
     * This and the five fields below keep the six views given click listeners: the four tabs,
     * search and refuel.
     */
    private View view7f090a5b;

    private View view7f090a5f;

    private View view7f090a5d;

    private View view7f090a5e;

    private View view7f090672;

    private View view7f09058f;

    @UiThread
    public ShihuaHomeActivity_ViewBinding(ShihuaHomeActivity target) {
        // Uses the window's decor view, so the activity's layout must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShihuaHomeActivity_ViewBinding(final ShihuaHomeActivity target, View source) {
        this.target = target;

        View view;
        // R here is the imported com.mellavan.mssclient.R, not the com.synovel.shihua.R used below.
        target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", OnlySelfScrolledPager.class);
        // For a view that is both a field and a click target, findRequiredView fetches it once;
        // castView then checks it is a LinearLayout for the field, while the raw view gets the
        // listener.
        view = Utils.findRequiredView(source, com.synovel.shihua.R.id.tab_home, "field 'mTabHome' and method 'onTabHomeClicked'");
        target.mTabHome = Utils.castView(view, com.synovel.shihua.R.id.tab_home, "field 'mTabHome'", LinearLayout.class);
        view7f090a5b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // castParam casts the clicked view to LinearLayout for the handler's parameter;
                // the strings name the listener method and the handler for the error raised if
                // that cast fails.
                target.onTabHomeClicked(Utils.castParam(p0, "doClick", 0, "onTabHomeClicked", 0, LinearLayout.class));
            }
        });
        // The navigation, more and my tabs repeat the tab_home pattern, each with its own handler
        // and saved view.
        view = Utils.findRequiredView(source, com.synovel.shihua.R.id.tab_navigation, "field 'mNavigation' and method 'onNavigationClicked'");
        target.mNavigation = Utils.castView(view, com.synovel.shihua.R.id.tab_navigation, "field 'mNavigation'", LinearLayout.class);
        view7f090a5f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNavigationClicked(Utils.castParam(p0, "doClick", 0, "onNavigationClicked", 0, LinearLayout.class));
            }
        });
        view = Utils.findRequiredView(source, com.synovel.shihua.R.id.tab_more, "field 'mTabMore' and method 'onTabMoreClicked'");
        target.mTabMore = Utils.castView(view, com.synovel.shihua.R.id.tab_more, "field 'mTabMore'", LinearLayout.class);
        view7f090a5d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTabMoreClicked(Utils.castParam(p0, "doClick", 0, "onTabMoreClicked", 0, LinearLayout.class));
            }
        });
        view = Utils.findRequiredView(source, com.synovel.shihua.R.id.tab_my, "field 'mTabMy' and method 'onTabMyClicked'");
        target.mTabMy = Utils.castView(view, com.synovel.shihua.R.id.tab_my, "field 'mTabMy'", LinearLayout.class);
        view7f090a5e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTabMyClicked(Utils.castParam(p0, "doClick", 0, "onTabMyClicked", 0, LinearLayout.class));
            }
        });
        // Views bound without a listener need no saved reference, since unbind only nulls their
        // fields.
        target.mToolbar = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.my_toolbar, "field 'mToolbar'", Toolbar.class);
        target.mBarCity = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.bar_home_city, "field 'mBarCity'", LinearLayout.class);
        target.mBarScanner = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.scanner, "field 'mBarScanner'", LinearLayout.class);
        target.mBarTitle = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'mBarTitle'", TextView.class);
        target.mBarCitySeletView = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.bar_home_city_select, "field 'mBarCitySeletView'", TextView.class);
        target.llBottomTabs = Utils.findRequiredViewAsType(source, com.synovel.shihua.R.id.ll_bottom_tabs, "field 'llBottomTabs'", LinearLayout.class);
        // onViewClicked takes no argument, so the search click passes no view and needs no
        // castParam.
        view = Utils.findRequiredView(source, com.synovel.shihua.R.id.llSearch, "field 'llSearch' and method 'onViewClicked'");
        target.llSearch = Utils.castView(view, com.synovel.shihua.R.id.llSearch, "field 'llSearch'", LinearLayout.class);
        view7f090672 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // The refuel view gets only a click handler and no field on the activity, so view7f09058f
        // is the only reference unbind has to it.
        view = Utils.findRequiredView(source, com.synovel.shihua.R.id.ivRefueling, "method 'onJumpOilClicked'");
        view7f09058f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onJumpOilClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShihuaHomeActivity target = this.target;
        // A cleared target means unbind already ran, so a second call throws instead of touching
        // null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPager = null;
        target.mTabHome = null;
        target.mNavigation = null;
        target.mTabMore = null;
        target.mTabMy = null;
        target.mToolbar = null;
        target.mBarCity = null;
        target.mBarScanner = null;
        target.mBarTitle = null;
        target.mBarCitySeletView = null;
        target.llBottomTabs = null;
        target.llSearch = null;

        // Listeners are removed through the saved views, which stay reachable after the activity's
        // fields are nulled.
        view7f090a5b.setOnClickListener(null);
        view7f090a5b = null;
        view7f090a5f.setOnClickListener(null);
        view7f090a5f = null;
        view7f090a5d.setOnClickListener(null);
        view7f090a5d = null;
        view7f090a5e.setOnClickListener(null);
        view7f090a5e = null;
        view7f090672.setOnClickListener(null);
        view7f090672 = null;
        view7f09058f.setOnClickListener(null);
        view7f09058f = null;
    }
}
