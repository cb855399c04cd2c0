/*
 * Starts the fuel-payment flow by recording an analytics click, then either opening the login
 * screen or, for a logged-in user, asking the server for unfinished orders. If the server reports
 * at least one unfinished order, a two-button tip dialog lets the user resume the first one in
 * YlPayResultActivity or skip ahead. With no unfinished order, the flow goes straight to fetching
 * payment methods, whose parsed list opens OilPayTypeSelActivity. Each request is asynchronous, so
 * the next step starts only from the previous step's success callback. Network failures show a
 * short toast, and parse errors are printed and otherwise dropped.
 */
package com.synovel.shop.ui.jump;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.entity.PayWayData;
import com.synovel.shop.data.entity.UnDoneMessage;
import com.synovel.shop.data.entity.Undone;
import com.synovel.shop.interface_.Action;
import com.synovel.shop.ui.activity.oilpay.OilPayTypeSelActivity;
import com.synovel.shop.ui.activity.oilpay.YlPayResultActivity;
import com.synovel.shop.ui.dialog.TipDialogFragment;
import com.synovel.shop.ui.my.LoginActivity;
import com.umeng.analytics.MobclickAgent;
import com.solretra.util.GsonUtils;
import com.solretra.util.SettingsManager;
import com.solretra.util.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class JumpOilFillingGas {
	/**
	 * Instances come only from getRequest; they hold no state, so a fresh one per call is enough.
	 */
	private JumpOilFillingGas(){}
	
	public static JumpOilFillingGas getRequest(){
		return new JumpOilFillingGas();
	}
	/**
	 * The click is counted before the login check, so it is recorded for logged-out users too.
	 */
	public void request(final FragmentActivity activity){
		fuelGasClickStat();
		if(SettingsManager.getInstance().isLoggedIn()){
			requestFillingGasUnDoneOrder(activity);
		}else{
			Utils.startActivity(activity, LoginActivity.class);
		}
	}
	
	private void requestFillingGasUnDoneOrder(final FragmentActivity activity){
		MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
			@Override
			public void onMySuccess(JSONObject json) {
				try {
					// The response is re-parsed from its string form, and its "data" object is
					// mapped to UnDoneMessage through the shared Gson instance.
					JSONObject response = new JSONObject(json.toString());
					JSONObject mDataObj = response.getJSONObject("data");
					final UnDoneMessage message = GsonUtils.getInstance().getGson().fromJson(mDataObj.toString(), UnDoneMessage.class);
					// The undone list is indexed only when the count is positive. For example, a
					// count of 2 shows the dialog, and confirming opens the result screen with the
					// order number of the element at index 0.
					if(message.getCount()>0){
						showUnpaidOilDialog(activity, new Action() {
							
							@Override
							public void onAction(boolean isSuccess) {
								YlPayResultActivity.actionStart(activity, ((Undone) message.getUndoneList().get(0)).getOrderSn());
							}
						},new Action() {
							
							@Override
							public void onAction(boolean isSuccess) {
								requestOilPayWay(activity);
							}
						});
					}else{//可以正常增查加油类型
						requestOilPayWay(activity);
					}
				} catch (Exception e) {
					// Any exception here, such as a missing "data" key or an empty list despite a
					// positive count, ends the flow with only a stack trace.
					e.printStackTrace();
				}
				
			}

			@Override
			public void onMyFailure(String reason) {
				Toast.makeText(activity, "网络连接可能不通畅", Toast.LENGTH_SHORT).show();
			}
		};
		// The order query is posted with a progress indicator, and the same handler object fills
		// both handler parameters.
		Utils.httpPostWithProgress("/https:/api/shihuaPay/undoneOrder", Protocol.basicEntity(), myHttpResponseHandler, myHttpResponseHandler);
	}
	private void fuelGasClickStat(){
		MobclickAgent.onEvent(Utils.appContext, "fuelGasClick");
	}
	private void requestOilPayWay(final FragmentActivity activity){
		MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
			@Override
			public void onMySuccess(JSONObject json) {
				try {
					JSONObject response = new JSONObject(json.toString());
					JSONArray mDataObj = response.getJSONArray("data");
					Gson gson = GsonUtils.getInstance().getGson();
					// The anonymous TypeToken subclass keeps the ArrayList<PayWayData> element
					// type at runtime, so Gson builds PayWayData items rather than generic maps.
					Type listType = new TypeToken<ArrayList<PayWayData>>(){}.getType();
					ArrayList<PayWayData> payWayList = gson.fromJson(mDataObj.toString(), listType);
					// The list is passed on without a size check, so an empty "data" array still
					// opens the selection screen.
					OilPayTypeSelActivity.actionStart(activity, payWayList);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}

			@Override
			public void onMyFailure(String reason) {
				Toast.makeText(activity, "网络连接可能不通畅", Toast.LENGTH_SHORT).show();
			}
		};
		// Unlike the order query, this is a plain GET with no progress indicator and no basic
		// request entity.
		Utils.httpGet("/https:/api/ShihuaPayCommon/PayWay", myHttpResponseHandler);
	}
	
	/**
	 * Both actions receive true, so callers tell the buttons apart only by which Action runs. Each
	 * action runs before the dialog is dismissed.
	 */
	public void showUnpaidOilDialog(final FragmentActivity activity,final Action confirmResult,final Action cancelResult) {
		TipDialogFragment dialog = new TipDialogFragment();
		String content = "您有一笔未完成支付的订单，是否继续完成未支付的订单？";
		dialog.setTitle("温馨提示");
		dialog.setContent(content);
		dialog.setConfirmText("进入");
		dialog.setCancelText("跳过");
		dialog.setConfirmOnclickListener(new TipDialogFragment.ConfirmOnclickListener() {
			@Override
			public void onClick(View v, DialogFragment dialogFragment) {
				confirmResult.onAction(true);
				dialogFragment.dismiss();
			}
		});
		dialog.setCancelOnclickListener(new TipDialogFragment.CancelOnclickListener() {
			@Override
			public void onClick(View v, DialogFragment dialogFragment) {
				cancelResult.onAction(true);
				dialogFragment.dismiss();
			}
		});
		dialog.show(activity.getSupportFragmentManager(),"TipDialogFragment");
	}

}
