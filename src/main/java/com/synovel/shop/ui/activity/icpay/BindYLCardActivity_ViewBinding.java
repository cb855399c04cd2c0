/*
 * Connects BindYLCardActivity to its layout. Each required view is found by id and assigned to the
 * activity's field, and taps on the type field, the done button and the agreement link go to
 * bombCertTypeSel, done and onAgreeClicked. Those three views are kept in the view7f fields so
 * that unbind can detach their listeners. unbind clears the activity's fields and works once; a
 * second call throws IllegalStateException.
 */
package com.synovel.shop.ui.activity.icpay;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synovel.shihua.R;

public class BindYLCardActivity_ViewBinding implements Unbinder {
    private BindYLCardActivity target;

    private View view7f0901f5;
    private View view7f09030b;
    private View view7f090cce;

    @UiThread
    public BindYLCardActivity_ViewBinding(BindYLCardActivity target) {
        // Uses the window's decor view as the root, so any view in the activity's content can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindYLCardActivity_ViewBinding(final BindYLCardActivity target, View source) {
        this.target = target;

        View view;
        target.certNoEdit =Utils.findRequiredViewAsType(source, R.id.cert_no, "field 'certNoEdit'", EditText.class);
        // cert_type is both a field and a click target. It is found once, cast to TextView,
        // stored, and then given the listener.
        view = Utils.findRequiredView(source, R.id.cert_type, "field 'certTypeText' and method 'bombCertTypeSel'");
        target.certTypeText = Utils.castView(view, R.id.cert_type, "field 'certTypeText'", TextView.class);
        view7f0901f5 = view;
        // The debouncing listener drops taps that arrive in quick succession before forwarding to
        // the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bombCertTypeSel();
            }
        });
        target.mobileNoEdit =Utils.findRequiredViewAsType(source, R.id.mobile_no, "field 'mobileNoEdit'", EditText.class);
        target.bankCardEdit =Utils.findRequiredViewAsType(source, R.id.bank_card, "field 'bankCardEdit'", EditText.class);
        target.bankCardLay =Utils.findRequiredViewAsType(source, R.id.bank_card_lay, "field 'bankCardLay'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.done, "method 'done'");
        view7f09030b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.done();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_service_agreement, "method 'onAgreeClicked'");
        view7f090cce = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAgreeClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BindYLCardActivity target = this.target;
        // target doubles as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.certNoEdit = null;
        target.certTypeText = null;
        target.mobileNoEdit = null;
        target.bankCardEdit = null;
        target.bankCardLay = null;

        view7f0901f5.setOnClickListener(null);
        view7f0901f5 = null;
        view7f09030b.setOnClickListener(null);
        view7f09030b = null;
        view7f090cce.setOnClickListener(null);
        view7f090cce = null;
    }
}
