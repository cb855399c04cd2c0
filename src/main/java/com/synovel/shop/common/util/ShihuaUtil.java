/*
 * Gathers static helpers for the app's screens. A login gate sends users to LoginActivity with a
 * redirect built from an Activity class name or a web address, and a navigation step later
 * resolves such targets. Fuel-card application status codes are mapped to titles and descriptions.
 * Payment results and message reads are reported over HTTP, user strings and the last location go
 * into two SharedPreferences files, and numbers, distances, cache sizes and station list items are
 * formatted. The location preferences are opened in a static initializer from Utils.appContext, so
 * that context has to be set before this class is first used.
 */
package com.synovel.shop.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.synovel.shihua.R;
import com.synovel.shop.common.widget.IosAlikeDialog;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.StationManager;
import com.synovel.shop.engine.LocationHelper;
import com.synovel.shop.engine.LoginRedirectFactory;
import com.synovel.shop.interface_.ModelResult;
import com.synovel.shop.ui.activity.applyic.ApplyCardActivityKyu;
import com.synovel.shop.ui.activity.applyic.IcProgressActivityKyu;
import com.synovel.shop.ui.activity.my.LoginActivity;
import com.synovel.shop.ui.activity.my.MyIcardActivity;
import com.synovel.shop.ui.mvp_model.MyModelImpl;
import com.synovel.shop.ui.mvp_presenter.MyPresenter;
import com.synovel.shop.ui.activity.station.StationActivity;
import com.synovel.shop.ui.mvp_model.FromWebToPageModelImpl;
import com.synovel.shop.ui.mvp_presenter.FromWebToPagePresenter;
import com.synovel.shop.ui.web.ShopWebActivity;
import com.solretra.activity.MonitoredActivity;
import com.solretra.function.pay.PayResult;
import com.solretra.function.pay.Payment;
import com.solretra.util.SettingsManager;
import com.solretra.util.Utils;

import org.json.JSONObject;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 石化工具类: 登录检查后的跳转, 用户偏好与定位缓存, 油站条目展示, 办卡进度等.
 */
public class ShihuaUtil {

	/**
	 * 定位结果 ("lat", "lng", "address"), 由 saveDataOnReceiveLocation 写入.
	 */
	public static SharedPreferences sLocationSharedPref = Utils.appContext.getSharedPreferences("location", Context.MODE_PRIVATE);

	/**
	 * The SharedPreferences file that saveStringToUserPreference writes and
	 * getStringFromUserPreference reads.
	 */
	private static final String USER_PREFERENCE = "myUserData";

	public static boolean isPrefDoNotHaveCoors = false;

	public static String sCardNumber;

	public static int myBillActivityOpenedByEventCount = 0;

	/**
	 * 加油卡充值账单状态, 下标即 orderState.
	 */
	public static final String[] BILL_STATUS = {"未知", "支付中", "支付失败", "支付成功", "充值成功", "充值中", "充值失败", "充值失败且退款成功"};

	/**
	 * WAY_MAIL and TYPE_PERSONAL both use id "1", so an id identifies a constant only together
	 * with its kind.
	 */
	public enum IcConstant {
		WAY_MAIL("1", "邮寄"),
		WAY_SELF("2", "自取"),
		TYPE_PERSONAL("1", "个人");

		public final String id;
		public final String name;

		IcConstant(String id, String name) {
			this.id = id;
			this.name = name;
		}
	}

	/**
	 * 消息状态：0 未读，1 已读
	 */
	public enum MsgConstant {
		UNREAD("0"),
		READ("1");

		public final String id;

		MsgConstant(String id) {
			this.id = id;
		}
	}

	public enum UserInfoConstant {
		SHOP_ACCESS_TOKEN("shop_access_token"),
		ROAD_RESCUE("road_rescue"),
		HEAD_IMG("head_img"),
		AD_TIME("ad_time"),
		PHONE("phone"),
		NICK_NAME("nick_name");

		public final String name;

		UserInfoConstant(String name) {
			this.name = name;
		}
	}

	public enum PaymentContext {
		GAS_FILLING("gas_filling"),
		SEN_MEI_SHOP("sen_mei_shop");

		public final String desc;

		PaymentContext(String desc) {
			this.desc = desc;
		}
	}

	/**
	 * 办卡进度. applyStatus: "0" 已提交, "1" 审核未通过, "2" 审核通过, "3" 可到网点领卡, "4" 办卡完成.
	 */
	public enum IcProgress {
		/**
		 * Also the fallback for any status that matches nothing, null included.
		 */
		APPLY_STATUS_NONE("-1", "暂无办卡记录", "您还没有提交办卡申请"),
		APPLY_STATUS_SUBMIT("0", "申请已提交", "您的申请已提交, 请耐心等待审核"),
		APPLY_STATUS_REJECT("1", "审核未通过", "您的申请未通过审核"),
		APPLY_STATUS_PASS("2", "审核通过", "您的申请已通过审核, 正在制卡"),
		APPLY_SELF_STATUS_READY("3", "制卡完成", "加油卡已制作完成, 请到网点领取"),
		APPLY_SELF_STATUS_COMPLETE("4", "已领卡", "您已领取加油卡"),
		/**
		 * Shares state "4" with APPLY_SELF_STATUS_COMPLETE. getIcProgress skips it so that a
		 * lookup by state has a single answer, and getIcProgressKyu swaps it in afterwards.
		 */
		APPLY_MAIL_STATUS_COMPLETE("4", "已邮寄", "加油卡已寄出, 请注意查收");

		public final String state;
		public final String title;
		public final String desc;

		IcProgress(String state, String title, String desc) {
			this.state = state;
			this.title = title;
			this.desc = desc;
		}

		/**
		 * 自取方式的进度.
		 */
		public static IcProgress getIcProgress(String applyStatus) {
			// The first match in declaration order wins: "2" gives APPLY_STATUS_PASS, and "9"
			// falls through to APPLY_STATUS_NONE.
			for (IcProgress progress : values()) {
				if (progress != APPLY_MAIL_STATUS_COMPLETE && TextUtils.equals(progress.state, applyStatus)) {
					return progress;
				}
			}
			return APPLY_STATUS_NONE;
		}

		/**
		 * 邮寄方式的进度.
		 */
		public static IcProgress getIcProgressKyu(String applyStatus) {
			IcProgress progress = getIcProgress(applyStatus);
			// Only the completion entry depends on the delivery way: "4" becomes
			// APPLY_MAIL_STATUS_COMPLETE, and any other status is returned unchanged.
			return progress == APPLY_SELF_STATUS_COMPLETE ? APPLY_MAIL_STATUS_COMPLETE : progress;
		}
	}

	public static void setIcProgress(TextView status, TextView desc, IcProgress progress, String dateTime, String rejectReason) {
		status.setText(progress.title);
		// The reject reason is inserted only for a rejection with a non-empty reason. The date is
		// always appended after a line break.
		if (progress == IcProgress.APPLY_STATUS_REJECT && !TextUtils.isEmpty(rejectReason)) {
			desc.setText(progress.desc + ": " + rejectReason + "\n" + dateTime);
		} else {
			desc.setText(progress.desc + "\n" + dateTime);
		}
	}

	public static void setIcProgressKyu(TextView reason, IcProgress progress, String rejectReason, TextView reasonTip) {
		reason.setText(progress.title);
		// Here the reject reason replaces the description instead of being appended, and no date
		// is shown.
		if (progress == IcProgress.APPLY_STATUS_REJECT && !TextUtils.isEmpty(rejectReason)) {
			reasonTip.setText(rejectReason);
		} else {
			reasonTip.setText(progress.desc);
		}
	}

	public static void showIcProgressWarningTip(TextView status, TextView desc) {
		status.setText(IcProgress.APPLY_STATUS_NONE.title);
		desc.setText(IcProgress.APPLY_STATUS_NONE.desc);
	}

	/* 登录与跳转 */

	/**
	 * 已登录返回 true; 未登录时打开登录页并返回 false.
	 */
	public static boolean operateCheckIsLogin(Context context) {
		if (SettingsManager.getInstance().isLoggedIn()) {
			return true;
		}
		// No redirect extra is attached here, unlike in
		// startNeedOpenCheckActivityOrWebViewWithLoginCheck; the false result tells the caller
		// that login was opened.
		Utils.startActivity(context, new Intent(context, LoginActivity.class));
		return false;
	}

	private static boolean isWebTarget(String target) {
		// A prefix test. "http" also covers https, and a leading "/" or "file:" also counts as a
		// page; any other string is treated as an Activity class name.
		return target.startsWith("http") || target.startsWith("file:") || target.startsWith("/");
	}

	/**
	 * target 为 Activity 类名或网页地址. 未登录时先登录, 登录后再跳转到 target.
	 */
	public static void startNeedOpenCheckActivityOrWebViewWithLoginCheck(Context context, String target) {
		if (SettingsManager.getInstance().isLoggedIn()) {
			startNeedOpenCheckActivityOrWebView(context, target, null);
			return;
		}
		Intent intent = new Intent(context, LoginActivity.class);
		// The redirect kind follows the target: a web address becomes a shop-web redirect and any
		// other string an Activity redirect, both stored under LoginActivity.REDIRECT.
		intent.putExtra(LoginActivity.REDIRECT, isWebTarget(target)
				? LoginRedirectFactory.getInstance().createShopWebRedirect(target)
				: LoginRedirectFactory.getInstance().createActivityRedirect(target));
		Utils.startActivity(context, intent);
	}

	public static void startNeedOpenCheckActivityOrWebView(Context context, String target, Bundle extraInfo) {
		if (TextUtils.isEmpty(target)) {
			return;
		}
		// A context that is not an Activity falls back to the activity MonitoredActivity reports
		// as current. With neither, the card page name is started below like any other class name,
		// without going through the presenter.
		Activity current = context instanceof Activity ? (Activity) context : MonitoredActivity.getCurrent();
		if (MyIcardActivity.class.getName().equals(target) && current != null) {
			openMyIcardActivity(current);
			return;
		}
		if (isWebTarget(target)) {
			ShopWebActivity.show(context, target, null);
			return;
		}
		try {
			// The class is found by reflection. An unknown class name is caught and printed, so
			// nothing opens. Extras are copied only when a bundle is given.
			Intent intent = new Intent(context, Class.forName(target));
			if (extraInfo != null) {
				intent.putExtras(extraInfo);
			}
			Utils.startActivity(context, intent);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

	public static void startLoginWithRedirect(Context context, String url, Bundle extraInfo) {
		Intent intent = new Intent(context, LoginActivity.class);
		// Always a web redirect, even for a class name, and extraInfo is carried inside the
		// redirect rather than on the login intent.
		com.synovel.shop.data.entity.LoginRedirectData redirect = LoginRedirectFactory.getInstance().createShopWebRedirect(url);
		redirect.setRedirectExtra(extraInfo);
		intent.putExtra(LoginActivity.REDIRECT, redirect);
		Utils.startActivity(context, intent);
	}

	/**
	 * 绑卡完成后: 若打开绑卡页时带有 REDIRECT (如充值页), 回到该页面; 否则打开 cls.
	 */
	public static void openMyIcardOrIcChargeActivityDependently(Activity activity, Class<? extends Activity> cls) {
		// The redirect is read as a string from the intent that opened this activity, and the
		// bundle stored under Constant.REDIRECT_EXTRA_INFO goes along with it.
		String redirect = activity.getIntent().getStringExtra(LoginActivity.REDIRECT);
		if (!TextUtils.isEmpty(redirect)) {
			startNeedOpenCheckActivityOrWebView(activity, redirect, activity.getIntent().getBundleExtra(Constant.REDIRECT_EXTRA_INFO));
		} else if (cls == MyIcardActivity.class) {
			openMyIcardActivity(activity);
		} else {
			Utils.startActivity(activity, cls);
		}
	}

	/**
	 * 我的加油卡需带着卡片数据打开; 没有卡时去绑卡.
	 */
	private static void openMyIcardActivity(Activity activity) {
		// A new presenter and model are built on each call, so no state carries over between
		// calls.
		MyPresenter presenter = new MyPresenter();
		presenter.registerModel(new MyModelImpl());
		presenter.goMyIcCardActivity(activity);
	}

	/**
	 * 申请加油卡: 未登录先登录; 已登录时按服务器与本地的办卡状态打开申请页或进度页.
	 */
	public static void openApplyCardActivityDependently(final Activity activity) {
		if (!SettingsManager.getInstance().isLoggedIn()) {
			// The login redirect names the application page itself rather than this method, so the
			// state checks below are not on that path.
			startNeedOpenCheckActivityOrWebViewWithLoginCheck(activity, ApplyCardActivityKyu.class.getName());
			return;
		}
		final FromWebToPageModelImpl model = new FromWebToPageModelImpl();
		// Two asynchronous checks run in sequence: the server state first, then the local state,
		// but only when the server does not ask for a new application.
		model.getOilCardState(new ModelResult() {
			@Override
			public void resultCallBack(String result, boolean isSuc, String errMsg) {
				// A failed server check opens nothing and shows nothing.
				if (!isSuc) {
					return;
				}
				if (Integer.valueOf(result) == FromWebToPagePresenter.ApplyIcConstant.SERVER_APPLY.id) {
					Utils.startActivity(activity, ApplyCardActivityKyu.class);
					return;
				}
				model.getLocalApplyCardState(new ModelResult() {
					@Override
					public void resultCallBack(String result, boolean isSuc, String errMsg) {
						// The local state chooses between the application page and the progress
						// page.
						Utils.startActivity(activity, Integer.valueOf(result) == FromWebToPagePresenter.ApplyIcConstant.LOCAL_APPLY.id
								? ApplyCardActivityKyu.class : IcProgressActivityKyu.class);
					}
				});
			}
		});
	}

	public static void showProperActivity(String url) {
		if (!TextUtils.isEmpty(url)) {
			// Started from the application context, not from an activity.
			ShopWebActivity.show(Utils.appContext, url, null);
		}
	}

	public static void showIosAlikeDialog(Activity activity, IosAlikeDialog.IosAlikeInterface iosAlikeInterface) {
		new IosAlikeDialog(activity, iosAlikeInterface).show();
	}

	public static void showMessageBar(Activity activity, String message) {
		Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
	}

	public static void showLocationPermissionForbiddenDialogIfNeeded() {
		// Asks only when some monitored activity is in front; otherwise the call does nothing.
		Activity activity = MonitoredActivity.getCurrent();
		if (activity != null) {
			LocationHelper.getInstance().needPermission(activity, "定位权限被禁止, 将无法获取附近的油站, 是否开启定位权限?");
		}
	}

	/* 积分 */

	public static void showPointPlusToast(Context context, String score) {
		// Empty or "0" shows nothing, and "5" shows "积分+5". The toast always uses the application
		// context.
		if (TextUtils.isEmpty(score) || TextUtils.equals("0", score)) {
			return;
		}
		Toast.makeText(Utils.appContext, "积分+" + score, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 接口返回的 data.score 大于 0 时, 稍后提示获得的积分.
	 */
	public static void showPointPlusToastDelay(final Context context, JSONObject json) {
		// A missing json, data or score each give an empty score, which showPointPlusToast then
		// skips.
		JSONObject data = json == null ? null : json.optJSONObject("data");
		final String score = data == null ? "" : data.optString("score");
		// Posted on the main handler one second later; the score is read now, not when the toast
		// runs.
		Utils.mainHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				showPointPlusToast(context, score);
			}
		}, 1000);
	}

	/* 支付 */

	public static String getPaymentStatus(Payment.Result result) {
		// Only Succeed and Canceled have their own codes; any other result, null included, is
		// reported as failed.
		if (result == Payment.Result.Succeed) {
			return PayResult.SUCCESS.id;
		} else if (result == Payment.Result.Canceled) {
			return PayResult.CANCEL.id;
		}
		return PayResult.FAILED.id;
	}

	/**
	 * 把支付结果告诉服务器 (解冻积分).
	 */
	public static void getOrderStatus(String orderSn, String payStatus) {
		getOrderStatus(orderSn, payStatus, "");
	}

	public static void getOrderStatus(String orderSn, String payStatus, String host) {
		// An empty host uses Protocol.UNFROZEN_POINTS. Otherwise the path is appended straight to
		// the host, which fits getRightHost's output because it has no trailing slash.
		String url = TextUtils.isEmpty(host) ? Protocol.UNFROZEN_POINTS : host + "/api/order/GetOrderStatus";
		try {
			// Failures while building or sending the request are caught and printed; the response
			// goes to a new MyHttpResponseHandler.
			Utils.httpPost(url, Protocol.unFrozenPointBody(orderSn, payStatus), new MyHttpResponseHandler());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * "scheme://host[:port]" of url; "" when url has no host.
	 */
	public static String getRightHost(String url) {
		if (TextUtils.isEmpty(url)) {
			return "";
		}
		Uri uri = Uri.parse(url);
		// A relative path such as "/a/b" has no scheme and no host, so it gives "".
		if (uri.getScheme() == null || uri.getHost() == null) {
			return "";
		}
		// getPort is -1 when the url names no port, so the colon appears only for an explicit port
		// such as 8443.
		return uri.getScheme() + "://" + uri.getHost() + (uri.getPort() == -1 ? "" : ":" + uri.getPort());
	}

	public static void readMessages(String id, String appId) {
		try {
			// Fire-and-forget, like getOrderStatus: errors are printed, not returned.
			Utils.httpPost(Protocol.MSG_READ, Protocol.msgReadBody(id, appId), new MyHttpResponseHandler());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/* 偏好 */

	public static void saveStringToUserPreference(String key, String value) {
		// apply() updates memory at once and writes to disk in the background.
		Utils.appContext.getSharedPreferences(USER_PREFERENCE, Context.MODE_PRIVATE).edit().putString(key, value).apply();
	}

	public static String getStringFromUserPreference(String key) {
		// A missing key reads as "".
		return Utils.appContext.getSharedPreferences(USER_PREFERENCE, Context.MODE_PRIVATE).getString(key, "");
	}

	public static void saveDataOnReceiveLocation(AMapLocation location) {
		// Coordinates are stored as decimal strings, so readers parse them back.
		sLocationSharedPref.edit()
				.putString("lat", String.valueOf(location.getLatitude()))
				.putString("lng", String.valueOf(location.getLongitude()))
				.putString("address", location.getAddress())
				.apply();
	}

	/* 展示 */

	public static DisplayImageOptions getDefaultDisplayHeadImageOption() {
		// The same default head image covers loading, an empty uri and failure; images are cached
		// in memory and on disk.
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.def_head)
				.showImageForEmptyUri(R.drawable.def_head)
				.showImageOnFail(R.drawable.def_head)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();
	}

	public static String getNothingString() {
		return "暂无";
	}

	public static void setEnableButton(View button, boolean enable) {
		button.setEnabled(enable);
	}

	public static void setMar(int top, View view) {
		// The view's layout params have to be margin params, or the cast throws. top is in pixels.
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
		params.topMargin = top;
		// Setting the params again makes the view lay out with the new margin.
		view.setLayoutParams(params);
	}

	/**
	 * 无限轮播的位置换算成真实下标, 例如 -1 在 3 张图中为 2.
	 */
	public static int offsetInfiniteViewPagerPosition(int position, int size) {
		// Adding size after the first % lifts a negative remainder: -4 with size 3 is (-1 + 3) % 3
		// = 2, and 7 is (1 + 3) % 3 = 1. A size of 0 throws ArithmeticException.
		return (position % size + size) % size;
	}

	/**
	 * 百公里油耗: "0.085" 得到 "8.50".
	 */
	public static String makeStringTwoPercentLarger(String value) {
		// BigDecimal keeps the text exact: "0.12345" times 100 is 12.345, which rounds half up to
		// "12.35". Text that is not a number throws NumberFormatException.
		return new BigDecimal(value).multiply(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
	}

	public static String makeStringFormat(String value) {
		// Rounds half up on the exact decimal: "2.005" gives "2.01" and "3" gives "3.00".
		return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
	}

	/**
	 * 距离 (米): 1000 米以内显示 "500m", 以上显示 "1.2km", 负数 (未知) 显示 "".
	 */
	public static String getProperDistance(double distance) {
		if (distance < 0) {
			return "";
		}
		// Below 1000 the fraction is cut off: 999.9 gives "999m".
		if (distance < 1000) {
			return (int) distance + "m";
		}
		// Kilometres to one place, half up: 1250 gives 1.25 and then "1.3km".
		return new BigDecimal(distance / 1000).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "km";
	}

	/**
	 * "4000000000" 显示为 "400-000-0000".
	 */
	public static String customizeRescueNumber(String number) {
		// Only ten-digit numbers starting with 400 are split 3-3-4: "4001234567" gives
		// "400-123-4567". Anything else, null included, is returned as is.
		if (number != null && number.length() == 10 && number.startsWith("400")) {
			return number.substring(0, 3) + "-" + number.substring(3, 6) + "-" + number.substring(6);
		}
		return number;
	}

	public static String getSenMeiShopGoodsDisplay(int soldCount, int remainCount) {
		return "已兑换" + soldCount + "件  剩余" + remainCount + "件";
	}

	public static void setSaleCountText(TextView textView, int count) {
		textView.setText("已售" + count + "件");
	}

	public static String getFormatFolderSize(File... dirs) {
		long size = 0;
		for (File dir : dirs) {
			size += getFolderSize(dir);
		}
		// Bytes become megabytes by dividing by 1024 twice: 3,145,728 bytes gives "3.00MB".
		return new BigDecimal(size / 1024.0 / 1024.0).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
	}

	private static long getFolderSize(File file) {
		// A null or missing file counts as 0.
		if (file == null || !file.exists()) {
			return 0;
		}
		if (file.isFile()) {
			return file.length();
		}
		long size = 0;
		File[] children = file.listFiles();
		// listFiles returns null for a directory it cannot list, which then counts as 0.
		if (children != null) {
			for (File child : children) {
				size += getFolderSize(child);
			}
		}
		return size;
	}

	/* 校验 */

	public static boolean checkUrl(String url) {
		// The whole string has to match the WEB_URL pattern, not just contain a link.
		return !TextUtils.isEmpty(url) && Patterns.WEB_URL.matcher(url).matches();
	}

	/**
	 * 密码至少包含大写字母, 小写字母和数字.
	 */
	public static boolean highStrengthJudgment(String password) {
		// Each pattern is wrapped in .* so it tests for presence anywhere. "Abc123" passes,
		// "abc123" fails for lack of an upper-case letter, and null fails.
		return password != null && password.matches(".*[a-z].*") && password.matches(".*[A-Z].*") && password.matches(".*[0-9].*");
	}

	public static boolean isIcCardError(EditText cardEtxt) {
		// Returns true for an error, that is an empty card number, after showing a long toast.
		if (TextUtils.isEmpty(Utils.getActualText(cardEtxt))) {
			Toast.makeText(Utils.appContext, "加油卡号不能为空", Toast.LENGTH_LONG).show();
			return true;
		}
		return false;
	}

	/**
	 * 输入值保存在 view 的 tag 中; 为空时提示 promptResId 并返回 false.
	 */
	public static boolean checkTagInput(View view, int promptResId) {
		Object tag = view.getTag();
		// A tag of only whitespace counts as empty.
		if (tag == null || TextUtils.isEmpty(tag.toString().trim())) {
			Utils.showToast(promptResId);
			return false;
		}
		return true;
	}

	/* 油站 */

	public static void getOilDischargeAsArray(List<String> list, String oilDischarge) {
		// The list is cleared first so a reused list does not grow. "a,,b" gives three entries
		// with an empty middle one, which keeps positions aligned with the oil types.
		list.clear();
		if (TextUtils.isEmpty(oilDischarge)) {
			return;
		}
		for (String item : oilDischarge.split(",")) {
			list.add(item);
		}
	}

	/**
	 * 每种油品一个标签, 有排放标准时附在油品后面, 例如 "92#国六".
	 */
	public static void customizeOilTypeDisplay(LinearLayout container, String[] oilTypes, List<String> oilDischarge, boolean isDetail) {
		container.removeAllViews();
		if (oilTypes == null) {
			return;
		}
		Context context = container.getContext();
		int padding = Utils.dip2px(context, isDetail ? 6 : 4);
		for (int i = 0; i < oilTypes.length; i++) {
			// Empty oil types are skipped but still use up their index, so discharge entries stay
			// paired by position.
			if (TextUtils.isEmpty(oilTypes[i])) {
				continue;
			}
			TextView textView = new TextView(context);
			// Oil types past the end of the discharge list get no suffix; oilDischarge itself must
			// not be null.
			String discharge = i < oilDischarge.size() ? oilDischarge.get(i) : "";
			textView.setText(oilTypes[i] + discharge);
			textView.setTextSize(isDetail ? 14 : 12);
			textView.setGravity(Gravity.CENTER);
			textView.setPadding(padding, 0, padding, 0);
			container.addView(textView);
		}
	}

	public static void customizeStationItem(StationManager.Station station, TextView name, TextView first, TextView second,
											TextView third, TextView fourth, TextView five, TextView six) {
		// Passes null for the rating bar, the oil type container and the state view, so only the
		// name and the six tags are filled.
		customizeStationItem(station, null, name, null, first, second, third, fourth, five, six, null);
	}

	/**
	 * 油站名称, 评分, 油品, 状态标签 (办卡, 半自助/自助, 优惠, 油币, 自提) 和忙闲状态; 为 null 的控件跳过.
	 */
	public static void customizeStationItem(StationManager.Station station, RatingBar ratingBar, TextView name, LinearLayout oilTypeContainer,
											TextView first, TextView second, TextView third, TextView fourth, TextView five, TextView six,
											TextView stateView) {
		name.setText(station.name);
		if (ratingBar != null && station.comment != null) {
			ratingBar.setRating((float) station.comment.avgscore);
		}
		if (oilTypeContainer != null) {
			ArrayList<String> discharge = new ArrayList<>();
			getOilDischargeAsArray(discharge, station.oilDischarge);
			customizeOilTypeDisplay(oilTypeContainer, station.getOilType(), discharge, false);
		}

		// Tags are gathered in a fixed order and handed to the six views by position: three tags
		// fill first to third and hide fourth to six.
		List<StationActivity.State> states = new ArrayList<>();
		if (TextUtils.equals("1", station.column4)) {
			states.add(StationActivity.State.KA);
		}
		// Half and full self-service exclude each other; column3 values other than "1" and "2" add
		// neither tag.
		if (TextUtils.equals("1", station.column3)) {
			states.add(StationActivity.State.HALF);
		} else if (TextUtils.equals("2", station.column3)) {
			states.add(StationActivity.State.ZI);
		}
		if (!TextUtils.isEmpty(station.saleCount) && !TextUtils.equals("0", station.saleCount)) {
			states.add(StationActivity.State.HUI);
		}
		if (station.isSpcOilStation()) {
			states.add(StationActivity.State.BP);
		}
		if (station.getOpenMall() == 1) {
			states.add(StationActivity.State.ZS);
		}
		TextView[] views = {first, second, third, fourth, five, six};
		for (int i = 0; i < views.length; i++) {
			// A null view still takes its position, so the tag at that index is shown nowhere.
			if (views[i] == null) {
				continue;
			}
			if (i < states.size()) {
				StationActivity.State state = states.get(i);
				views[i].setTextColor(Utils.resources.getColor(state.textcolor));
				Utils.setUpTextView(views[i], state.drawableId, state.text);
			} else {
				views[i].setVisibility(View.GONE);
			}
		}

		if (stateView != null) {
			String busyLevel = station.busyLevel;
			// Labels do not always match the raw level: "排队" shows "顺畅" and "歇业" shows "暂停". Any
			// other level, null included, gets an empty label and an empty background.
			if (TextUtils.equals(busyLevel, "空闲")) {
				Utils.setUpTextView(stateView, R.drawable.station_free_bg, "空闲");
			} else if (TextUtils.equals(busyLevel, "排队")) {
				Utils.setUpTextView(stateView, R.drawable.wait_bg, "顺畅");
			} else if (TextUtils.equals(busyLevel, "繁忙")) {
				Utils.setUpTextView(stateView, R.drawable.busy_bg, "繁忙");
			} else if (TextUtils.equals(busyLevel, "歇业")) {
				Utils.setUpTextView(stateView, R.drawable.hang_on_bg, "暂停");
			} else {
				Utils.setUpTextView(stateView, R.drawable.empty_state_bg, "");
			}
		}
	}
}
