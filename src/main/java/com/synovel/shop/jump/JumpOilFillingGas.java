/*
 * Handles a tap on the fuel-payment entry. It first records an analytics event, then sends
 * logged-out users to login. For logged-in users it asks the server for unfinished fuel orders. If
 * there is one, a tip dialog lets the user resume the first unfinished order on the payment screen
 * that matches its pay-way code, or skip to a fresh list of pay ways. With no unfinished order,
 * the pay-way list is fetched at once. Both requests are asynchronous, so everything after them
 * runs in their success callbacks against the activity passed in.
 */
package com.synovel.shop.jump;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.entity.PayWayData;
import com.synovel.shop.data.entity.UnDoneMessage;
import com.synovel.shop.dialog.TipDialogFragment;
import com.synovel.shop.interface_.Action;
import com.synovel.shop.ui.activity.my.LoginActivity;
import com.synovel.shop.ui.activity.oilpay.AliOilPayOrderActivity;
import com.synovel.shop.ui.activity.oilpay.BestOilPayOrderActivity;
import com.synovel.shop.ui.activity.oilpay.OilPayTypeSelActivity;
import com.synovel.shop.ui.activity.oilpay.WXOilPayOrderActivity;
import com.synovel.shop.ui.activity.oilpay.YlOilPayOrderActivity;
import com.umeng.analytics.MobclickAgent;
import com.solretra.util.GsonUtils;
import com.solretra.util.SettingsManager;
import com.solretra.util.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Instances hold no fields and can only be made through getRequest, so each call works on a fresh,
 * stateless object.
 */
public class JumpOilFillingGas {
	private JumpOilFillingGas() {

	}

	public static JumpOilFillingGas getRequest() {
		return new JumpOilFillingGas();
	}

	public void request(final FragmentActivity activity) {
		fuelGasClickStat();
		// The click event is sent before the login check, so taps from logged-out users are
		// counted too.
		if (SettingsManager.getInstance().isLoggedIn()) {
			requestFillingGasUnDoneOrder(activity);
		} else {
			Utils.startActivity(activity, LoginActivity.class);
		}
	}

	private void requestFillingGasUnDoneOrder(final FragmentActivity activity) {
		MyHttpResponseHandler handler = new MyHttpResponseHandler() {
			@Override
			public void onMySuccess(JSONObject response) {
				try {
					// The response is copied and its "data" object is mapped with Gson onto an
					// UnDoneMessage, which carries a count and the list of unfinished orders.
					JSONObject jo = new JSONObject(response.toString());
					JSONObject data = jo.getJSONObject("data");
					final UnDoneMessage message = GsonUtils.getInstance().getGson().fromJson(data.toString(), UnDoneMessage.class);
					// Only the first entry of the unfinished list is used for resuming, even when
					// the count is above one.
					if (message.getCount() > 0) { //有未付款的订单
						showUnpaidOilDialog(activity, new Action() {
							@Override
							public void onAction(boolean isResult) {
                                // Codes 1, 2, 4 and 5 each open their own payment-order screen
                                // with the first unfinished order's serial; any other code, for
                                // example 3, only shows an "Error" toast and opens nothing.
                                switch (message.getUndoneList().get(0).getPayWay()) {
                                    case 1:
                                        YlOilPayOrderActivity.actionStart(activity, message.getUndoneList().get(0).getOrderSn());
                                        break;
                                    case 2://微信
                                        WXOilPayOrderActivity.actionStart(activity, message.getUndoneList().get(0).getOrderSn());
                                        break;
                                    case 4://翼支付
                                        BestOilPayOrderActivity.actionStart(activity, message.getUndoneList().get(0).getOrderSn());
                                        break;
                                    case 5://支付宝
                                        AliOilPayOrderActivity.actionStart(activity, message.getUndoneList().get(0).getOrderSn());
                                        break;
                                    default:
                                    	Toast.makeText(activity, "Error", Toast.LENGTH_SHORT).show();
                                }
							}
						}, new Action() {
							// Choosing to skip follows the same path as having no unfinished
							// order: the pay-way list is requested and a new order starts.
							@Override
							public void onAction(boolean isResult) {
								requestOilPayWay(activity);
							}
						});
					} else {
						requestOilPayWay(activity);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onMyFailure(String error) {
				Toast.makeText(activity, "网络连接可能不通畅", Toast.LENGTH_SHORT).show();
			}
		};

		// The same handler object serves as both arguments of the progress-showing post.
		Utils.httpPostWithProgress("/https:/api/shihuaPay/undoneOrder", Protocol.basicEntity(), handler, handler);
	}

	private void fuelGasClickStat(){
		MobclickAgent.onEvent(Utils.appContext, "fuelGasClick");
	}

	private void requestOilPayWay(final FragmentActivity activity) {
		// The walletPay=1 query parameter is part of the fixed request path; the response's "data"
		// array is the list of pay ways.
		Utils.httpGet("/https:/api/ShihuaPayCommon/PayWay?walletPay=1", new MyHttpResponseHandler() {
			@Override
			public void onMySuccess(JSONObject response) {
				try {
					JSONObject jo = new JSONObject(response.toString());
					JSONArray data = jo.getJSONArray("data");
					Gson gson = GsonUtils.getInstance().getGson();
					// An anonymous TypeToken subclass keeps the generic element type PayWayData,
					// which Gson needs to build ArrayList<PayWayData> instead of a list of plain
					// maps.
					Type listType = new TypeToken<ArrayList<PayWayData>>() {
					}.getType();
					ArrayList<PayWayData> results = gson.fromJson(data.toString(), listType);
					OilPayTypeSelActivity.actionStart(activity, results);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onMyFailure(String error) {
				Toast.makeText(activity, "网络连接可能不通畅", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Builds and shows a two-button tip asking whether to continue the unpaid order. The confirm
	 * button runs confirm and the skip button runs cancel, each with true, and then dismisses the
	 * dialog, so the next screen is started while the dialog is still up.
	 */
	public void showUnpaidOilDialog(final FragmentActivity activity, final Action confirm, final Action cancel) {
		TipDialogFragment tipDialogFragment = new TipDialogFragment();
		tipDialogFragment.setTitle("温馨提示");
		tipDialogFragment.setContent("您有一笔未完成支付的订单，是否继续完成未支付的订单？");
		tipDialogFragment.setConfirmText("进入");
		tipDialogFragment.setCancelText("跳过");
		tipDialogFragment.setConfirmOnclickListener(new TipDialogFragment.ConfirmOnclickListener() {
			@Override
			public void onClick(View v, DialogFragment dialogFragment) {
				confirm.onAction(true);
				dialogFragment.dismiss();
			}
		});
		tipDialogFragment.setCancelOnclickListener(new TipDialogFragment.CancelOnclickListener() {
			@Override
			public void onClick(View v, DialogFragment dialogFragment) {
				cancel.onAction(true);
				dialogFragment.dismiss();
			}
		});
		tipDialogFragment.show(activity.getSupportFragmentManager(), "TipDialogFragment");
	}
}
