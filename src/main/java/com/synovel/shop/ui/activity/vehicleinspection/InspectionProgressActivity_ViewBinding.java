/*
 * Wires InspectionProgressActivity's annotated fields and click handler to views in its layout,
 * and undoes that wiring in unbind. The first constructor uses the window's decor view as the
 * search root. The second looks up each id under the given source view and throws if a required
 * view is missing or has the wrong type.
 */
package com.synovel.shop.ui.activity.vehicleinspection;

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

public class InspectionProgressActivity_ViewBinding implements Unbinder {
    private InspectionProgressActivity target;

    /**
     * Kept so that unbind can remove the click listener installed on it.
     */
    private View enterOrderListView;

    @UiThread
    public InspectionProgressActivity_ViewBinding(InspectionProgressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InspectionProgressActivity_ViewBinding(final InspectionProgressActivity target, View source) {
        this.target = target;

        target.contener = Utils.findRequiredViewAsType(source, R.id.inspection_progress_container, "field 'contener'", RelativeLayout.class);
        target.jindu = Utils.findRequiredViewAsType(source, R.id.jindu, "field 'jindu'", LinearLayout.class);
        target.baifenbi = Utils.findRequiredViewAsType(source, R.id.baifenbi, "field 'baifenbi'", TextView.class);
        // Found once and then cast, because this one view backs both the enterOrderList field and
        // the click binding.
        View view = Utils.findRequiredView(source, R.id.enter_order_list, "field 'enterOrderList' and method 'jumpOrderListPage'");
        target.enterOrderList = Utils.castView(view, R.id.enter_order_list, "field 'enterOrderList'", Button.class);
        enterOrderListView = view;
        // Clicks pass through a DebouncingOnClickListener, which drops rapid repeat clicks before
        // it calls jumpOrderListPage.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.jumpOrderListPage();
            }
        });
        target.notice = Utils.findRequiredViewAsType(source, R.id.inspection_progress_text, "field 'notice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InspectionProgressActivity target = this.target;
        // A second call to unbind fails here, because the first call cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.contener = null;
        target.jindu = null;
        target.baifenbi = null;
        target.enterOrderList = null;
        target.notice = null;

        // Clearing the listener drops its reference to the activity.
        enterOrderListView.setOnClickListener(null);
        enterOrderListView = null;
    }
}
