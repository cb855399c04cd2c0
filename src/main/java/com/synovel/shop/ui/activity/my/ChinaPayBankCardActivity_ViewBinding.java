/*
 * Binds ChinaPayBankCardActivity's card RecyclerView and empty TextView from a source view, and
 * clears them on unbind. findRequiredViewAsType fails at bind time if either id is absent or
 * belongs to a view of another type. unbind may run only once; a second call throws because target
 * is already null.
 */
package com.synovel.shop.ui.activity.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synovel.shihua.R;

public class ChinaPayBankCardActivity_ViewBinding implements Unbinder {
    private ChinaPayBankCardActivity target;

    @UiThread
    public ChinaPayBankCardActivity_ViewBinding(ChinaPayBankCardActivity target) {
        // For an activity, the window's decor view is the source, so both ids are searched across
        // the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChinaPayBankCardActivity_ViewBinding(ChinaPayBankCardActivity target, View source) {
        this.target = target;
        target.cardRecyView = Utils.findRequiredViewAsType(source, R.id.card_recycler_view, "field 'cardRecyView'", RecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, com.solretra.app.R.id.list_empty_view, "field 'emptyView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChinaPayBankCardActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.cardRecyView = null;
        target.emptyView = null;
    }
}
