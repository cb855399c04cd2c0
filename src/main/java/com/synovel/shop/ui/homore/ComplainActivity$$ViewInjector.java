/*
 * Binds the feedback content and phone inputs by id, and wires the ok view so that a click calls
 * submit on the activity. Reset nulls the two fields but leaves the click listener on the ok view.
 */
package com.synovel.shop.ui.homore;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.synovel.shihua.R;

public class ComplainActivity$$ViewInjector
{
    public static void inject(final ButterKnife.Finder finder, final ComplainActivity target, Object source) {

        target.mContent = (EditText) finder.findRequiredView(source, R.id.etFeedbackContent, "field 'mContent'");
        target.mPhone = (EditText) finder.findRequiredView(source, R.id.etFeedbackPhone, "field 'mPhone'");
        // The listener captures the target, so the click calls submit on the activity passed to
        // inject.
        finder.findRequiredView(source, R.id.ok, "method 'submit'").setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.submit();
                    }
                }
        );

    }

    public static void reset(ComplainActivity target) {
        target.mContent = null;
        target.mPhone = null;
    }
}
