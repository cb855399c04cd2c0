/*
 * Shows a confirmation screen for topping up an IC fuel card and drives payment for one existing
 * order. The screen is filled from an ICChargeData passed in the start Intent. Confirm takes one
 * of two routes, picked by the union-pay type extra. One route fetches an SMS code (or sends the
 * user to bind the bank card first), then submits that code. The other route asks the server for
 * pay parameters and hands them to ChargeManager. A 60-second countdown on the confirm button is
 * shared state across pay, the SMS dialog and the resend callback. Every request handle is kept so
 * onDestroy can cancel it.
 */
package com.synovel.shop.ui.activity.icpay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.loopj.android.http.RequestHandle;
import com.synovel.shihua.R;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.entity.ICChargeData;
import com.synovel.shop.data.entity.IcPayData;
import com.synovel.shop.data.entity.NewYLBindMessageData;
import com.synovel.shop.data.event.ICRechargeWithRewardOnActionEvent;
import com.synovel.shop.engine.ChargeManager;
import com.synovel.shop.interface_.Action;
import com.synovel.shop.dialog.InputDialogFragment;
import com.synovel.shop.dialog.TipDialogFragment;
import com.solretra.activity.ActivityBase;
import com.solretra.util.GsonUtils;
import com.solretra.util.Utils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements InputDialogFragment.SmsInterface so the SMS input dialog can call back into
 * getSmsAgain when the user asks for a new code.
 */
public class IcChargeActivity extends ActivityBase implements InputDialogFragment.SmsInterface{
	@BindView(R.id.charge_message)
	TextView chargeMessageView;

	@BindView(R.id.ic_card)
	TextView icCardView;

	@BindView(R.id.charge_method_text)
	TextView icChargeMethodtextView;

	@BindView(R.id.charge_method)
	TextView icChargeMethodView;

	@BindView(R.id.order_pay)
	TextView orderPayView;

	@BindView(R.id.discount_money)
	TextView discountMoneyView;

	@BindView(R.id.pay_money)
	TextView payMoneyView;

	@BindView(R.id.benefit_lay1)
	LinearLayout benefitLay1;

	@BindView(R.id.benefit_lay2)
	RelativeLayout benefitLay2;

	@BindView(R.id.benefit_lay3)
	RelativeLayout benefitLay3;

	@BindView(R.id.benefitName1)
	TextView benefitName1;

	@BindView(R.id.benefitName2)
	TextView benefitName2;

	@BindView(R.id.benefitName3)
	TextView benefitName3;

	@BindView(R.id.benefitAct1)
	TextView benefitAct1;

	@BindView(R.id.benefitAct2)
	TextView benefitAct2;

	@BindView(R.id.benefitAct3)
	TextView benefitAct3;

	@BindView(R.id.warn)
	TextView warnText;

	@BindView(R.id.confirm)
	Button confirmText;


	/**
	 * Values copied from icChargeData in initVariables; orderSn identifies the order in every
	 * request this screen sends.
	 */
	private String chargeMoney;
	private String name;
	private String oilCard;
	private String bankCard;
	private String saleMoney;
	private String orderMoney;
	private String payMoney;
	private List<ICChargeData.Benefit> benefitArray;
	private String orderSn;
	private ICChargeData icChargeData;
	/**
	 * Union-pay type from the YL_UNTYPE extra; pay() compares it with
	 * IcPreChargeActivity.YL_PAY_NEW to pick the SMS route.
	 */
	private String unType;
	/**
	 * Handles of in-flight requests, each reassigned on every call and cancelled in onDestroy so
	 * callbacks do not run against a destroyed activity.
	 */
	private RequestHandle cancelRequest;
	private RequestHandle paySmsRequest;
	private RequestHandle paySmsAgainRequest;
	private RequestHandle smsSendRequest;
	private RequestHandle oldPayRequest;
	/**
	 * Created with the activity, so it posts to the main thread and the countdown runnable may
	 * touch views directly.
	 */
	Handler handler = new Handler();
	/**
	 * Countdown tick, created lazily by the first setTimer call and reused afterwards; it keeps
	 * the button passed on that first call.
	 */
	Runnable runnable;
	InputDialogFragment inputDialogFragment;

	/**
	 * Remaining countdown in milliseconds: equal to totalTime when no countdown is running,
	 * counted down by 1000 per tick, and set to -1 once it ends.
	 */
	private  int intervalTime = 60 * 1000;
	private int totalTime = 60 * 1000;

	public static final String IC_CHARGE_DATA = "ic_charge_data";
	public static final String CHARGE_METHOD = "charge_method";
	public static final String YL_UNTYPE = "yl_untype";

	public static final int WEIXIN = 2;
	public static final int YINLIAN = 1;

	/**
	 * The ICChargeData is stored as a Serializable extra, so initVariables casts it back from
	 * getSerializableExtra.
	 */
	public static void actionStart(Context context ,ICChargeData icChargeData ,int chargeMethod ,String ylUnType) {
		Intent intent = new Intent(context, IcChargeActivity.class);
		intent.putExtra(IC_CHARGE_DATA, icChargeData);
		intent.putExtra(CHARGE_METHOD, chargeMethod);
		intent.putExtra(YL_UNTYPE, ylUnType);
		context.startActivity(intent);
	}
	@Override
	protected void onBack() {
		showBackTipsDialog();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ic_charge);
		// Binding has to come before initView, which writes to the bound views; initVariables has
		// to come before it too, because initView reads the copied fields.
		ButterKnife.bind(this);
		initVariables();
		initView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops pending countdown ticks so the runnable does not keep reposting itself after the
		// activity is gone.
		removeTimer();
		if(paySmsRequest != null){
			paySmsRequest.cancel(true);
		}
		if(paySmsAgainRequest != null){
			paySmsAgainRequest.cancel(true);
		}
		if(cancelRequest != null){
			cancelRequest.cancel(true);
		}
		if(smsSendRequest != null){
			smsSendRequest.cancel(true);
		}
		if(oldPayRequest != null){
			oldPayRequest.cancel(true);
		}
	}

	private void initVariables(){
		// Expects the IC_CHARGE_DATA extra from actionStart; without it, the getter calls that
		// follow dereference null.
		icChargeData = (ICChargeData) getIntent().getSerializableExtra(IC_CHARGE_DATA);
		chargeMoney = icChargeData.getChargeMoney();
		name = icChargeData.getName();
		oilCard = icChargeData.getOilCard();
		bankCard = icChargeData.getBankCard();
		saleMoney = icChargeData.getSaleMoney();
		orderMoney = icChargeData.getOrderMoney();
		payMoney = icChargeData.getPayMoney();
		benefitArray = icChargeData.getBenefitArray();
		orderSn = icChargeData.getOrderSn();
		unType = getIntent().getStringExtra(YL_UNTYPE);
	}

	private void initView(){
		// A missing extra defaults to -1, which falls into the non-union-pay label.
		int chargeMethod = getIntent().getIntExtra(CHARGE_METHOD,-1);
		if(chargeMethod == YINLIAN){
			icChargeMethodtextView.setText("银行卡号");
		}else{
			icChargeMethodtextView.setText("支付方式");
		}
		icChargeMethodView.setText(bankCard);
		// Amounts are whole-unit strings with ".00" appended, so an orderMoney of "100" shows as
		// "￥100.00".
		orderPayView.setText("￥" + orderMoney + ".00");
		discountMoneyView.setText("￥" + saleMoney+ ".00");
		payMoneyView.setText("￥" + payMoney+ ".00");
		// Only the first three benefits have layouts; the switch ignores index 3 and above. Unused
		// layouts keep their layout-defined visibility.
		for(int i = 0; i < benefitArray.size(); i++ ){
			ICChargeData.Benefit benefit = benefitArray.get(i);
			switch (i){
				case 0:
					benefitLay1.setVisibility(View.VISIBLE);
					benefitName1.setText(benefit.getBenefitName());
					benefitAct1.setText(benefit.getBenefitAct() + benefit.getBenefitMoney()+"元");
					break;
				case 1:
					benefitLay2.setVisibility(View.VISIBLE);
					benefitName2.setText(benefit.getBenefitName());
					benefitAct2.setText(benefit.getBenefitAct() + benefit.getBenefitMoney()+"元");
					break;
				case 2:
					benefitLay3.setVisibility(View.VISIBLE);
					benefitName3.setText(benefit.getBenefitName());
					benefitAct3.setText(benefit.getBenefitAct() + benefit.getBenefitMoney()+"元");
					break;
			}
		}

		chargeMessageView.setText(Html
				.fromHtml("您将给<b color=#2f2f2f>" + name + "</b>的加油卡充值<font color=#FC5252>"
						+ chargeMoney + "元</font>"));
		// Bolds the last five digits. For "1234567890", front is "12345" and "67890" is bold.
		// Cards shorter than five characters are shown plain.
		if(oilCard.length() >= 5){
			String lastFive = oilCard.substring(oilCard.length() - 5);
			String front = oilCard.substring(0,oilCard.length() - 5);
			icCardView.setText(Html.fromHtml(front + "<b color=#2f2f2f>" + lastFive + "</b>"));
		}else {
			icCardView.setText(oilCard);
		}

		String warn = "温馨提示：";
		warn += "\n";
		warn += "  若支付失败，请取消订单后再支付，否则您将无法享受本次折扣。";
		warn += "\n";
		warn += "  若您本次充值符合随机送活动规则，您可在支付成功后，在“我的—加油账单”与首页“消息中心”查看随机赠送的油费。";
		warnText.setText(warn);
	}

	@OnClick(R.id.cancel)
	void cancel() {
		requestCancel();
	}

	@OnClick(R.id.confirm)
	void pay(){
		// On the SMS route, a fresh request goes out only when no countdown is running
		// (intervalTime still equals totalTime) or one has finished (negative). While a countdown
		// runs, the code dialog is only reopened with the remaining time, so no extra code is
		// sent.
		if(unType.equals(IcPreChargeActivity.YL_PAY_NEW)){
			if(intervalTime == totalTime || intervalTime == -1 || intervalTime < 0 ){
				intervalTime = totalTime;
				requestPaySms();
			}else {
				showSmsDialog(this, intervalTime, totalTime);
			}
		}else {
			requestPay();
		}
	}


	/**
	 * Asks the server to send a payment SMS for orderSn; the reply's signState decides whether to
	 * collect the code or to bind the card first.
	 */
	private void requestPaySms() {
		MyHttpResponseHandler responseHandler = new MyHttpResponseHandler()
		{
			@Override
			public void onMySuccess(JSONObject response)
			{
				try {
					JSONObject obj = response.getJSONObject("data");
					Gson gson = GsonUtils.getInstance().getGson();
					NewYLBindMessageData newYLBindMessageData = gson.fromJson(obj.toString(), NewYLBindMessageData.class);
					final String signState = newYLBindMessageData.getSignState();
					final String signUrl = newYLBindMessageData.getSignUrl();
					// These locals shadow the activity's bankCard and orderSn fields and carry the
					// server's values into the bind screen.
					final String bankCard = newYLBindMessageData.getBankCard();
					final String orderSn = newYLBindMessageData.getOrderSn();
					switch (signState){
						// Card already signed: opens the code dialog while intervalTime is still
						// totalTime, then restarts the countdown on the confirm button.
						case "01" :
							showSmsDialog(IcChargeActivity.this, intervalTime, totalTime);
							removeTimer();
							setTimer(confirmText);
							break;
						// Card not signed: confirming the dialog opens BindYLCardActivity in
						// bind-and-pay mode with the server's sign URL. Any other signState does
						// nothing.
						case "00" :
							showBandCardDialog(icChargeData, new Action() {
								@Override
								public void onAction(boolean isSuccess) {
									BindYLCardActivity.actionStart(IcChargeActivity.this,signUrl,orderSn,bankCard,BindYLCardActivity.BAND_AND_PAY);
								}
							});
							break;
					}

				}catch (Exception e){
					e.printStackTrace();
				}
			}


			@Override
			public void onMyFailure(String error)
			{
				Toast.makeText(IcChargeActivity.this,error, Toast.LENGTH_SHORT).show();
			}
		};
		try {
			paySmsRequest = Utils.httpPostWithProgress(
					"/https:/api/shihuaNewICRecharge/paySms",
					Protocol.PaySms(orderSn), "准备支付",
					responseHandler, responseHandler);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Submits the user's SMS code with orderSn; on success it opens the result screen for the
	 * order and closes this one.
	 */
	private void requestSendSms(String sms) {
		MyHttpResponseHandler responseHandler = new MyHttpResponseHandler()
		{
			@Override
			public void onMySuccess(JSONObject response)
			{
				IcChargeResultActivity.actionStart(IcChargeActivity.this,orderSn);
				finish();
			}


			@Override
			public void onMyFailure(String error)
			{
				Toast.makeText(IcChargeActivity.this, error, Toast.LENGTH_SHORT).show();
			}
		};
		try {
			smsSendRequest = Utils.httpPostWithProgress(
					"/https:/api/shihuaNewICRecharge/pay",
					Protocol.SendPaySms(orderSn, sms), "正在支付中",
					responseHandler, responseHandler);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Non-SMS route: fetches pay parameters, parsed as IcPayData, and wraps them with orderSn in
	 * an ICRechargeWithRewardOnActionEvent for ChargeManager.payOperation.
	 */
	private void requestPay() {
		MyHttpResponseHandler responseHandler = new MyHttpResponseHandler()
		{
			@Override
			public void onMySuccess(JSONObject response)
			{
				try{
					String obj = response.getJSONObject("data").toString();
					IcPayData icPayData = GsonUtils.getInstance().getGson().fromJson(obj, IcPayData.class);
					ChargeManager.getInstance().payOperation(new ICRechargeWithRewardOnActionEvent(orderSn,icPayData.getMaskNo(),icPayData.getSequence(),icPayData.getUrl(),
							new Action() {
								// The first callback is empty; only the second one matters here,
								// and it closes the screen when payment reports success.
								@Override
								public void onAction(boolean isSuccess) {

								}
							}, new Action() {
						@Override
						public void onAction(boolean isSuccess) {

							if(isSuccess){
								finish();
							}
						}
					}),IcChargeActivity.this);
				}catch (JSONException e){
					e.printStackTrace();
				}
			}


			@Override
			public void onMyFailure(String error)
			{
				Toast.makeText(IcChargeActivity.this, error, Toast.LENGTH_SHORT).show();
			}
		};
		try {
			oldPayRequest = Utils.httpPostWithProgress(
					"/https:/api/shihuaNewICRecharge/RecheckCompany",
					Protocol.ICPreRechargePay(orderSn),
					responseHandler, responseHandler);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Cancels the order on the server, then shows the server's msg and closes; if msg cannot be
	 * read, the activity stays open.
	 */
	private void requestCancel() {
		MyHttpResponseHandler responseHandler = new MyHttpResponseHandler()
		{
			@Override
			public void onMySuccess(JSONObject response)
			{
				try{
					String msg = response.getString("msg").toString();
					Toast.makeText(IcChargeActivity.this, msg, Toast.LENGTH_SHORT).show();
					finish();
				}catch (JSONException e){
					e.printStackTrace();
				}
			}


			@Override
			public void onMyFailure(String error)
			{
				Toast.makeText(IcChargeActivity.this, error, Toast.LENGTH_SHORT).show();
			}
		};
		try {
			cancelRequest = Utils.httpPostWithProgress(
					"/https:/api/shihuaNewICRecharge/cancel",
					Protocol.ICPreRechargeCancel(orderSn),
					responseHandler, responseHandler);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Confirm closes the screen without cancelling the order, which stays unpaid. Cancel only
	 * dismisses the dialog.
	 */
	public void showBackTipsDialog() {
		final TipDialogFragment tipDialogFragment = new TipDialogFragment();

		String tips = "该订单尚未支付完成，\n";
		tips += "是否确定返回？" + "\n";
		tips += "如果确定返回则需要在" + "\n";
		tips += "我的->加油账单->加油卡充值页面" + "\n";
		tips += "查看该笔订单！";
		tipDialogFragment.setTitle("退出订单");
		tipDialogFragment.setContent(tips);
		tipDialogFragment.setConfirmOnclickListener(new TipDialogFragment.ConfirmOnclickListener()
		{
			@Override
			public void onClick(View v, DialogFragment dialog)
			{
				finish();
			}
		});
		tipDialogFragment.setCancelOnclickListener(new TipDialogFragment.CancelOnclickListener()
		{
			@Override
			public void onClick(View v, DialogFragment dialog)
			{
				dialog.dismiss();
			}
		});
		tipDialogFragment.show(getSupportFragmentManager(), "TipDialogFragment");

	}

	/**
	 * Shows the bank-card number taken from icChargeData, not the one in the server reply. Confirm
	 * calls action with true and leaves the dialog open.
	 */
	public void showBandCardDialog(ICChargeData icChargeData,final Action action) {
		final TipDialogFragment tipDialogFragment = new TipDialogFragment();

		String tips ="检测到您的卡号为"+icChargeData.getBankCard()+"的银行卡尚未签约，为了您的用卡安全，您需要签约才能继续完成IC卡充值服务。";
		tipDialogFragment.setTitle("温馨提示");
		tipDialogFragment.setContent(tips);
		tipDialogFragment.setConfirmOnclickListener(new TipDialogFragment.ConfirmOnclickListener()
		{
			@Override
			public void onClick(View v, DialogFragment dialog)
			{
				action.onAction(true);
			}
		});
		tipDialogFragment.setCancelOnclickListener(new TipDialogFragment.CancelOnclickListener()
		{
			@Override
			public void onClick(View v, DialogFragment dialog)
			{
				dialog.dismiss();
			}
		});
		tipDialogFragment.show(getSupportFragmentManager(), "BandCardDialogFragment");

	}

	/**
	 * The int parameters shadow the fields of the same name. Passing -1 resets the activity's
	 * countdown field to totalTime, while the dialog still receives the value as passed.
	 */
	public void showSmsDialog(final FragmentActivity activity, int intervalTime, int totalTime ) {
		if(intervalTime == -1){
			this.intervalTime = totalTime;
		}
		inputDialogFragment= new InputDialogFragment();
		inputDialogFragment.setTitle("请输入支付验证码");
		inputDialogFragment.setConfirmText("确认支付");
		inputDialogFragment.setPayFor("付款给 示例能源");
		inputDialogFragment.setMoney("￥" + payMoney + ".00");
		inputDialogFragment.setTime(intervalTime);
		inputDialogFragment.setTotalTime(totalTime);
		inputDialogFragment.setConfirmOnclickListener(new InputDialogFragment.ConfirmOnclickListener()
		{
			@Override
			public void onClick(View v, DialogFragment dialog, String content)
			{
				// Codes shorter than six characters are rejected with a toast and the dialog stays
				// open. Six or more are submitted and the dialog is dismissed.
				if(content.length() <6){
					Toast.makeText(IcChargeActivity.this,"请输入6位数验证码",Toast.LENGTH_SHORT).show();
				}else {
					requestSendSms(content);
					dialog.dismiss();
				}

			}
		});
		inputDialogFragment.setCancelOnclickListener(new InputDialogFragment.CancelOnclickListener()
		{
			@Override
			public void onClick(View v, DialogFragment dialog)
			{
			}
		});
		inputDialogFragment.show(activity.getSupportFragmentManager(), "InputDialogFragment");

	}

	/**
	 * Disables the button and shows whole seconds left, so 60000 ms reads "60s". A later call only
	 * re-posts the existing runnable, which keeps updating the button from the first call.
	 */
	private void setTimer(final Button view){
		Utils.runInMainThread(new Runnable() {
			@Override
			public void run() {
				view.setClickable(false);
				view.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_more_night);
				view.setText("请等待(" + intervalTime / 1000 +"s)");
			}
		});
		// removeTimer is called before this in every caller, so re-posting here does not stack two
		// tick chains.
		if(runnable != null){
			handler.postDelayed(runnable, 1000);
		}else {
			runnable = new Runnable() {

				@Override
				public void run() {
					// handler自带方法实现定时器
					intervalTime = intervalTime - 1000;
					// Starting from 60000, ticks show 59s down to 1s. The 60th tick reaches 0,
					// re-enables the button and stores -1, so pay() will request a new code.
					if(intervalTime > 1) {
						handler.postDelayed(this, 1000);
						view.setText("请等待(" + intervalTime /1000 + "s)");
					}else {
						Utils.runInMainThread(new Runnable() {
							@Override
							public void run() {
								view.setText("立即支付");
								view.setClickable(true);
								view.setBackgroundResource(com.solretra.app.R.drawable.btn_bg);
							}
						});
						intervalTime = -1;
					}
				}
			};
			handler.postDelayed(runnable, 1000);
		}

	}


	/**
	 * Only drops pending ticks; intervalTime keeps its current value, so a later setTimer
	 * continues from it unless a caller resets it.
	 */
	public void removeTimer(){
		if(runnable != null){
			handler.removeCallbacks(runnable);
		}
	}

	@Override
	public void getSmsAgain(Action action) {
		// Resetting to totalTime first makes setTimer restart a full countdown when the reply
		// comes back.
		intervalTime = totalTime;
		requestPaySmsAgain(action);
	}

	/**
	 * Same request as requestPaySms, but for a dialog that is already open: on "01" it restarts
	 * the countdown and tells the dialog through action, instead of opening a new one.
	 */
	private void requestPaySmsAgain(final Action action) {
		MyHttpResponseHandler responseHandler = new MyHttpResponseHandler()
		{
			@Override
			public void onMySuccess(JSONObject response)
			{
				try {
					JSONObject obj = response.getJSONObject("data");
					Gson gson = GsonUtils.getInstance().getGson();
					final NewYLBindMessageData newYLBindMessageData = gson.fromJson(obj.toString(), NewYLBindMessageData.class);
					final String signState = newYLBindMessageData.getSignState();
					final String signUrl = newYLBindMessageData.getSignUrl();
					final String bankCard = newYLBindMessageData.getBankCard();
					final String orderSn = newYLBindMessageData.getOrderSn();
					switch (signState){
						case "01" :
							removeTimer();
							setTimer(confirmText);
							action.onAction(true);
							break;
						case "00" :
							showBandCardDialog(icChargeData, new Action() {
								@Override
								public void onAction(boolean isSuccess) {
									BindYLCardActivity.actionStart(IcChargeActivity.this,signUrl,orderSn,bankCard,BindYLCardActivity.BAND_AND_PAY);
								}
							});
							break;
					}

				}catch (Exception e){

				}
			}


			@Override
			public void onMyFailure(String error)
			{
				Toast.makeText(IcChargeActivity.this,error, Toast.LENGTH_SHORT).show();
			}
		};
		try {
			paySmsAgainRequest = Utils.httpPostWithProgress(
					"/https:/api/shihuaNewICRecharge/paySms",
					Protocol.PaySms(orderSn), "准备支付",
					responseHandler, responseHandler);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
