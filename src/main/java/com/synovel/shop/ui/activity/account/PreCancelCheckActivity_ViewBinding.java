/*
 * Connects PreCancelCheckActivity to its layout. It finds the code button and the two text inputs
 * by id and stores them in the activity's fields. Clicks on the code button, the confirm button
 * and the agreement text are forwarded to getCode(), confirm() and onAgreeClicked(). The three
 * clicked views are also kept here so unbind() can remove their listeners. unbind() clears
 * everything and throws if it is called a second time.
 */
package com.synovel.shop.ui.activity.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synovel.shihua.R;

public class PreCancelCheckActivity_ViewBinding implements Unbinder {
    private PreCancelCheckActivity target;

    private View getCodeBtnView;
    private View confirmView;
    private View agreeView;

    @UiThread
    public PreCancelCheckActivity_ViewBinding(PreCancelCheckActivity target) {
        // Searches the whole window through the decor view, so the activity's layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PreCancelCheckActivity_ViewBinding(final PreCancelCheckActivity target, View source) {
        this.target = target;

        View view;
        // A missing id throws IllegalStateException naming the quoted field or method. The cast
        // throws if get_code_btn is not a TextView.
        view = Utils.findRequiredView(source, R.id.get_code_btn, "field 'getCodeBtn' and method 'getCode'");
        target.getCodeBtn = Utils.castView(view, R.id.get_code_btn, "field 'getCodeBtn'", TextView.class);
        getCodeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getCode();
            }
        });
        // The text inputs have no listeners, so only the activity's fields are set for them.
        target.mPhoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'mPhoneNumber'", EditText.class);
        target.mCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'mCode'", EditText.class);
        // Confirm and the agreement text are bound only for their clicks and get no activity
        // field.
        view = Utils.findRequiredView(source, R.id.confirm, "method 'confirm'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirm();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_service_agreement, "method 'onAgreeClicked'");
        agreeView = view;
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
        PreCancelCheckActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled before the cleanup, so a repeat call sees null and throws.
        this.target = null;

        target.getCodeBtn = null;
        target.mPhoneNumber = null;
        target.mCode = null;

        // Removing the listeners drops the views' references to the activity held through the
        // anonymous listeners.
        getCodeBtnView.setOnClickListener(null);
        getCodeBtnView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
        agreeView.setOnClickListener(null);
        agreeView = null;
    }
}
