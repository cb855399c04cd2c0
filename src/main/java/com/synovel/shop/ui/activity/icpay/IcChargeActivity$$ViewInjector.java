package com.synovel.shop.ui.activity.icpay;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.synovel.shihua.R;

public class IcChargeActivity$$ViewInjector
{

	public static void inject(ButterKnife.Finder finder, final com.synovel.shop.ui.activity.icpay.IcChargeActivity target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.charge_message, "field 'chargeMessageView'");
		target.chargeMessageView = (TextView) view;
		view = finder.findRequiredView(source, R.id.ic_card, "field 'icCardView'");
		target.icCardView = (TextView) view;
		view = finder.findRequiredView(source, R.id.charge_method_text, "field 'icChargeMethodtextView'");
		target.icChargeMethodtextView = (TextView) view;
		view = finder.findRequiredView(source, R.id.charge_method, "field 'icChargeMethodView'");
		target.icChargeMethodView = (TextView) view;
		view = finder.findRequiredView(source, R.id.order_pay, "field 'orderPayView'");
		target.orderPayView = (TextView) view;
		view = finder.findRequiredView(source, R.id.discount_money, "field 'discountMoneyView'");
		target.discountMoneyView = (TextView) view;
		view = finder.findRequiredView(source, R.id.pay_money, "field 'payMoneyView'");
		target.payMoneyView = (TextView) view;
		view = finder.findRequiredView(source, R.id.benefit_lay1, "field 'benefitLay1'");
		target.benefitLay1 = (LinearLayout) view;
		view = finder.findRequiredView(source, R.id.benefit_lay2, "field 'benefitLay2'");
		target.benefitLay2 = (RelativeLayout) view;
		view = finder.findRequiredView(source, R.id.benefit_lay3, "field 'benefitLay3'");
		target.benefitLay3 = (RelativeLayout) view;
		view = finder.findRequiredView(source, R.id.benefitName1, "field 'benefitName1'");
		target.benefitName1 = (TextView) view;
		view = finder.findRequiredView(source, R.id.benefitName2, "field 'benefitName2'");
		target.benefitName2 = (TextView) view;
		view = finder.findRequiredView(source, R.id.benefitName3, "field 'benefitName3'");
		target.benefitName3 = (TextView) view;
		view = finder.findRequiredView(source, R.id.benefitAct1, "field 'benefitAct1'");
		target.benefitAct1 = (TextView) view;
		view = finder.findRequiredView(source, R.id.benefitAct2, "field 'benefitAct2'");
		target.benefitAct2 = (TextView) view;
		view = finder.findRequiredView(source, R.id.benefitAct3, "field 'benefitAct3'");
		target.benefitAct3 = (TextView) view;
		view = finder.findRequiredView(source, R.id.warn, "field 'warnText'");
		target.warnText = (TextView) view;
		// The confirm button is bound both to the confirmText field and to the pay() click
		// handler. That way the countdown in setTimer can change the same button that starts
		// payment.
		view = finder.findRequiredView(source, R.id.confirm, "field 'confirmText' and method 'pay'");
		target.confirmText = (Button) view;
		view.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(
				View view)
			{
				target.pay();
			}
		});
		view = finder.findRequiredView(source, R.id.cancel, "method 'cancel'");
		view.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(
				View view)
			{
				target.cancel();
			}
		});
	}

	/**
	 * Clears only the view fields. The click listeners stay attached to the views themselves.
	 */
	public static void reset(com.synovel.shop.ui.activity.icpay.IcChargeActivity target)
	{
		target.chargeMessageView = null;
		target.icCardView = null;
		target.icChargeMethodtextView = null;
		target.icChargeMethodView = null;
		target.orderPayView = null;
		target.discountMoneyView = null;
		target.payMoneyView = null;
		target.benefitLay1 = null;
		target.benefitLay2 = null;
		target.benefitLay3 = null;
		target.benefitName1 = null;
		target.benefitName2 = null;
		target.benefitName3 = null;
		target.benefitAct1 = null;
		target.benefitAct2 = null;
		target.benefitAct3 = null;
		target.warnText = null;
		target.confirmText = null;
	}
}
