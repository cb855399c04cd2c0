/*
 * Starts an Alipay payment through the SDK's PayTask on a background thread, then passes the
 * returned map to mHandler, which parses it with PayResult and treats only a resultStatus of
 * "9000" as success. Each instance wraps one PayTask bound to the Activity given to getPay, plus
 * whichever callbacks the pay overloads have stored. On each result the handler invokes the stored
 * ResultAction with no outcome and the stored Result with the success flag, and on a non-success
 * status it shows a toast that includes the status. mHandler is created with the no-argument
 * Handler constructor during field initialisation, so it binds to the Looper of the thread that
 * calls getPay, and results are delivered on that thread.
 */
package com.synovel.shop.engine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alipay.sdk.app.EnvUtils;
import com.alipay.sdk.app.PayTask;
import com.solretra.util.L;

import java.util.Map;

/**
 * 支付宝支付
 *
 */
public class AliPay {

	// 商户PID
	public static final String PID = "";
	//商户 ID
	public static final String APPID = "";
	// 商户收款账号
	public static final String TARGET_ID = "";

	// 商户私钥
	public static final String RSA_PRIVATE = "";
	//RSA2商户私钥
	public static final String RSA2_PRIVATE = "";

	/**
	 * Message.what tag for an SDK pay result; the handler ignores messages with any other value.
	 */
	private static final int SDK_PAY_FLAG = 1;

	/**
	 * Request code handed to requestPermissions, so the permission reply can be matched to this
	 * request.
	 */
	private static final int PERMISSIONS_REQUEST_CODE = 1002;

	/**
	 * Receives true only for resultStatus "9000" and false for any other status, including null.
	 */
	public interface Result {
		void onAction(boolean isSuccess);
	}

	/**
	 * Called on every result, success or failure, without saying which one it was.
	 */
	public interface ResultAction {
		void onAction();
	}

	/**
	 * Set once in the constructor. action and mResult below are set by the pay overloads and never
	 * cleared, so after both overloads are used on one instance, both callbacks fire on later
	 * results.
	 */
	PayTask alipay = null;
	Activity activity = null;
	ResultAction action = null;
	Result mResult = null;

	private AliPay(Activity activity) {
		alipay = new PayTask(activity);
		this.activity = activity;
	}

	/**
	 * Each call builds a new instance, so callbacks stored on an earlier instance do not carry
	 * over.
	 */
	public static AliPay getPay(Activity activity) {
		return new AliPay(activity);
	}

	/**
	 * Switches the SDK to its sandbox environment and pays with a fixed, preformatted order
	 * string; the result takes the same handler path as pay.
	 */
	public void payTest() {
		EnvUtils.setEnv(EnvUtils.EnvEnum.SANDBOX); // SandBox沙箱环境
		String payInfo = "alipay_sdk=alipay-sdk-php-20180705&app_id=YOUR_APP_ID&biz_content=%7B%22timeout_express%22%3A%2260m%22%2C%22total_amount%22%3A%2210.00%22%2C%22seller_id%22%3A%22YOUR_SELLER_ID%22%2C%22body%22%3A%22%5Cu624b%5Cu673a%5Cu52a0%5Cu6cb9%22%2C%22subject%22%3A%22%5Cu624b%5Cu673a%5Cu52a0%5Cu6cb9%22%2C%22out_trade_no%22%3A%225896155048893583648%22%2C%22product_code%22%3A%22QUICK_MSECURITY_PAY%22%7D&charset=UTF-8&format=json&method=alipay.trade.app.pay&notify_url=http%3A%2F%2Fpay.example%2Fapi%2FshihuaAliPay%2Fnotify&sign_type=RSA2&timestamp=2019-02-18+19%3A22%3A15&version=1.0&sign=YOUR_SIGN";
		// 调用pay接口，获取支付结果
		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				// payV2 blocks until the Alipay flow returns, which is why it runs on its own
				// thread and never on the handler's thread.
				Map<String, String> result = alipay.payV2(payInfo, true);
				L.i("msp", result.toString());

				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				// Hands the map to mHandler so the callbacks and the toast run on the handler's
				// thread, not on this worker.
				mHandler.sendMessage(msg);
			}
		};

		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	/**
	 * Stores action, then runs the same worker as the other overload; action is called for success
	 * and for failure alike.
	 */
	public void pay(final String orderInfo, ResultAction action) {
		this.action = action;
		// 调用pay接口，获取支付结果
		Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				Map<String, String> result = alipay.payV2(orderInfo, true);
				L.i("msp", result.toString());

				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};

		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}


	/**
	 * Stores mResult, which later receives true only for status "9000".
	 */
	public void pay(final String orderInfo, Result mResult) {
		this.mResult = mResult;
		// 调用pay接口，获取支付结果
		Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				Map<String, String> result = alipay.payV2(orderInfo, true);
				L.i("msp", result.toString());

				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};

		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@SuppressWarnings("unused")
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				@SuppressWarnings("unchecked")
				PayResult payResult = new PayResult((Map<String, String>) msg.obj);
				String resultInfo = payResult.getResult();
				// TextUtils.equals compares by value and accepts null, so a missing status counts
				// as failure. Example: "9000" calls action, then mResult(true); "4000" calls
				// action, then mResult(false), then shows the toast "支付失败：4000".
				String resultStatus = payResult.getResultStatus();
				// 判断resultStatus 为9000则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					// 支付成功
					if (action != null) {
						action.onAction();
					}

					if (mResult != null) {
						mResult.onAction(true);
					}

				} else {
					if (action != null) {
						// action fires here too, so it marks the end of the flow rather than
						// success.
						action.onAction();
					}

					if (mResult != null) {
						mResult.onAction(false);
					}

					// 支付失败
					Toast.makeText(activity, "支付失败：" + resultStatus, Toast.LENGTH_SHORT).show();
				}
				break;
			}
			default:
				break;
			}
		};
	};

	/**
	 * Copies only the resultStatus, result and memo entries out of the SDK map and ignores any
	 * other keys; a field stays null when its key is absent or the map is null.
	 */
	public class PayResult {
		private String resultStatus;
		private String result;
		private String memo;

		public PayResult(Map<String, String> rawResult) {
			if (rawResult == null) {
				return;
			}

			// A Map holds each key at most once, so each field is assigned at most once.
			for (String key : rawResult.keySet()) {
				if (TextUtils.equals(key, "resultStatus")) {
					resultStatus = rawResult.get(key);
				} else if (TextUtils.equals(key, "result")) {
					result = rawResult.get(key);
				} else if (TextUtils.equals(key, "memo")) {
					memo = rawResult.get(key);
				}
			}
		}

		@Override
		public String toString() {
			// Example: a map holding only resultStatus 9000 prints
			// resultStatus={9000};memo={null};result={null}.
			return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
		}

		/**
		 * @return the resultStatus
		 */
		public String getResultStatus() {
			return resultStatus;
		}

		/**
		 * @return the memo
		 */
		public String getMemo() {
			return memo;
		}

		/**
		 * @return the result
		 */
		public String getResult() {
			return result;
		}
	}

	/**
	 * 请求支付宝 SDK 所需的权限
	 */
	private void requestPermission() {
		// If either permission is missing, both are requested together; if both are already
		// granted, only a toast is shown. The reply arrives in the Activity's
		// onRequestPermissionsResult, tagged with PERMISSIONS_REQUEST_CODE.
		if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE)
				|| PackageManager.PERMISSION_GRANTED != ContextCompat
						.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

			ActivityCompat.requestPermissions(activity, new String[] { Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE },
					PERMISSIONS_REQUEST_CODE);
		} else {
			Toast.makeText(activity, "支付宝 SDK 已有所需的权限", Toast.LENGTH_SHORT).show();
		}
	}

}
