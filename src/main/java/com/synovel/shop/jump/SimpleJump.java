/*
 * Static navigation and payment helpers. The web-jump methods open a page with a title bar when
 * the user is logged in. Otherwise they start LoginActivity with a redirect built from the same
 * URL, so login leads on to that page. The pay methods post an order serial to a pay endpoint and
 * hand the returned payInfo string to the BestPay or AliPay engine. On failure they show the
 * server's error text.
 */
package com.synovel.shop.jump;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.engine.AliPay;
import com.synovel.shop.engine.BestPay;
import com.synovel.shop.engine.LoginRedirectFactory;
import com.synovel.shop.ui.activity.my.LoginActivity;
import com.synovel.shop.ui.web.WebViewActivity;
import com.solretra.util.SettingsManager;
import com.solretra.util.Utils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class SimpleJump {
	public static void jumpInspection(final Context context) {
		if (!SettingsManager.getInstance().isLoggedIn()) {
			Intent intent = new Intent(context, LoginActivity.class);
			// The redirect wraps the same URL that the logged-in branch opens, so both paths end
			// on the same page.
			intent.putExtra("REDIRECT", LoginRedirectFactory.getInstance().createWebViewRedirect(Protocol.NEW_INSPECT_INTO));
			Utils.startActivity(context, intent);
		} else {
			WebViewActivity.show_haveBar(context, Protocol.NEW_INSPECT_INTO, true);
		}
	}

	/**
	 * Same login check as jumpInspection, with a fixed page path that appears in both branches.
	 */
	public static void jumpZhuanQu(final Context context) {
		if (!SettingsManager.getInstance().isLoggedIn()) {
			Intent intent = new Intent(context, LoginActivity.class);
			intent.putExtra("REDIRECT", LoginRedirectFactory.getInstance().createWebViewRedirect("/https:/app/life-on-wheel/index.html#/"));
			Utils.startActivity(context, intent);
		} else {
			WebViewActivity.show_haveBar(context, "/https:/app/life-on-wheel/index.html#/", true);
		}
	}

	/**
	 * Variant that takes the target URL from the caller and uses it for both the redirect and the
	 * direct open.
	 */
	public static void jumpZhuanQu(final Context context, String url) {
		if (!SettingsManager.getInstance().isLoggedIn()) {
			Intent intent = new Intent(context, LoginActivity.class);
			intent.putExtra("REDIRECT", LoginRedirectFactory.getInstance().createWebViewRedirect(url));
			Utils.startActivity(context, intent);
		} else {
			WebViewActivity.show_haveBar(context, url, true);
		}
	}

	public static void jumpBestPay(final Activity activity, String orderSn) {
		MyHttpResponseHandler handler = new MyHttpResponseHandler() {
			@Override
			protected void onMySuccess(JSONObject result) {
				try {
					// The payInfo string is passed unchanged to BestPay.pay; a missing "data" or
					// "payInfo" is only printed.
					JSONObject jo = result.getJSONObject("data");
					String paramsJson = jo.getString("payInfo");
					BestPay.pay(activity, paramsJson);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			protected void onMyFailure(JSONObject error) {
				try {
					String errorMessage = error.getString("error");
					Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
				} catch (Exception e) {
					Toast.makeText(activity, "error", Toast.LENGTH_SHORT).show();
				}
			}
		};
		// An exception from building or sending the request is only printed, so the user gets no
		// toast in that case.
		try {
			Utils.httpPostWithProgress("/https:/api/shihuaBestPay/pay", Protocol.BestPay_Pay(orderSn), handler, handler);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Unlike jumpBestPay, this takes a ResultAction and forwards it to the AliPay engine together
	 * with payInfo, so the caller can receive the payment result.
	 */
	public static void jumpAliPay(final Activity activity, String orderSn, final AliPay.ResultAction action) {
		MyHttpResponseHandler handler = new MyHttpResponseHandler() {
			@Override
			protected void onMySuccess(JSONObject result) {
				try {
					JSONObject jo = result.getJSONObject("data");
					String paramsJson = jo.getString("payInfo");
					AliPay.getPay(activity).pay(paramsJson, action);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			protected void onMyFailure(JSONObject error) {
				try {
					String errorMessage = error.getString("error");
					Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
				} catch (Exception e) {
					Toast.makeText(activity, "error", Toast.LENGTH_SHORT).show();
				}
			}
		};
		try {
			Utils.httpPostWithProgress("/https:/api/shihuaAliPay/pay", Protocol.AliPay_Pay(orderSn), handler, handler);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
