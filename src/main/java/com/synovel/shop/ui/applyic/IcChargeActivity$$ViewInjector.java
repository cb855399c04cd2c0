/*
 * Binds the recharge screen's two card-number groups, the card label, the amount field and the
 * card spinner to the activity's fields, and routes clicks on the next button to icChargeOnClick.
 * reset clears those fields again.
 */
package com.synovel.shop.ui.applyic;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.synovel.shihua.R;

public class IcChargeActivity$$ViewInjector {
	public static void inject(ButterKnife.Finder finder, final IcChargeActivity target, Object source) {
		View view;
		// findRequiredView receives a description of the target field or method, which ButterKnife
		// puts in its error when the id is not found in the layout.
		view = finder.findRequiredView(source, R.id.optional_group, "field 'mOptionalGroup'");
		target.mOptionalGroup = (LinearLayout) view;
		view = finder.findRequiredView(source, R.id.not_optional_group, "field 'mNotOptionalGroup'");
		target.mNotOptionalGroup = (LinearLayout) view;
		view = finder.findRequiredView(source, R.id.card_no_tv, "field 'mCardNoTv'");
		target.mCardNoTv = (TextView) view;
		view = finder.findRequiredView(source, R.id.money, "field 'mMoney'");
		target.mMoney = (EditText) view;
		view = finder.findRequiredView(source, R.id.card_no_spn, "field 'mCardNoSpn'");
		target.mCardNoSpn = (Spinner) view;
		view = finder.findRequiredView(source, R.id.next, "method 'icChargeOnClick'");
		// The listener holds the final target, so each click calls that same activity instance.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				target.icChargeOnClick();
			}
		});
	}

	/**
	 * Only the five view fields are nulled; the click listener stays on the button.
	 */
	public static void reset(IcChargeActivity target) {
		target.mOptionalGroup = null;
		target.mNotOptionalGroup = null;
		target.mCardNoTv = null;
		target.mMoney = null;
		target.mCardNoSpn = null;
	}
}
