/*
 * Connects OilPayTypeSelActivity's annotated view fields to views in its layout and wires the
 * refueling card's click to onViewClicked. unbind reverses both steps and can run only once.
 */
package com.synovel.shop.ui.activity.oilpay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synovel.shihua.R;

public class OilPayTypeSelActivity_ViewBinding implements Unbinder {
    private OilPayTypeSelActivity target;

    private View refuelingView;

    @UiThread
    public OilPayTypeSelActivity_ViewBinding(OilPayTypeSelActivity target) {
        // Uses the window's decor view as the lookup root, so the content view must be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OilPayTypeSelActivity_ViewBinding(final OilPayTypeSelActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or has the wrong type, and the description
        // string names the field in the error.
        target.paySelRecyView = Utils.findRequiredViewAsType(source, R.id.pay_sel_list, "field 'paySelRecyView'", RecyclerView.class);
        target.tipView = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tipView'", TextView.class);
        target.ivOilPay = Utils.findRequiredViewAsType(source, R.id.ivOilPay, "field 'ivOilPay'", ImageView.class);
        target.tvOilPay = Utils.findRequiredViewAsType(source, R.id.tvOilPay, "field 'tvOilPay'", TextView.class);
        // The card is looked up once as a plain View, so that same view gets the click listener
        // and is kept in refuelingView for unbind.
        view = Utils.findRequiredView(source, R.id.cvRefueling, "field 'cvRefueling' and method 'onViewClicked'");
        target.cvRefueling = Utils.castView(view, R.id.cvRefueling, "field 'cvRefueling'", CardView.class);
        refuelingView = view;
        // Clicks pass through ButterKnife's debouncing listener before reaching onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.tvOilPaySecond = Utils.findRequiredViewAsType(source, R.id.tvOilPaySecond, "field 'tvOilPaySecond'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OilPayTypeSelActivity target = this.target;
        // A second call throws, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.paySelRecyView = null;
        target.tipView = null;
        target.ivOilPay = null;
        target.tvOilPay = null;
        target.cvRefueling = null;
        target.tvOilPaySecond = null;

        // Clears the listener so the card no longer references this binding or the activity.
        refuelingView.setOnClickListener(null);
        refuelingView = null;
    }
}
