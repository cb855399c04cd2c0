/*
 * Lets the user recharge a card. On first resume it asks the server whether recharging is paused,
 * then shows either a spinner of the user's cards or the fixed card number from the intent.
 * Pressing next validates the amount and repeats the server check. Only a status of "0" posts the
 * recharge order, and the order's response supplies the token handed to the payment manager. The
 * payment outcome arrives in onResult, and the fields mCardNoString, mMoneyString, mOrderSnString
 * and mPaymentBean carry state between these asynchronous steps.
 */
package com.synovel.shop.ui.applyic;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.synovel.shihua.R;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.vo.IcData;
import com.synovel.shop.ui.my.MyBillActivity;
import com.solretra.activity.ActivityBase;
import com.solretra.function.pay.Payment;
import com.solretra.function.pay.PaymentBean;
import com.solretra.function.pay.PaymentManager;
import com.solretra.util.Utils;
import com.solretra.widget.IosDialog;

import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IcChargeActivity extends ActivityBase implements Payment.Listener {
	/**
	 * Inner payload of the recharge check; ChargeCheck treats status "1" as paused and "0" as
	 * allowed.
	 */
	public static class Data implements Serializable {
		public String status;
	}

	/**
	 * Envelope of the CanRecharge response, mapped field by field from JSON by fastjson.
	 */
	public static class ChargeCheckData implements Serializable {
		public String status;
		public String code;
		public String msg;
		public Data data;

		public static ChargeCheckData fromJson(String str) {
			return JSON.parseObject(str, ChargeCheckData.class);
		}
	}

	public static class IsCardRechargeableData implements Serializable {
		public String status;
		public String code;
		public String msg;
		public String data;
		public String error;

		public static IsCardRechargeableData fromJson(String str) {
			return JSON.parseObject(str, IsCardRechargeableData.class);
		}
	}

	@InjectView(R.id.optional_group) LinearLayout mOptionalGroup;
	@InjectView(R.id.not_optional_group) LinearLayout mNotOptionalGroup;
	@InjectView(R.id.card_no_tv) TextView mCardNoTv;
	@InjectView(R.id.money) EditText mMoney;

	@InjectView(R.id.card_no_spn) Spinner mCardNoSpn;

	/**
	 * Starts as the intent's "CardNo" extra and is replaced by the spinner's selection when the
	 * card list is shown. It is sent in the order body and shown in the success dialog.
	 */
	String mCardNoString;
	/**
	 * Set by MoneyCheck and reused unchanged for the order body and the success dialog.
	 */
	String mMoneyString;
	String mOrderSnString;
	boolean mCanCharge;

	ArrayAdapter<String> adapter;
	private PaymentBean mPaymentBean;

	// ///////////////////////////////////////////////////////////////////////////
	// / Activity life cycle

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_icard_charge);
		ButterKnife.inject(this);
		// Used as it stands when IsOptional is false; otherwise the spinner overwrites it.
		mCardNoString = getIntent().getStringExtra("CardNo");
	}

	@Override
	protected void onFirstResume() {
		super.onFirstResume();
		// With false, the check can only show the pause notice; it never starts an order.
		ChargeCheck(false);
		// IsOptional defaults to true, so a caller that omits it gets the card list.
		setCardNoBox(getIntent().getBooleanExtra("IsOptional", true));
	}

	// Asks the server whether recharging is currently allowed; when isCharge is set and it is, starts the recharge
	private void ChargeCheck(boolean isCharge) {
		MyHttpResponseHandler myHandler = new MyHttpResponseHandler() {

			@Override
			public void onMyJsonSuccess(String json) {

				mData = ChargeCheckData.fromJson(json);

				// A status of "1" shows a notice; confirming it closes the screen, and cancel does
				// nothing.
				if (mData != null && mData.data.status.equals("1")) {
					IosDialog.showNoTitleInfoDialog(IcChargeActivity.this, "充值提醒：23：00~02:00为系统结算时间，暂停充值。", "", "知道了", new IosDialog.DialogClickListener() {
						
						@Override
						public void confirm() {
							IcChargeActivity.this.finish();
						}
						
						@Override
						public void cancel() {
						}
					});
				} else if (mData != null && mData.data.status.equals("0") && isCharge) {
					icCharge();
				}
			}
		};
		Utils.httpPostWithProgress("/webapp/shihuaICBenefit/CanRecharge", Protocol.basicEntity(), myHandler, myHandler);
	}

	ChargeCheckData mData;

	private void setCardNoBox(boolean IsOptional) {

		if (IsOptional) {
			mOptionalGroup.setVisibility(View.VISIBLE);
			mNotOptionalGroup.setVisibility(View.GONE);
			getMyCards();
		} else {
			mOptionalGroup.setVisibility(View.GONE);
			mNotOptionalGroup.setVisibility(View.VISIBLE);
			mCardNoTv.setText(mCardNoString);
		}
	}

	private SharedPreferences getSharedPreferences() {
		return Utils.appContext.getSharedPreferences("myUserData", Context.MODE_PRIVATE);
	}

	// Index of the last successfully charged card in the list, or 0
	private int getHistoryCardNo(List<String> icCards) {
		// The empty default means no history. The loop returns the first match: history "B" with
		// list [A, B, C] gives 1, and an unknown card gives 0, the first card.
		String cardNoTemp = getSharedPreferences().getString("IcChargeHistoryCardNo", "");
		if (cardNoTemp != null && !cardNoTemp.equals("")) {
			int size = icCards.size();
			for (int i = 0; i < size; i++) {
				if (icCards.get(i).equals(cardNoTemp)) {
					return i;
				}
			}
		}

		return 0;
	}

	private void setHistoryCardNo(String cardNoTemp) {
		SharedPreferences preferences = getSharedPreferences();
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("IcChargeHistoryCardNo", cardNoTemp);
		// commit writes synchronously before returning.
		editor.commit();
	}

	public void getMyCards() {
		try {
			MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {

				@Override
				protected void onMyJsonSuccess(String json) {
					IcData data = IcData.fromJson(json);
					List<String> list = new ArrayList<String>();
					// Card numbers keep the server's order, so spinner positions match list
					// indexes.
					for (int i = 0; i < data.data.list.size(); i++) {
						list.add(data.data.list.get(i).cardNo);
					}

					adapter = new ArrayAdapter<String>(IcChargeActivity.this, R.layout.dropdown_title_icard, list);
					adapter.setDropDownViewResource(R.layout.dropdown_item_right);
					mCardNoSpn.setAdapter(adapter);
					mCardNoSpn.setSelection(getHistoryCardNo(list));
					// onItemSelected copies the chosen item into mCardNoString, so the order uses
					// the spinner's card rather than the intent's.
					mCardNoSpn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
							mCardNoString = adapter.getItem(position);
						}

						@Override
						public void onNothingSelected(AdapterView<?> parent) {
						}
					});
				}
			};
			Utils.httpPostWithProgress("/https:/api/shihuaCard/myIC", Protocol.myIcCardBody(), myHttpResponseHandler, myHttpResponseHandler);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@OnClick(R.id.next)
	public void icChargeOnClick() {
		// The amount is validated before any network call.
		if (MoneyCheck()) {
			ChargeCheck(true);
		}
	}

	private boolean MoneyCheck() {
		boolean result = false;
		// For example, "500" passes, "2500" gets the over-limit toast, and "", "abc" or "-5" all
		// end at 0 and get the empty-amount toast.
		mMoneyString = Utils.getActualText(mMoney);
		int money;
		try {
			// Non-numeric text or a value outside int range throws NumberFormatException, which is
			// mapped to 0.
			money = Integer.valueOf(mMoneyString);
		} catch (NumberFormatException e) {
			money = 0;
		}
		if (!TextUtils.isEmpty(mMoneyString) && money > 0) {
			if (money > 2000) {
				Toast.makeText(Utils.appContext, "单笔充值不能超过2000元", Toast.LENGTH_LONG).show();
			} else {
				result = true;
			}
		} else {
			Toast.makeText(Utils.appContext, "充值金额不能为空", Toast.LENGTH_LONG).show();
		}
		return result;
	}

	private void icCharge() {

		try {
			MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
				@Override
				protected void onMySuccess(JSONObject response) {
					super.onMySuccess(response);
					try {
						// orderSn is kept for the success dialog. The bean stores paymentTn,
						// orderSn and unionPayMode, plus an empty fourth argument.
						mOrderSnString = response.getJSONObject("data").optString("orderSn");
						mPaymentBean = new PaymentBean(response.getJSONObject("data").optString("paymentTn"),
								response.getJSONObject("data").optString("orderSn"), response.getJSONObject("data").optString("unionPayMode"), "");
						Payment.Args args = new Payment.Args(IcChargeActivity.this, mPaymentBean.paymentTn, mPaymentBean.unionPayMode);
						// This activity is the listener, so the outcome comes back through
						// onResult.
						PaymentManager.getInstance().pay(args, IcChargeActivity.this);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			};
			// The card number and amount fixed by the earlier steps go into the order body.
			Utils.httpPostWithProgress("/webapp/shihuaICBenefit/ICRecharge", Protocol.icRechargeBody(mCardNoString, "1", mMoneyString, ""),
					myHttpResponseHandler, myHttpResponseHandler);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int resquestCode, int resultCode, Intent data) {
	}

	protected String getCardNo4(String cardNo) {
		// Needs at least four characters: "1234567890" gives "7890".
		return cardNo.substring(cardNo.length() - 4, cardNo.length());
	}

	protected String getTime() {
		Date nowTime = new Date();
		// Uses the default locale and time zone and the current moment, not the payment's time.
		SimpleDateFormat matter = new SimpleDateFormat("yyyy年MM月dd日HH时mm分");
		return matter.format(nowTime);
	}

	// ///////////////////////////////////////////////////////////////////////////
	// / Listener
	@Override
	public void onResult(Payment.Result paymentResult) {
		// The order number comes from the bean built in icCharge, so onResult relies on an order
		// having been posted.
		ShihuaUtil.getOrderStatus(mPaymentBean.orderSn, ShihuaUtil.getPaymentStatus(paymentResult));
		// The status refresh is posted to the main handler 500 ms later, and its handler adds no
		// callbacks of its own.
		Utils.mainHandler.postDelayed(new Runnable() {
			public void run() {
				try {
					MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {};
					Utils.httpPost("/https:/webapp/shihuaICBenefit/refreshOrderStatus",
							Protocol.refreshOrderStatusBody(mPaymentBean.orderSn), myHttpResponseHandler);
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}, 500);

		// Only success records the card for next time and shows a dialog; failure and cancellation
		// show nothing.
		if (paymentResult == Payment.Result.Succeed) {
			setHistoryCardNo(mCardNoString);
			IosDialog.showNoTitleInfoDialog(
					this,
					"充值提醒：" + "您尾号为" + getCardNo4(mCardNoString) + "的加油卡于" + getTime() + "完成充值，金额为" + mMoneyString + "元，" + "1-10分" + "钟左右会到账，订单号：" + mOrderSnString,
					"", "好的", new IosDialog.DialogClickListener() {

						@Override
						public void confirm() {
							// Confirming opens the bill screen through the login check.
							ShihuaUtil.startNeedOpenCheckActivityOrWebViewWithLoginCheck(Utils.appContext, MyBillActivity.class.getName());
						}

						@Override
						public void cancel() {

						}
					});

		} else if (paymentResult == Payment.Result.Failed) {
		} else if (paymentResult == Payment.Result.Canceled) {
		}
	}
}
