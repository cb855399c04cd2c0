package com.solretra.util;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieSyncManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.synovel.data.MyHttpResponseHandler;
import com.solretra.activity.MonitoredActivity;
import com.solretra.app.Config;
import com.solretra.app.R;
import com.solretra.engine.ActivityCollector;
import com.solretra.protocol.Finishable;
import com.solretra.widget.MyProgressDialog;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 相关工具类
 * 
 */
public class Utils {
	/**
	 * Earth radius in kilometres; getDistance multiplies the central angle by it, so its
	 * intermediate result is in km before the final conversion to metres.
	 */
	private static final double EARTH_RADIUS = 6378.137;

	public static final String TAG = "utils_http";

	/**
	 * Context stored by initGlobals; toasts, HTTP clients, table builders, the image loader config
	 * and the dp helpers read it, so initGlobals has to run before any of them.
	 */
	public static Context appContext;

	/**
	 * Taken from appContext in initGlobals; every resources.getString or getColor call in this
	 * class depends on initGlobals having run first.
	 */
	public static Resources resources;

	/**
	 * Bound to the main looper when the class loads, so runnables sent through it run on the UI
	 * thread whichever thread calls postDelayed or runInMainThread; the countdown handler also
	 * borrows its looper.
	 */
	public static final Handler mainHandler = new Handler(Looper.getMainLooper());
	public static ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Seconds left in the running countdown, shared by both countDown overloads; each countdown
	 * thread resets it at start and decrements it once per tick, so two countdowns running at once
	 * step the same value.
	 */
	public static int sRemainingTime = 0;
	public static String sWeixinShareJsCallback = "";
	public static String sWeixinNoPanel = "";

	/**
	 * Call once, before init and before anything that reads appContext or resources; the given
	 * context is stored as passed.
	 */
	public static void initGlobals(Context context) {
		appContext = context;
		resources = appContext.getResources();
	}

	/**
	 * The image loader is configured from appContext rather than from the argument, so initGlobals
	 * must already have run or the configuration is built from a null context.
	 */
	public static void init(Context context) {
		/**
		 * 保持同步cookie到webkit
		 */
		CookieSyncManager.createInstance(context); // 必须在cookie使用前调用
		// 初始化ImageLoader
		imageLoader.init(ImageLoaderConfiguration.createDefault(appContext));
	}

	/**
	 * The URL is resolved first, so a relative path such as "/img/a.png" gets the server prefix;
	 * images are cached in memory and on disk through the default options.
	 */
	public static void showImage(String url, final ImageView imageView, final ImageView loadingImg) {
		url = replaceUrl(url);

		imageLoader.displayImage(url, imageView, Utils.getDefaultDisplayImageOption(),
				new SimpleImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {
						// loadingImg is optional; a null one just skips the indicator.
						if (loadingImg != null) {
							loadingImg.setVisibility(View.VISIBLE);
						}
					}

					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						// The indicator is hidden only when a bitmap actually arrived; failure and
						// cancel callbacks are not overridden, so on those paths loadingImg stays
						// visible.
						if (loadedImage != null && loadingImg != null) {
							loadingImg.setVisibility(View.GONE);
						}
					}
				});
	}

	/**
	 * Message.obtain with a runnable makes it the message callback, so the handler runs it instead
	 * of handleMessage; putting object in obj makes it a token that
	 * mainHandler.removeCallbacks(runnable, object) or removeCallbacksAndMessages(object) can
	 * match to cancel the pending post. Returns false when the message could not be queued.
	 */
	public static boolean postDelayed(Runnable runnable, long delay, Object object) {
		Message message = Message.obtain(mainHandler, runnable);
		message.obj = object;
		return mainHandler.sendMessageDelayed(message, delay);
	}

	private static int getActionbarHeight(Activity ctx) {
		TypedValue tv = new TypedValue();
		// Resolves the theme's actionBarSize dimension into pixels; a theme without that attribute
		// yields 0, so the padding helper then adds nothing.
		if (ctx.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
			return TypedValue.complexToDimensionPixelSize(tv.data, ctx.getResources().getDisplayMetrics());
		}
		return 0;
	}

	/**
	 * Adds the action bar height on top of the current top padding, so calling it twice on the
	 * same view pushes the content down twice.
	 */
	public static void setActionbarActivityPaddingTop(View view, Activity ctx) {
		view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getActionbarHeight(ctx), view.getPaddingRight(),
				view.getPaddingBottom());
	}

	public static void setActionbarBackground(ActionBar actionBar, int imgId) {
		actionBar.setBackgroundDrawable(resources.getDrawable(imgId));
	}

	/**
	 * Screen width in pixels from DeviceInfoUtils, converted with px2dip's rounding and logged on
	 * every call.
	 */
	public static int getScreenWidthInDp() {
		int with = DeviceInfoUtils.getScreenWidth(appContext);
		int dp = px2dip(appContext, with);
		L.e("DeviceInfo", dp + "");
		return dp;
	}

	/** 根据手机的分辨率从 dp 的单位 转成为 px(像素) */
	public static int dip2px(Context context, float dpValue) {
		// density is the pixels-per-dp factor of the given context; at 2.0, 10.3 dp gives
		// 10.3*2.0+0.5 = 21.1, cast to 21 px. Adding 0.5 before the int cast rounds positive
		// values to the nearest pixel.
		final float scale = context.getResources(). getDisplayMetrics(). density;
		return (int) (dpValue * scale + 0.5f);
	}

	/** 根据手机的分辨率从 px(像素) 的单位 转成为 dp */
	public static int px2dip (Context context, float pxValue) {
		// Inverse of dip2px with the same rounding: 25 px at density 1.5 gives 16.67+0.5 = 17.17,
		// cast to 17 dp.
		final float scale = context.getResources(). getDisplayMetrics(). density;
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * Uses Resources.getSystem(), the system display metrics rather than appContext's, and returns
	 * an unrounded float; the three float helpers below do the same.
	 */
	public static float dpToPx(float dp) {
		DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
		return dp * displayMetrics.density;
	}

	public static float pxToDp(float px) {
		DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
		return px / displayMetrics.density;
	}

	public static float spToPx(float sp) {
		DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
		// scaledDensity includes the user's font scale, so sp values grow with the system
		// text-size setting while dp values do not.
		return sp * displayMetrics.scaledDensity;
	}

	public static float pxToSp(float px) {
		DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
		return px / displayMetrics.scaledDensity;
	}

	/**
	 * 获取TextView中输入的实际文字，自动去除空格
	 * 
	 * @param textView
	 * @return
	 */
	public static String getActualText(TextView textView) {
		// Leading and trailing whitespace is dropped, so a field holding only spaces counts as
		// empty for the checkInput and is...Error validators.
		return textView.getText().toString().trim();
	}

	/**
	 * 获取HTTP client，AsyncHttpClient
	 * 
	 * @return
	 */
	public static AsyncHttpClient getHttpClient() {
		// Every request helper below gets its client through this method or the overload that
		// takes time.
		return HttpUtils.getAsyncHttpClient(appContext);
	}
	/*
	 * 获取HTTP client，AsyncHttpClient
	 */
	public static AsyncHttpClient getHttpClient(int time) {
		// Passes time on to HttpUtils.getAsyncHttpClient; the httpPost and httpPostWithProgress
		// overloads that take time use this.
		return HttpUtils.getAsyncHttpClient(appContext,time);
	}
	
	/**
	 * Shows the default "handling" dialog over ActivityCollector's current activity and wires its
	 * cancel to the request; with no current activity it returns null, so callers must null-check
	 * before dismissing.
	 */
	public static MyProgressDialog showCancelableProcess(
			final RequestHandle requestHandle) {
		final Activity activity = ActivityCollector.getCurrentActivity();
		if (activity == null) {
			return null;
		}
		MyProgressDialog progressDialog = MyProgressDialog.show(activity,
				null, resources.getString(R.string.handling), true, true,
				new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						// A null handle makes cancel a no-op; cancel(true) allows interrupting a
						// request that is already running.
						if (requestHandle != null) {
							requestHandle.cancel(true);
						}
					}
				});
		// Touching outside the dialog does not close it, so a stray tap does not abort the
		// request.
		progressDialog.setCanceledOnTouchOutside(false);
		return progressDialog;
	}
	/**
	 * Same dialog and cancel wiring, hosted on the caller's activity instead of a looked-up one; a
	 * null activity gives null.
	 */
	public static MyProgressDialog showCancelableProcess(
			final RequestHandle requestHandle,Activity activity) {
		if (activity == null) {
			return null;
		}
		MyProgressDialog progressDialog = MyProgressDialog.show(activity,
				null, resources.getString(R.string.handling), true, true,
				new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						if (requestHandle != null) {
							requestHandle.cancel(true);
						}
					}
				});
		progressDialog.setCanceledOnTouchOutside(false);
		return progressDialog;
	}
	/**
	 * Shows msg instead of the default text; the host is MonitoredActivity.getCurrent(), falling
	 * back to getNewlyCreated(), and null comes back when neither exists.
	 */
	public static MyProgressDialog showCancelableProcess(
			final RequestHandle requestHandle, String msg) {
		MonitoredActivity activity = MonitoredActivity.getCurrent();
		if (activity == null) {
			activity = MonitoredActivity.getNewlyCreated();
		}
		if (activity == null) {
			return null;
		}
		MyProgressDialog progressDialog = MyProgressDialog.show(activity,
				null, msg, true, true, new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						if (requestHandle != null) {
							requestHandle.cancel(true);
						}
					}
				});
		progressDialog.setCanceledOnTouchOutside(false);
		return progressDialog;
	}

	/**
	 * Cancels a generic Cancelable instead of a RequestHandle; the host comes straight from
	 * MonitoredActivity.getCurrent(), with no fallback lookup and no early null return.
	 */
	public static MyProgressDialog showCancelableProcess(
			final Cancelable cancelable) {
		MyProgressDialog progressDialog = MyProgressDialog.show(
				MonitoredActivity.getCurrent(), null,
				resources.getString(R.string.handling), true, true,
				new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						if (cancelable != null) {
							cancelable.cancel();
						}
					}
				});
		progressDialog.setCanceledOnTouchOutside(false);
		return progressDialog;
	}

	/**
	 * 获取Spinner里被选中项的文本
	 * 
	 * @param spinner
	 * @return
	 */
	public static String getSpinnerText(Spinner spinner) {
		// getSelectedView is null when nothing is selected, and null fails the instanceof test, so
		// both that case and a non-TextView item view give "".
		View selectedView = spinner.getSelectedView();
		if (!(selectedView instanceof TextView)) {
			return "";
		}
		return ((TextView) selectedView).getText().toString().trim();
	}

	/**
	 * 在appContext上下文中，可取消的http请求并且在finish时自动dismiss的对话框
	 */
	public static RequestHandle httpPostWithProgress(String url,
			HttpEntity entity, AsyncHttpResponseHandler responseHandler,
			Finishable finishable) {
		// Posts with appContext as request context; the dialog is still hosted by the activity
		// that showCancelableProcess finds, not by appContext.
		return httpPostWithProgress(appContext, url, entity, responseHandler,
				finishable);
	}

	/**
	 * 在appContext上下文中，可取消的http请求并且在finish时自动dismiss的对话框
	 */
	public static RequestHandle httpPostWithProgress(String url,
			HttpEntity entity, String msg,
			AsyncHttpResponseHandler responseHandler, Finishable finishable) {
		return httpPostWithProgress(appContext, url, entity, msg,
				responseHandler, finishable);
	}

	/**
	 * 在appContext上下文中，可取消的http请求并且在finish时自动dismiss的对话框
	 */
	public static RequestHandle httpPostWithProgress(String url,
			HttpEntity entity, AsyncHttpResponseHandler responseHandler,
			Finishable finishable, int time) {
		return httpPostWithProgress(appContext, url, entity, responseHandler, finishable, time);
	}
	/**
	 * 在context上下文中，可取消的http请求并且在finish时自动dismiss的对话框
	 */
	public static RequestHandle httpPostWithProgress(Context context,
			String url, HttpEntity entity, String msg,
			AsyncHttpResponseHandler responseHandler, Finishable finishable) {
		// Resolve, log the body, start the POST, then show the dialog: the handle has to exist
		// first because the dialog's cancel listener captures it.
		url = replaceUrl(url);
		L.d(TAG, "Posting " + url + ", Body "
				+ getHttpEntityString(entity));
		
		// Passing context lets AsyncHttpClient.cancelRequests(context, ...) find this request
		// later; the content-type argument is null.
		RequestHandle requestHandle = getHttpClient().post(
				context, url, entity, null,
				responseHandler);
		final MyProgressDialog dialog = showCancelableProcess(requestHandle,
				msg);
		// The dialog is dismissed only from finishable's finish callback, so a finishable that
		// never reports finish leaves it on screen; finishable must not be null.
		finishable.setFinishCallback(new Finishable.Callback() {
			@Override
			public void onFinish(Finishable obj) {
				// Exceptions from dismiss are swallowed, such as the one thrown when the host
				// activity's window is already gone, so the finish path carries on.
				try {
					// dialog is null when no activity could host it; isShowing skips a dialog the
					// user already cancelled.
					if (dialog != null && dialog.isShowing()) {
						dialog.dismiss();
					}
				} catch (Exception e) {

				}
			}
		});
		return requestHandle;

	}

	/**
	 * 在context上下文中，可取消的http请求并且在finish时自动dismiss的对话框
	 */
	public static RequestHandle httpPostWithProgress(Context context,
			String url, HttpEntity entity,
			AsyncHttpResponseHandler responseHandler, Finishable finishable) {
		// Same sequence as the overload above, but the dialog shows the default "handling" text
		// over ActivityCollector's current activity.
		url = replaceUrl(url);
		L.d(TAG, "Posting " + url + ", Body "
				+ getHttpEntityString(entity));
		RequestHandle requestHandle = getHttpClient().post(
				context, url, entity, null,
				responseHandler);
		final MyProgressDialog dialog = showCancelableProcess(requestHandle);
		finishable.setFinishCallback(new Finishable.Callback() {
			@Override
			public void onFinish(Finishable obj) {
				try {
					if (dialog != null && dialog.isShowing()) {
						dialog.dismiss();
					}
				} catch (Exception e) {

				}
			}
		});
		return requestHandle;
	}
	/**
	 * Uses the activity both as request context and as dialog host, so no current-activity lookup
	 * is involved.
	 */
	public static RequestHandle httpPostWithProgress(Activity activity,
			String url, HttpEntity entity,
			AsyncHttpResponseHandler responseHandler, Finishable finishable) {
		url = replaceUrl(url);
		L.d(TAG, "Posting " + url + ", Body "
				+ getHttpEntityString(entity));
		RequestHandle requestHandle = getHttpClient().post(
				activity, url, entity, null,
				responseHandler);
		final MyProgressDialog dialog = showCancelableProcess(requestHandle,activity);
		finishable.setFinishCallback(new Finishable.Callback() {
			@Override
			public void onFinish(Finishable obj) {
				try {
					if (dialog != null && dialog.isShowing()) {
						dialog.dismiss();
					}
				} catch (Exception e) {

				}
			}
		});
		return requestHandle;
	}

	/**
	 * Same as the Context overload, but the client comes from getHttpClient(time).
	 */
	public static RequestHandle httpPostWithProgress(Context context,
			String url, HttpEntity entity,
			AsyncHttpResponseHandler responseHandler, Finishable finishable, int time) {
		url = replaceUrl(url);
		L.d(TAG, "Posting " + url + ", Body "
				+ getHttpEntityString(entity));
		RequestHandle requestHandle = getHttpClient(time).post(
				context, url, entity, null,
				responseHandler);
		final MyProgressDialog dialog = showCancelableProcess(requestHandle);
		finishable.setFinishCallback(new Finishable.Callback() {
			@Override
			public void onFinish(Finishable obj) {
				try {
					if (dialog != null && dialog.isShowing()) {
						dialog.dismiss();
					}
				} catch (Exception e) {

				}
			}
		});
		return requestHandle;
	}
	/**
	 * 在appContext上下文中，可取消的http请求并且在finish时自动dismiss的对话框，get请求
	 */
	public static RequestHandle httpGetWithProgress(String url,
			AsyncHttpResponseHandler responseHandler, Finishable finishable) {
		// httpGet resolves the URL a second time; an address that already resolved to an absolute
		// URL no longer starts with "/", so the second pass returns it unchanged.
		url = replaceUrl(url);
		RequestHandle requestHandle = Utils.httpGet(url,
				responseHandler);
		final MyProgressDialog dialog = showCancelableProcess(requestHandle);
		finishable.setFinishCallback(new Finishable.Callback() {
			@Override
			public void onFinish(Finishable obj) {
				try {
					if (dialog != null && dialog.isShowing()) {
						dialog.dismiss();
					}
				} catch (Exception e) {

				}
			}
		});
		return requestHandle;
	}

	/**
	 * 在appContext上下文中，可取消的http请求get请求
	 */
	public static RequestHandle httpGet(String url,
			AsyncHttpResponseHandler responseHandler) {
		// The URL is logged before replaceUrl, so a relative path appears in the log without the
		// server prefix, unlike the token variants.
		L.d(TAG, "Getting " + url);
		url = replaceUrl(url);
		// URL encoding is switched on here; the token variants switch it off so the appended token
		// reaches the server exactly as given.
		getHttpClient().setURLEncodingEnabled(true);
		return getHttpClient().get(url, responseHandler);
	}

	public static RequestHandle httpGetWithToken(String url,
			String token, AsyncHttpResponseHandler responseHandler) {
		// token is concatenated directly onto the resolved URL, so the caller supplies any "?" or
		// "&" and any encoding it needs.
		url = replaceUrl(url) + token;
		L.d(TAG, "Getting " + url);
		getHttpClient().setURLEncodingEnabled(false);
		return getHttpClient().get(url, responseHandler);
	}

	public static RequestHandle httpPutWithToken(String url,
			String token, AsyncHttpResponseHandler responseHandler) {
		url = replaceUrl(url) + token;
		L.d(TAG, "Getting " + url);
		getHttpClient().setURLEncodingEnabled(false);
		return getHttpClient().put(url, responseHandler);
	}

	/**
	 * Writes the whole entity into memory only to build a log line, before the request is sent, so
	 * the entity must be one that can be written more than once (StringEntity can). Bytes are
	 * decoded with the platform default charset; a write failure returns null.
	 */
	private static String getHttpEntityString(HttpEntity httpEntity) {
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			httpEntity.writeTo(baos);
			baos.close();
			return new String(baos.toByteArray());
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * HTTP POST
	 */
	public static RequestHandle httpPost(String url, String body,
			AsyncHttpResponseHandler responseHandler) {
		// The body is wrapped as a UTF-8 StringEntity; any failure is printed and null is returned
		// instead of a handle, so callers must allow a null RequestHandle.
		try {
			return httpPost(url,
					new StringEntity(body, "UTF-8"), responseHandler);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * HTTP POST
	 */
	public static RequestHandle httpPost(String url,
			HttpEntity httpEntity, AsyncHttpResponseHandler responseHandler) {
		L.d(TAG,
				"Posting " + url + ", Body "
						+ getHttpEntityString(httpEntity));
		url = replaceUrl(url);
		return getHttpClient().post(appContext, url, httpEntity, null,
				responseHandler);
	}
	
	/**
	 * HTTP POST
	 */
	public static RequestHandle httpPost(String url,
			HttpEntity httpEntity, AsyncHttpResponseHandler responseHandler, int time) {
		L.d(TAG,
				"Posting " + url + ", Body "
						+ getHttpEntityString(httpEntity));
		url = replaceUrl(url);
		return getHttpClient(time).post(appContext, url, httpEntity, null,
				responseHandler);
	}

	/**
	 * Posts RequestParams with no body logging; unlike the other progress helpers, its dismiss is
	 * not wrapped in try/catch, so an exception from dismiss reaches whoever triggers the finish
	 * callback.
	 */
	public static RequestHandle httpPostFileWithProgress(String url,
	                                           RequestParams entity, AsyncHttpResponseHandler responseHandler,
	                                           Finishable finishable) {
		url = replaceUrl(url);
		RequestHandle requestHandle = getHttpClient()
				.post(url,
						entity, responseHandler);
		final MyProgressDialog dialog = showCancelableProcess(requestHandle);
		finishable.setFinishCallback(new Finishable.Callback() {
			@Override
			public void onFinish(Finishable obj) {
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		});
		return requestHandle;
	}

	/**
	 * HTTP POST
	 */
	public static RequestHandle httpPost(Context context, String url,
			HttpEntity httpEntity, AsyncHttpResponseHandler responseHandler) {
		L.d(TAG,
				"Posting " + url + ", Body "
						+ getHttpEntityString(httpEntity));
		url = replaceUrl(url);
		return getHttpClient().post(context, url, httpEntity, null,
				responseHandler);
	}

	public static String replaceUrl(String url) {

		return fullUrl(url);
	}

	public static String fullUrl(String url) {
		boolean isHttps = false;
		if (url.startsWith("/https:")) { // 去掉https标记
			// 7 is the length of "/https:", which leaves the path's own leading slash, so the next
			// check still treats it as relative.
			url = url.substring(7);
			isHttps = true;
		}

		if (url.startsWith("/")) { // 如果是相对地址，则加上服务器地址前缀
			url = Config.SERVER + url;
		}
		if (isHttps && !isServerSupportHttps(Config.SERVER)) {
			isHttps = false;
		}
		if (isHttps) {
			url = url.replace("http://", "https://");
		}
		return url;
	}

	/**
	 * Returns true only when server equals one of the listed literals exactly; a trailing slash or
	 * different case does not match.
	 */
	private static boolean isServerSupportHttps(String server) {
		if (server.equals("") || server.equals("")
				|| server.equals("http://203.0.113.1")) {
			return true;
		}

		return false;
	}

	public static DisplayImageOptions getDefaultDisplayImageOption() {
		// 初始化图片显示配置
		return new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();
	}
	
	/**
	 * 25 is the corner radius in pixels handed to RoundedBitmapDisplayer.
	 */
	public static DisplayImageOptions getRoundDisplayImageOption(){
		return new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.displayer(new RoundedBitmapDisplayer(25))
				.build();
	}

	/**
	 * resId is the drawable shown while the image is loading.
	 */
	public static DisplayImageOptions getLoadingDisplayImageOption(
			int resId) {
		// 初始化图片显示配置
		return new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.showImageOnLoading(resId)
				.build();
	}

	public static void startActivity(Context context, Class<? extends Activity> activityClass) {
		startActivity(context, new Intent(context, activityClass));
	}

	/**
	 * Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK. This first
	 * borrows the current MonitoredActivity and sets the flag only when none exists. setFlags
	 * replaces any flags already on the intent.
	 */
	public static void startActivity(Context srcContext, Intent intent) {
		if (!(srcContext instanceof Activity)) {
			Activity context = MonitoredActivity.getCurrent();
			if (context != null) {
				srcContext = context;
			} else {
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
		}
		srcContext.startActivity(intent);
	}

	/**
	 * data travels under the extra key "data", so the target reads it with
	 * getSerializableExtra("data").
	 */
	public static void startActivity(Context context, Class<? extends Activity> activityClass,
			Serializable data) {
		Intent intent = new Intent(context, activityClass);
		intent.putExtra("data", data);
		startActivity(context, intent);
	}

	/**
	 * Uses the same "data" key but needs a real Activity, so the result comes back to that
	 * activity's onActivityResult with requestCode.
	 */
	public static void startActivityForResult(Activity context, Class<? extends Activity> activityClass,
			int requestCode, Serializable data) {
		Intent intent = new Intent(context, activityClass);
		intent.putExtra("data", data);
		context.startActivityForResult(intent, requestCode);
	}

	/**
	 * Throws whether or not JVM assertions are enabled, unlike the assert keyword.
	 */
	public static void assertTrue(boolean condition) {
		if (!condition) {
			throw new AssertionError();
		}
	}
	
	
	/**
	 * 给密码加密
	 * @param password
	 */
	public static String passwordEncrypt(String password) {
		// The XOR result is turned back into bytes with the platform default charset before
		// Base64; Base64.DEFAULT wraps long output and ends it with a newline.
		return Base64.encodeToString(xor(password, "").getBytes(),	Base64.DEFAULT);
	}
	
	/**
	 * The result is as long as the shorter byte array, and bytes past that in the longer one are
	 * dropped. For example, "ab" (0x61 0x62) with secret "c" (0x63) gives one byte, 0x61^0x63 =
	 * 0x02. Both strings are encoded with the platform default charset.
	 */
	public static String xor(String s, String secret) {
		byte[] bs = s.getBytes();
		byte[] secretbs = secret.getBytes();

		byte[] longbs = bs.length >= secretbs.length ? bs : secretbs;
		byte[] shortbs = bs.length >= secretbs.length ? secretbs : bs;

		byte[] xored = new byte[shortbs.length];

		for (int i = 0; i < shortbs.length; i++) {
			xored[i] = (byte) (longbs[i] ^ shortbs[i]);
		}

		return new String(xored);
	}

	/**
	 * find() looks for the pattern anywhere in nick, so one matching substring marks it illegal; a
	 * full-string match is not needed.
	 */
	public static boolean nickIllegal(String nick) {
		Pattern pattern = Pattern.compile("");

		Matcher m = pattern.matcher(nick);
		if (m.find()) {
			return true;
		}
		return false;
	}

	/**
	 * Sends imageFile as the "Filedata" part to the relative upload path with a progress dialog;
	 * callback fires only when the response carries data.imgKey.
	 */
	public static void uploadImage(File imageFile, final UploadImageCallback callback) {
		DataCollectionRequestBuilder builder = new DataCollectionRequestBuilder();
		builder.url("/api/img/upload").param("Filedata", imageFile)
				.showProgress(true)
				.responseHandler(new MyHttpResponseHandler() {
					@Override
					protected void onMySuccess(JSONObject response) {
						try {
							// A response without data.imgKey is passed to onMyFailure with the
							// JSONException, so callback is not called for it.
							String imgKey = response.getJSONObject("data").getString("imgKey");
							callback.onUploaded(imgKey);
						} catch (JSONException e) {
							onMyFailure(response, e);
						}
					}
				}).request();
	}

	/**
	 * post queues the runnable for a later turn of the UI loop even when the caller is already on
	 * the UI thread; it never runs synchronously.
	 */
	public static void runInMainThread(Runnable runnable) {
		mainHandler.post(runnable);
	}

	public interface UploadImageCallback {
		public void onUploaded(String imgKey);
	}

	public static String appendQueryToUrl(String url, String query) {
		if (url.contains("?")) {
			url += "&" + query;
		} else {
			url += "?" + query;
		}
		return url;
	}

	/**
	 * Goes through startActivity with appContext, so it opens over the current MonitoredActivity
	 * when there is one, or in a new task otherwise.
	 */
	public static void openCallView(String phone){
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("" + phone));
		startActivity(appContext, intent);
	}
	
	/**
	 * false both when no MonitoredActivity is tracked and when the current one reports it is not
	 * in front.
	 */
	public static boolean appIsFront() {
		MonitoredActivity ac = MonitoredActivity.getCurrent();
		return ac != null && ac.isInFront();
	}

	public static void hideSoftKeyboard(Activity activity) {
		// Without a focused view there is no window token to hide the keyboard from, so nothing
		// happens.
		if (activity.getCurrentFocus() != null) {
			((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
					activity.getCurrentFocus().getWindowToken(), 0);
		}
	}

	/**
	 * 为点空白处就隐藏键盘功能
	 * 
	 * @param view
	 * @param activity
	 */
	public static void addHideKeyboardAbility(View view, final Activity activity) {
		// EditText and Spinner are skipped so that tapping them keeps their normal input
		// behaviour; any OnTouchListener already set on other views is replaced.
		if (!(view instanceof EditText) && !(view instanceof Spinner)) {
			view.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					hideSoftKeyboard(activity);
					// Returning false leaves the touch unconsumed, so clicks and scrolling still
					// reach the view.
					return false;
				}
			});
		}

		// Walks the whole tree recursively; a Spinner is itself a ViewGroup, so its current child
		// views still get the listener. Views added later are not covered.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				addHideKeyboardAbility(((ViewGroup) view).getChildAt(i), activity);
			}
		}
	}

	/**
	 * String.valueOf turns a null message into "null" inside the formatted text.
	 */
	public static String serverError(Object message) {
		return resources.getString(R.string.serverError, String.valueOf(message));
	}

	public static String networkError(Object message) {
		return resources.getString(R.string.networkError, String.valueOf(message));
	}

	public static int getColor(boolean success) {
		return resources.getColor((success ? R.color.success : R.color.error));
	}

	public static boolean checkInput(TextView textView, int nameId) {
		// Blank or whitespace-only text shows the error_empty toast with the named field filled in
		// and returns false; true means the field can be used.
		if (TextUtils.isEmpty(getActualText(textView))) {
			Toast.makeText(appContext, resources.getString(R.string.error_empty, resources.getString(nameId)),
					Toast.LENGTH_LONG).show();
			return false;
		} else {
			return true;
		}
	}

	public static boolean checkInput(Spinner spinner, int nameId) {
		if (TextUtils.isEmpty(getSpinnerText(spinner))) {
			Toast.makeText(appContext, resources.getString(R.string.error_empty, resources.getString(nameId)),
					Toast.LENGTH_LONG).show();
			return false;
		} else {
			return true;
		}
	}

	public static boolean checkInput(TextView textView, String hint) {
		if (TextUtils.isEmpty(getActualText(textView))) {
			Toast.makeText(appContext, hint, Toast.LENGTH_LONG).show();
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 当EditText获得焦点时,EditText里的字靠左显示，这样用户就能从左边开始编辑;失去焦点时，字靠右显示<br>
	 * 适合用于类似金额框, 银行账号框等
	 */
	public static void makeContentRightAlignWhenBlur(TextView textView) {
		// Replaces any focus listener already on the view; text is left-aligned while editing and
		// right-aligned once focus leaves.
		textView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					((TextView) v).setGravity(Gravity.LEFT);
				} else {
					((TextView) v).setGravity(Gravity.RIGHT);
				}
			}
		});
	}


	/**
	 * The is...Error validators return true when the input is wrong, after showing their own
	 * toast, so callers just stop on true. Here the code must be non-empty and all digits.
	 */
	public static boolean isVerificationCodeError(EditText verificationCodeEtxt) {
		String verificationCodeContent = Utils.getActualText(verificationCodeEtxt);
		if (TextUtils.isEmpty(verificationCodeContent)) {
			Toast.makeText(appContext, "验证码不能为空", Toast.LENGTH_LONG).show();
			return true;
		}
		if (!TextUtils.isDigitsOnly(verificationCodeContent)) {
			Toast.makeText(appContext, "", Toast.LENGTH_LONG).show();
			return true;
		}
		return false;
	}

	public static boolean isPhoneNumberError(EditText phoneNumberEtxt) {
		String phoneNumberContent = Utils.getActualText(phoneNumberEtxt);
		if (TextUtils.isEmpty(phoneNumberContent)) {
			Toast.makeText(appContext, "手机号不能为空", Toast.LENGTH_LONG).show();
			return true;
		}
		// matches() must cover the whole string, so the number needs exactly 11 digits starting
		// with 1: "13812345678" passes, while "2381234567" and "138-1234-5678" fail.
		if (!(phoneNumberContent.matches("1[0-9]{10}"))) {
			Toast.makeText(appContext, "请输入正确的手机号", Toast.LENGTH_LONG).show();
			return true;
		}
		return false;
	}

	/**
	 * Checks run in order: empty, then Chinese characters, then length on the trimmed text; the
	 * length check shows its own toast through isLengthBetween.
	 */
	public static boolean isPasswordError(EditText passwordEtxt, final int minLength, final int maxLength) {
		// 密码不能为空
		String passwordContent = Utils.getActualText(passwordEtxt);
		if (TextUtils.isEmpty(passwordContent)) {
			Toast.makeText(appContext, "密码不能为空", Toast.LENGTH_LONG).show();
			return true;
		}
		if (StringUtils.containChinese(passwordContent)) {
			Toast.makeText(appContext, "", Toast.LENGTH_LONG).show();
			return true;
		}
		if (!Utils.isLengthBetween(passwordContent.length(), minLength, maxLength)) {
			return true;
		}
		return false;
	}

	/**
	 * Both bounds are inclusive: with 6 and 16, lengths 6 and 16 pass, while 5 and 17 fail and
	 * show a toast. It returns true for valid input, the opposite sense of the is...Error methods.
	 */
	public static boolean isLengthBetween(final int length, final int leastLength, final int mostLength) {
		if (length < leastLength || length > mostLength) {
			Toast.makeText(appContext, "", Toast.LENGTH_LONG).show();
			return false;
		}
		return true;
	}

	/**
	 * Only emptiness is checked here, not the ID number's format.
	 */
	public static boolean isIDCardError(EditText idCardEtxt) {
		String idCardContent = Utils.getActualText(idCardEtxt);
		if (TextUtils.isEmpty(idCardContent)) {
			Toast.makeText(appContext, "身份证号不能为空", Toast.LENGTH_LONG).show();
			return true;
		}
		return false;
	}

	/**
	 * 显示Toast提示(来自String) *
	 */
	public static void showToast(String text) {
		// Both showToast overloads use appContext, so they need no activity but do need
		// initGlobals to have run.
		Toast.makeText(appContext, text, Toast.LENGTH_LONG).show();
	}

	/**
	 * 显示Toast提示(id) *
	 */
	public static void showToast(int resId) {
		Toast.makeText(appContext, resources.getString(resId), Toast.LENGTH_LONG).show();
	}

	public static String fen2YuanWithInt(String fen) {
		return fen2Yuan(fen, "");
	}

	public static String fen2Yuan(String fen) {
		return fen2Yuan(fen, "");
	}

	public static String fen2YuanWith2Float(String fen) {
		return fen2Yuan(fen, "");
	}

	public static String fen2YuanWithTwoDecimal(String fen) {
		return fen2Yuan(fen, "");
	}

	/**
	 * fen is parsed as a double amount in cents and divided by 100, then formatted with Locale.US
	 * so the decimal point is always "."; "1234" with "%.2f" gives "12.34". A non-numeric fen
	 * returns ""; a null fen makes parseDouble throw NullPointerException, which is not caught
	 * here.
	 */
	public static String fen2Yuan(String fen, String format) {
		try {
			return String.format(Locale.US, format, Double.parseDouble(fen) / 100);
		} catch (NumberFormatException e) {
			return "";
		}
	}

	/**
	 * applyDimension returns an unrounded float; 3 dp at density 2.0 gives 6.0.
	 */
	public static float dp(Context context, float dp) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources()
				.getDisplayMetrics());
	}

	public static float dp(float dp) {
		return dp(appContext, dp);
	}

	public static DecimalFormat getTwoFloatPointFormat() {
		return getDecimalFormat("0.00");
	}
	public static DecimalFormat getOneFloatPointFormat() {
		return getDecimalFormat("0.0");
	}

	/**
	 * HALF_UP replaces DecimalFormat's default HALF_EVEN: with "0.00", 1.125 formats as "1.13"
	 * here but "1.12" by default.
	 */
	public static DecimalFormat getDecimalFormat(String pattern) {
		DecimalFormat df = new DecimalFormat(pattern);
		df.setRoundingMode(RoundingMode.HALF_UP);
		return df;
	}

	/**
	 * Shows the view and sets its background resource and text in one call.
	 */
	public static void setUpTextView(TextView textView, int resId, String text) {
		textView.setVisibility(View.VISIBLE);
		textView.setBackgroundResource(resId);
		textView.setText(text);
	}

	/**
	 * Masks only the first character, so "abc" becomes "*bc"; a single character comes back
	 * unmasked, and null or empty input gives "".
	 */
	public static String makeFirstLetterAsterisk(String oriName) {
		if (TextUtils.isEmpty(oriName)) {
			return "";
		}

		int length = oriName.length();

		if (length == 1) {
			return oriName;
		} else {
			return "*" + oriName.substring(1, length);
		}
	}

	public static String makePhoneNumAsterisk(String oriPhone) {
		if (TextUtils.isEmpty(oriPhone)) {
			return "";
		}

		// Needs at least 11 characters: "13812345678" becomes "138****5678". Anything past index
		// 11 is dropped, and a shorter non-empty string throws StringIndexOutOfBoundsException.
		return oriPhone.substring(0, 3) + "****" + oriPhone.substring(7, 11);
	}

	public static String getCurrentDateString() {
		// Formats with the device's default locale and time zone on each call.
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	public static void replaceFragment(FragmentManager fragmentManager, Fragment fragment, int containerViewId,
			String tag, boolean addToBackStack, boolean isBack) {
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		// Custom animations are set only when addToBackStack is true; isBack swaps the pairs so
		// the pop animations play when the fragment enters.
		if (addToBackStack) {
			if (!isBack) {
				 fragmentTransaction.setCustomAnimations(R.anim.fragment_enter, R.anim.fragment_exit,
				 R.anim.fragment_pop_enter, R.anim.fragment_pop_exit);
			} else {
				 fragmentTransaction.setCustomAnimations(R.anim.fragment_pop_enter, R.anim.fragment_pop_exit,
				 R.anim.fragment_enter, R.anim.fragment_exit);
			}
		}
		fragmentTransaction.replace(containerViewId, fragment, tag);
		// commitAllowingStateLoss lets the replace go through even after the activity's state was
		// saved; the change can then be lost if the activity is restored from that saved state.
		fragmentTransaction.commitAllowingStateLoss();
	}

	public static void makeLastOneCharSmaller(TextView textView, String oriString) {
		Spannable text = new SpannableString(oriString);
		int length = oriString.length();
		// Draws the last character at 60% size; oriString must be non-empty, otherwise setSpan
		// rejects the start index -1.
		text.setSpan(new RelativeSizeSpan(0.6f), length - 1, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		textView.setText(text, TextView.BufferType.SPANNABLE);
	}

	public static void makeStringStrikeThrough(TextView textView, String oriString) {
		Spannable text = new SpannableString(oriString);
		int length = oriString.length();
		text.setSpan(new StrikethroughSpan(), 0, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		textView.setText(text, TextView.BufferType.SPANNABLE);
	}

	/**
	 * 获取目录文件大小
	 * 
	 * @param dir
	 * @return
	 */
	public static long getFileSize(File dir) {
		// Sums the lengths of regular files recursively. A missing path, or a plain file (whose
		// listFiles is null), contributes 0, so pass a directory.
		long dirSize = 0;
		if (dir.exists()) {
			File[] files = dir.listFiles();
			if (files != null) {
				for (File file : files) {
					if (file.isFile()) {
						dirSize += file.length();
					} else {
						dirSize += getFileSize(file); // 递归调用继续统计
					}
				}
			}
		}
		return dirSize;
	}

	/**
	 * Each argument is deleted recursively, folder included; null entries are skipped inside
	 * clearCache.
	 */
	public static void clearFolders(File... foldersWillBeDeleted) {
		for (File folder : foldersWillBeDeleted) {
			clearCache(folder);
		}
	}

	/**
	 * 删除文件或目录
	 * 
	 * @param file
	 * @return 是否删除成功
	 */
	private static boolean clearCache(File file) {
		// Children are removed depth first because File.delete fails on a non-empty directory.
		// Their results are ignored, so the returned flag reflects only the top-level delete; a
		// null or missing file counts as deleted.
		boolean deletedDir = true;
		if (file != null && file.exists()) {
			if (file.isDirectory()) {
				for (File f : file.listFiles()) {
					clearCache(f);
				}
				deletedDir = file.delete();
			} else {
				deletedDir = file.delete();
			}
		}
		return deletedDir;
	}

	/**
	 * Incremented before each notification, so every call gets a new notification id and
	 * PendingIntent request code. A distinct request code keeps equal intents from sharing one
	 * PendingIntent, and a new id keeps earlier notifications from being replaced.
	 */
	public static int uniqueNotificationID = 0;

	/**
	 * 显示通知 <br>
	 * Intent intent = new Intent(context, MainActivity.class); <br>
	 * Utils.showMyNotification(context, intent, R.drawable.warnning,
	 * "Ticker Text", R.drawable.avatar_contact, "title content", "text",
	 * "time3");
	 * 
	 * @param context
	 * @param contentIntent
	 *            点击通知后要跳转的Intent
	 * @param notifyIconResId
	 *            status bar中的小图标
	 * @param tickerText
	 *            status bar初始显示的文字
	 * @param contentIconResId
	 *            通知内显示的图标
	 * @param contentTitle
	 *            通知内显示的标题
	 * @param contentText
	 *            通知内显示的内容
	 * @param contentTime
	 *            通知内显示的时间
	 */
	public static void showMyNotification(Context context, Intent contentIntent, int notifyIconResId,
			String tickerText, int contentIconResId, String contentTitle, String contentText, String contentTime) {
		uniqueNotificationID++;

		// FLAG_ONE_SHOT makes the pending intent usable only once.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, uniqueNotificationID, contentIntent,
				PendingIntent.FLAG_ONE_SHOT);

		// Built through the legacy public Notification fields with a custom RemoteViews layout
		// rather than a builder.
		Notification notification = new Notification();
		notification.icon = notifyIconResId;
		notification.tickerText = tickerText;

		RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.layout_notification);
		rv.setImageViewResource(R.id.imgNotifIcon, contentIconResId);
		rv.setTextViewText(R.id.tvTitle, contentTitle);
		rv.setTextViewText(R.id.tvContent, contentText);
		rv.setTextViewText(R.id.imgNotifTime, contentTime);

		notification.contentView = rv;
		notification.contentIntent = pendingIntent;

		// FLAG_AUTO_CANCEL removes the notification when the user taps it.
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notification.defaults = Notification.DEFAULT_ALL;// 使用所有默认值，比如声音，震动，尾灯

		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify(uniqueNotificationID, notification);
	}

	/**
	 * Runs on the main looper, so countdown threads update the view only through messages.
	 * msg.what is the seconds left and msg.obj the view, which is cast to TextView, so countDown
	 * must be given a TextView; an optional Bundle carries the colors.
	 */
	private static Handler handler = new Handler(mainHandler.getLooper()) {
		@Override
		public void handleMessage(Message msg) {
			TextView textView = (TextView) msg.obj;
			Bundle data = msg.peekData();
			CountDownTextViewColorsAndBg colors = null;
			if (data != null) {
				colors = (CountDownTextViewColorsAndBg) data.getSerializable("colors");
				// The colors fields are resource ids: text colors go through getColor and
				// backgrounds through setBackgroundResource.
				textView.setTextColor(resources.getColor(colors.countingTextColor));
				textView.setBackgroundResource(colors.countingBackground);
			} else {
				textView.setTextColor(resources.getColor(R.color.viewfinder_mask));
			}
			// Each tick shows "again(N)", for example again(59); the final message, N = 0,
			// replaces this with plain "again" and re-enables the view.
			textView.setText(resources.getString(R.string.again) + "(" + msg.what + ")");
			if (msg.what == 0) {
				textView.setText(resources.getString(R.string.again));
				textView.setEnabled(true);
				// Without colors, the fixed get_verification_code color marks the ready state.
				if (data == null || colors == null) {
					textView.setTextColor(resources.getColor(R.color.get_verification_code));
				} else {
					textView.setTextColor(resources.getColor(colors.retryTextColor));
					textView.setBackgroundResource(colors.retryBackground);
				}
			}
		}
	};

	/**
	 * 按钮上开始倒计时
	 * 
	 * @param view
	 */
	public static void countDown(final View view, final CountDownTextViewColorsAndBg... colors) {
		// The view is disabled at once so it cannot be tapped again; the handler re-enables it
		// when the count reaches 0.
		view.setEnabled(false);
		Thread countDownThread = new Thread() {
			@Override
			public void run() {
				// Starts at 59 and sends 59 down to 0, one message per second with the first after
				// one second: 60 ticks, about a minute.
				sRemainingTime = 59;
				while (sRemainingTime >= 0) {
					try {
						// An interrupt is ignored, so that tick is just sent early.
						sleep(1000);
					} catch (InterruptedException e) {

					}
					Message msg = handler.obtainMessage();
					// Post-decrement: the message carries the value before the decrement, so the
					// last message has what 0 and the loop then ends at -1.
					msg.what = sRemainingTime--;
					msg.obj = view;
					// Colors are attached only when exactly one object is passed; none or several
					// fall back to the fixed colors in the handler.
					if (colors != null && colors.length == 1) {
						Bundle data = new Bundle();
						data.putSerializable("colors", colors[0]);
						msg.setData(data);
					}
					msg.sendToTarget();
				}
			}
		};
		countDownThread.start();
	}

	/**
	 * Same as the overload above but starts from time: time 5 sends 5, 4, 3, 2, 1, 0, that is
	 * time+1 ticks over time+1 seconds.
	 */
	public static void countDown(final View view, final int time, final CountDownTextViewColorsAndBg... colors) {
		view.setEnabled(false);
		Thread countDownThread = new Thread() {
			@Override
			public void run() {
				sRemainingTime = time;
				while (sRemainingTime >= 0) {
					try {
						sleep(1000);
					} catch (InterruptedException e) {

					}
					Message msg = handler.obtainMessage();
					msg.what = sRemainingTime--;
					msg.obj = view;
					if (colors != null && colors.length == 1) {
						Bundle data = new Bundle();
						data.putSerializable("colors", colors[0]);
						msg.setData(data);
					}
					msg.sendToTarget();
				}
			}
		};
		countDownThread.start();
	}

	/**
	 * Serializable so it can travel in the message Bundle via putSerializable; all four fields are
	 * resource ids, with the counting pair applied on every tick and the retry pair at 0.
	 */
	public static class CountDownTextViewColorsAndBg implements Serializable {
		public int retryTextColor;
		public int countingTextColor;
		public int retryBackground;
		public int countingBackground;

		public CountDownTextViewColorsAndBg(int retryTextColor, int countingTextColor, int retryBackground,
				int countingBackground) {
			this.retryTextColor = retryTextColor;
			this.countingTextColor = countingTextColor;
			this.retryBackground = retryBackground;
			this.countingBackground = countingBackground;
		}
	}

	public static void startDemonThread(DaemonRunnable daemonJob) {
		new Thread(daemonJob).start();
	}

	/**
	 * doJob receives the runnable so the job can call setJobDone when it succeeds, which ends the
	 * loop at its next check.
	 */
	public static interface DaemonJob {
		public void doJob(DaemonRunnable daemonRunnable);
	}

	public static class DaemonRunnable implements Runnable {
		int retryCount;
		boolean isJobDone;
		boolean canRetry;
		DaemonJob daemonJob;

		/**
		 * 守候线程，每次等待5秒，检查isJobDone的值，未完成时在主线程调用daemonJob的doJob方法并传入this对象，最多执行5次<br>
		 * 需要主动调用setJobDone方法来结束本线程
		 * 
		 * @param daemonJob
		 */
		public DaemonRunnable(DaemonJob daemonJob) {
			retryCount = 0;
			isJobDone = false;
			canRetry = true;
			this.daemonJob = daemonJob;
		}

		public void setJobDone(boolean isJobDone) {
			this.isJobDone = isJobDone;
		}

		@Override
		public void run() {
			// Each pass either stops because the job is done or posts doJob to the main thread.
			// While retryCount is 0 to 3 the loop goes on; at 4 the post still happens and then
			// the loop ends, so doJob runs at most 5 times. The first post is immediate, and a
			// 5-second sleep follows every pass, the last included.
			while (canRetry) {
				try {
					if (isJobDone) {
						canRetry = false;
					} else {
						Utils.runInMainThread(new Runnable() {

							@Override
							public void run() {
								if (daemonJob != null) {
									// doJob runs on the main thread while this thread sleeps.
									daemonJob.doJob(DaemonRunnable.this);
								}
							}
						});
						if (retryCount > 3) {
							canRetry = false;
						}
						retryCount++;
					}
					// A setJobDone(true) call is only noticed on the next pass, up to 5 seconds
					// later.
					Thread.sleep(5000);
				} catch (InterruptedException e) {
					// An interrupt only cuts the current wait short; the loop continues.
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 根据名称排列记录
	 * 
	 * @param records
	 */
	public static List<String> sortByName(List<String> records) {

		// Sorts in place and returns the same list object, so the caller's list is reordered too;
		// the ordering comes from StringUtils.compare.
		Collections.sort(records, new Comparator<String>() {
			public int compare(String name0, String name1) {
				return StringUtils.compare(name0, name1);
			}
		});
		return records;
	}

	/**
	 * 产生[lower,higher]范围内的随机数
	 * 
	 * @param lower
	 * @param higher
	 * @return
	 */
	static public int random(int lower, int higher) {
		// Maps a random int into [lower, higher] inclusive: with lower 1 and higher 6, abs(n) % 6
		// falls in 0..5, and adding 1 gives 1..6. higher must not be below lower.
		return Math.abs(new Random().nextInt()) % (higher - lower + 1) + lower;
	}

	/**
	 * 生成长度为6的纯数字随机数
	 * 
	 * @return
	 */
	public static String randomPassword() {
		// Six digits, each drawn 0-9 from SecureRandom; leading zeros are kept, as in "004719".
		SecureRandom secureRandom = new SecureRandom();
		char[] bytes = new char[6];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (char) ('0' + secureRandom.nextInt(10));
		}
		return new String(bytes);
	}

	/**
	 * 模糊匹配，pattern中包含的字符顺序和value中的出现的字符顺序是相同的 <br>
	 * 例如value为sss3434ddff,含有数字34，fuzzyMatch(value,"34")==true <br>
	 * 不分大小写模糊匹配
	 * 
	 * @param value
	 * @param pattern
	 * @return
	 */
	public static boolean fuzzyMatch(String value, String pattern) {
		// A null or empty pattern matches everything; value itself must not be null.
		if (pattern == null || pattern.length() == 0) {
			return true;
		}
		pattern = pattern.toLowerCase();
		value = value.toLowerCase();
		int offset = 0;
		for (int i = 0; i < pattern.length(); i++) {
			// Each pattern character is searched for after the previous match, so order matters
			// but gaps are allowed. "sss3434ddff" with "34" finds '3' at 3 and then '4' at 4,
			// giving true; "abc" with "cb" finds 'c' at 2 and no 'b' after it, giving false.
			offset = value.indexOf(pattern.charAt(i), offset);
			if (offset < 0) {
				return false;
			}
			offset++;
		}
		return true;
	}

	/**
	 * Copies every public instance field of source's runtime class, inherited ones included, onto
	 * target by reflection; object fields are shared, not cloned. Final fields throw
	 * IllegalAccessException, which is logged and skipped, while a target lacking a field throws
	 * IllegalArgumentException, which is not caught.
	 */
	public static <T> void copyObject(T source, T target) {
		for (Field field : source.getClass().getFields()) {
			if (Modifier.isPublic(field.getModifiers()) && !Modifier.isStatic(field.getModifiers())) {
				try {
					field.set(target, field.get(source));
				} catch (IllegalAccessException e) {
					L.e(Config.TAG, "Utils.copyObject error: e=" + e);
				}

			}
		}
	}

	public static String normalizeVesionName(String version) {
		return version.replaceAll("", "");
	}

	/**
	 * 判断当前版本号是比较版本号新，相同还是老<br>
	 * 0 , 相同 <br>
	 * -1 , 老<br>
	 * 1 , 新<br>
	 * 
	 * @param currentVersion
	 * @param compareVersion
	 * @return
	 */
	public static int compareVersionName(String currentVersion, String compareVersion) {
		// Both strings go through normalizeVesionName before parsing; the Version constructor
		// throws IllegalArgumentException if either result is not dot-separated digits.
		currentVersion = Utils.normalizeVesionName(currentVersion);
		compareVersion = Utils.normalizeVesionName(compareVersion);

		Version currentVersion2 = new Version(currentVersion);
		Version compareVersion2 = new Version(compareVersion);

		return currentVersion2.compareTo(compareVersion2);
	}

	/**
	 * 版本号类
	 * 
	 */
	public static class Version implements Comparable<Version> {
		private String version;

		public final String get() {
			return this.version;
		}

		/**
		 * Accepts only digit groups separated by single dots: "1" and "2.10.3" pass, while
		 * "1.2-beta", "v1" and "1..2" are rejected.
		 */
		public Version(String version) {
			if (version == null)
				throw new IllegalArgumentException("Version can not be null");
			if (!version.matches("[0-9]+(\\.[0-9]+)*"))
				throw new IllegalArgumentException("Invalid version format");
			this.version = version;
		}

		@Override
		public int compareTo(Version that) {
			if (that == null)
				return 1;
			String[] thisParts = this.get().split("\\.");
			String[] thatParts = that.get().split("\\.");
			// Compares part by part as numbers, and missing parts count as 0: "1.2" against "1.10"
			// compares 2 with 10 and returns -1, and "1.0" against "1" returns 0. A part too large
			// for int throws NumberFormatException.
			int length = Math.max(thisParts.length, thatParts.length);
			for (int i = 0; i < length; i++) {
				int thisPart = i < thisParts.length ? Integer.parseInt(thisParts[i]) : 0;
				int thatPart = i < thatParts.length ? Integer.parseInt(thatParts[i]) : 0;
				if (thisPart < thatPart)
					return -1;
				if (thisPart > thatPart)
					return 1;
			}
			return 0;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			// Equality follows compareTo, so "1.0" and "1" are equal.
			if (compareTo((Version) obj) != 0)
				return false;
			return true;
		}
	}

	/**
	 * 构造动态表格，解决表格数据行/列过多
	 * 
	 * @param data
	 *            传进入的数据
	 * @param titleNames
	 *            表格第一行标题的显示名字
	 * @param matchNames
	 *            表格第一行标题的名字对应数据的每一列的xxx
	 * 
	 * @return ListView
	 */
	public static ListView newBuildTable(List data, List<String> titleNames, List<String> matchNames) {
		// Row 0 of result holds the titles and the following rows hold field values; each row
		// becomes one map keyed by matchNames.
		String[][] result = tableDataList2Array(data, titleNames, matchNames);
		Context context = appContext;
		List<Map<String, String>> adaContents = new ArrayList<Map<String, String>>();
		Map<String, String> adaContent;
		for (int i = 0; i < result.length; i++) {
			adaContent = new HashMap<String, String>();
			for (int j = 0; j < result[i].length; j++) {
				String contentStr = result[i][j];
				// In data rows only, cells in column 0 longer than 6 characters and in column 2
				// longer than 3 are broken into lines; the header row is never wrapped.
				if ((j == 0) && (i != 0) && (contentStr.length() > 6)) {
					// Each pass inserts "\n" at k, and because the string grows by one each time,
					// stepping k by 7 leaves 6 original characters per line: "ABCDEFGHIJKLMN"
					// becomes "\nABCDEF\nGHIJKL\nMN", and substring(1) then drops the leading
					// break.
					for (int k = 0; k < contentStr.length(); k += 7) {
						contentStr = contentStr.substring(0, k) + "\n"
								+ contentStr.substring(k, contentStr.length());
					}
					adaContent.put(matchNames.get(j), contentStr.substring(1, contentStr.length()));
				} else if ((j == 2) && (i != 0) && (contentStr.length() > 3)) {
					// Same scheme with a step of 4, giving 3 characters per line: "ABCDEFG" ends
					// up as "ABC\nDEF\nG".
					for (int k = 0; k < contentStr.length(); k += 4) {
						contentStr = contentStr.substring(0, k) + "\n"
								+ contentStr.substring(k, contentStr.length());
					}
					adaContent.put(matchNames.get(j), contentStr.substring(1, contentStr.length()));
				} else {
					adaContent.put(matchNames.get(j), result[i][j]);
				}
			}
			adaContents.add(adaContent);
		}

		// matchNames serve both as map keys and as the adapter's from-keys, bound in order to c1,
		// c2 and c3 of new_build_table.
		SimpleAdapter adapter = new SimpleAdapter(context, adaContents, R.layout.new_build_table,
				listToArray(matchNames), new int[] { R.id.c1, R.id.c2, R.id.c3 });

		ListView listView = new ListView(context);
		listView.setDivider(new ColorDrawable(Color.LTGRAY));
		listView.setDividerHeight(1);
		listView.setAdapter(adapter);

		return listView;
	}

	/*
	 * 构造动态表格，解决表格数据行/列过多
	 * @param data 传进入的数据
	 * @param titleName 表格第一行标题的显示名字
	 * @param matchName 表格第一行标题的名字对应数据的每一列的xxx
	 * 
	 * @return TableLayout
	 */
	public static TableLayout buildTable(int color, int textColor ,int lineColor,int mainMargin,int childPadding,List data, List<String> titleName, List<String> matchName) {
		// Same data shaping, rendered as real views: the table background is lineColor with 1-px
		// right and bottom padding, and each cell has a 1-px top and left margin, so that
		// background shows through as grid lines.
		String[][] result = tableDataList2Array(data, titleName, matchName);	
		Context context = appContext;
		TableLayout tablelayout = new TableLayout(context);
		TableLayout.LayoutParams mainPara = new TableLayout.LayoutParams(
				android.widget.TableLayout.LayoutParams.WRAP_CONTENT,
				android.widget.TableLayout.LayoutParams.WRAP_CONTENT);
		mainPara.setMargins(mainMargin, mainMargin, mainMargin, mainMargin);
		tablelayout.setShrinkAllColumns(true);
		tablelayout.setLayoutParams(mainPara);
		tablelayout.setBackgroundColor(lineColor);
		tablelayout.setPadding(0, 0, 1, 1);
		tablelayout.setStretchAllColumns(true);
		tablelayout.setStretchAllColumns(true);

		TableRow.LayoutParams Param = new TableRow.LayoutParams(
				TableRow.LayoutParams.WRAP_CONTENT,TableRow.LayoutParams.MATCH_PARENT);
		Param.setMargins(1, 1, 0, 0);
		for (int i = 0; i < result.length; i++) {
			TableRow tablerow = new TableRow(context);
			tablerow.setLayoutParams(Param);
			tablerow.setGravity(Gravity.CENTER);
			for (int j = 0; j < result[i].length; j++) {
				TextView textView = new TextView(context);
				textView.setBackgroundColor(color);
				textView.setTextColor(textColor);
				textView.setPadding(childPadding, childPadding, childPadding, childPadding);
				String contentStr = result[i][j];
				textView.setGravity(Gravity.CENTER);
				// Unlike newBuildTable, wrapping applies to data cells of any length: column 0
				// every 6 characters, column 1 every 20 and column 2 every 3. The "\n" inserted at
				// k = 0 is kept, so a wrapped non-empty cell starts with an empty line.
				if ((j == 0) && (i != 0)) {
					for (int k = 0; k < contentStr.length(); k += 7) {
						contentStr = contentStr.substring(0, k) + "\n"
								+ contentStr.substring(k, contentStr.length());
					}
					textView.setText(contentStr);
				} else if ((j == 1) && (i != 0)) {
					for (int k = 0; k < contentStr.length(); k += 21) {
						contentStr = contentStr.substring(0, k) + "\n"
								+ contentStr.substring(k, contentStr.length());
					}
					textView.setText(contentStr);
				} else if ((j == 2) && (i != 0)) {
					for (int k = 0; k < contentStr.length(); k += 4) {
						contentStr = contentStr.substring(0, k) + "\n"
								+ contentStr.substring(k, contentStr.length());
					}
					textView.setText(contentStr);
				} else {
					textView.setText(result[i][j]);
				}
			
				
				// One LayoutParams object is shared by every row and cell.
				tablerow.addView(textView, Param);

			}
			tablelayout.addView(tablerow);
		}
		return tablelayout;
	}

	/**
	 * Null names become "", so the adapter gets no null keys.
	 */
	private static String[] listToArray(List<String> names) {
		int length = names.size();
		String[] result = new String[length];
		for (int i = 0; i < length; i++) {
			if (names.get(i) != null) {
				result[i] = names.get(i);
			} else {
				result[i] = "";
			}
		}
		return result;
	}

	/**
	 * datas转为String[][]
	 * 
	 * @param datas
	 *            传入的数据
	 * @param titleName
	 *            表格第一行的名字
	 * @param matchName
	 *            表格第一行名字对应的数据的每一列的对应的xxx.名字
	 */
	@SuppressWarnings("rawtypes")
	private static String[][] tableDataList2Array(List datas, List<String> titleName, List<String> matchName) {
		// titleName needs at least as many entries as matchName; extra titles are ignored.
		int rowLength = datas.size();
		int colLength = matchName.size();
		// One extra row holds the titles at index 0, so data row i lands at i + 1.
		String[][] result = new String[rowLength + 1][colLength];
		for (int j = 0; j < colLength; j++) {
			result[0][j] = titleName.get(j);
		}
		for (int i = 0; i < rowLength; i++) {
			for (int j = 0; j < colLength; j++) {
				Object o = getFieldValueByName(matchName.get(j), datas.get(i));
				// A missing field or a null value shows as an empty cell.
				result[i + 1][j] = o == null ? "" : o.toString();
			}
		}
		return result;
	}

	/**
	 * getField sees only public fields, inherited ones included; any failure, including a null o
	 * or a missing field, returns null.
	 */
	public static Object getFieldValueByName(String fieldName, Object o) {
		try {
			Field field = o.getClass().getField(fieldName);
			return field.get(o);
		} catch (Exception e) {
			return null;
		}
	}

	public static int sp2px(Context context, float spValue) {
		// Unlike dip2px, the float is truncated by the cast rather than rounded, so 13.7 px
		// becomes 13.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, context.getResources()
				.getDisplayMetrics());
	}

	public static boolean checkNetworkState(Context context) {
		ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// true only when there is an active network and it reports itself available.
		if (conn.getActiveNetworkInfo() != null) {
			return conn.getActiveNetworkInfo().isAvailable();
		} else {
			return false;
		}
	}

	/**
	 * Seconds since the epoch; integer division drops the milliseconds, and getTimestamp returns
	 * the same value as a string.
	 */
	public static Long getCurrentTimeStamp() {
		return System.currentTimeMillis() / 1000;
	}

	public static Long getCurrentTime() {
		return System.currentTimeMillis();
	}

	public static MyProgressDialog getHttpProgress(Context context) {
		return MyProgressDialog.show(context, null, "");
	}

	/**
	 * Reads status_bar_height by reflection on the platform's internal R$dimen class and converts
	 * that resource id to pixels; any failure along the way falls back to 75 px.
	 */
	public static int getStatusBarHeight(Context context) {
		int statusHeight = 75;

		Class<?> dimenClass = null;

		Object obj = null;

		Field field = null;

		int resourceId = 0, sbar = 24;

		try {

			dimenClass = Class.forName("com.android.internal.R$dimen");

			obj = dimenClass.newInstance();

			field = dimenClass.getField("status_bar_height");

			resourceId = Integer.parseInt(field.get(obj).toString());

			sbar = context.getResources().getDimensionPixelSize(resourceId);

			return sbar;

		} catch (Exception e1) {

			L.d(TAG, "get status bar height fail");

			e1.printStackTrace();

			return statusHeight;
		}
	}

	/**
	 * 以FLAG_ACTIVITY_CLEAR_TOP方式启动activity
	 * 
	 * @param intent
	 */
	public static void startActivityClearTop(Activity currentActivity, Intent intent) {
		// setFlags replaces any flags already on the intent instead of adding to them; the other
		// starters below do the same.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		currentActivity.startActivity(intent);
	}

	/**
	 * 以FLAG_ACTIVITY_SINGLE_TOP方式启动activity
	 * 
	 * @param intent
	 */
	public static void startActivityClearSingleTop(Context context, Intent intent) {
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		context.startActivity(intent);
	}

	public static void startActivityClearTop(Activity activity, Class<? extends Activity> activityClass) {
		Intent intent = new Intent(activity, activityClass);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
	}

	/**
	 * 以FLAG_ACTIVITY_SINGLE_TOP方式启动activity
	 * 
	 * @param context
	 * @param activityClass
	 */
	public static void startActivityClearSingleTop(Context context, Class<? extends Activity> activityClass) {
		Intent intent = new Intent(context, activityClass);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		context.startActivity(intent);
	}

	public static void hideSoftKeyBoard(Activity mActivity, View view) {
		InputMethodManager inputMethodManager = (InputMethodManager) mActivity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	@SuppressWarnings("rawtypes")
	public static void clearAcitivity(Class exceptActivity) {
		List<Activity> activitiesList = ActivityCollector.activities;

		if (activitiesList == null) {
			return;
		}

		for (Activity activity : activitiesList) {
			if (activity == null) {
				continue;
			}
			if (activity.getClass().equals(exceptActivity)) {
				continue;
			}
			activity.finish();
		}
	}

	/**
	 * 获取剪切板 第一个的文本内容
	 * 
	 * @param context
	 * @return 返回文本
	 */
	@SuppressWarnings("deprecation")
	public static String getClipFirstText(Context context) {
		// No clip, an empty clip or a first item without text all throw inside the try and are
		// swallowed, so null comes back.
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clipData = clipboard.getPrimaryClip();
		String clipStr = null;
		try {
			int clipCount = clipData.getItemCount();
			clipStr = clipData.getItemAt(0).getText().toString();
		} catch (Exception e) {
		}
		return clipStr;
	}

	/**
	 * insertImage copies the file into the MediaStore under title; the scan broadcast below is
	 * sent even when that insert failed with FileNotFoundException.
	 */
	public static void saveToSystemGallery(Context context, File file, String title) {
		try {
			MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), title, null);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		// 最后通知图库更新
		context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(file.getAbsolutePath())));

	}

	/**
	 * 
	 * 获取手机卡所属运营商
	 * 
	 * @param IMSI
	 * 
	 * @return
	 */

	public static String getMobileOperators(String IMSI) {
		// IMSI prefixes are checked in order, with two prefixes sharing the first branch and
		// anything else going to the last; IMSI must not be null.
		String NetWorkName;
		if (IMSI.startsWith("46000") || IMSI.startsWith("46002")) {
			NetWorkName = "";
		} else if (IMSI.startsWith("46001")) {
			NetWorkName = "";
		} else if (IMSI.startsWith("46003")) {
			NetWorkName = "";
		} else {
			NetWorkName = "";
		}
		return NetWorkName;
	}

	/**
	 * 
	 * 获取手机网络连接状态
	 * 
	 * @param context
	 * 
	 * @return
	 */

	public static String getNetState(Context context) {

		ConnectivityManager cwjManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);

		String strNetworkType = "";

		NetworkInfo networkInfo = cwjManager.getActiveNetworkInfo();

		// "wifi" or "mobile" comes back only when there is an active network and background data
		// is allowed; no network, another network type or that setting off all give "".
		if (networkInfo != null && cwjManager.getBackgroundDataSetting()) {

			if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {

				strNetworkType = "wifi";

			} else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {

				strNetworkType = "mobile";

			}
		}
		return strNetworkType;
	}

	/**
	 * 获取应用名称
	 * 
	 * @param context
	 * @return
	 */
	public synchronized static String getAppName(Context context) {
		// Synchronized on the Utils class. The label resource id is looked up as a string; a label
		// with no resource id (labelRes 0) makes getString throw, which is caught and turned into
		// null.
		PackageInfo pis;
		try {
			pis = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			int labelRes = pis.applicationInfo.labelRes;

			return context.getResources().getString(labelRes);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
	
	
	/** 
	 * 根据进程号获取进程名 
	 *  
	 * @return 如果成功返回进程名，否则返回null 
	 */  
	public static String getProcessName(int pid) {  
		BufferedReader reader = null;  
		try {  
			// /proc/<pid>/cmdline holds the command line with NUL separators; trim removes the
			// trailing NULs because it drops every character up to U+0020 at both ends. Any
			// failure, such as a pid that does not exist, gives null, and the reader is closed in
			// finally either way.
			reader = new BufferedReader(new FileReader("/proc/" + pid  
					+ "/cmdline"));  
			String processName = reader.readLine();  
			if (!TextUtils.isEmpty(processName)) {  
				processName = processName.trim();  
			}  
			return processName;  
		} catch (Throwable throwable) {  
			throwable.printStackTrace();  
		} finally {  
			try {  
				if (reader != null) {  
					reader.close();  
				}  
			} catch (IOException exception) {  
				exception.printStackTrace();  
			}  
		}  
		return null;  
	}  

	
	public static boolean isTest(){
		if("".equals(Config.SERVER)){
			return true;
		}else{
			return false;
		}
	}
	
	
	public static boolean isDevelop(){
		// Developer mode is on only when the stored open_develop_mode value is exactly "1".
		String openDevelop = SharePreferenceUtil.get(Utils.appContext,"open_develop_mode");
		if("1".equals(openDevelop)){
			return true;
		}
		return false;
	}

	public static boolean isOpenSign(){
		return false;
	}


	/**
	 * true for both a null list and an empty one.
	 */
	public static <T> boolean isNull(List<T> list ){
		if(list == null ||list.isEmpty()){
			return true;
		}else{
			return false;
		}
	}
	
	
	/**
	 * Both measure specs are UNSPECIFIED (a raw 0 is the UNSPECIFIED spec of size 0), so the view
	 * reports its own wanted size; isW true returns the measured height and false the measured
	 * width. A null view gives 0.
	 */
	public static int getViewHeight(View v,boolean isW){
		if(v==null) {
			return 0;
		}
		int height = 0;
		int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int w_spec = 0;
		if(isW){
			v.measure(width, w_spec);    
			height = v.getMeasuredHeight();  
		}else{

			w_spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			v.measure(w_spec, width);    
			height = v.getMeasuredWidth();  
		}
		return height;
	}
	
	public static String getTimestamp(){
		return Long.toString(System.currentTimeMillis() / 1000);
	}
	
	public static void setMargins (View v, int l, int t, int r, int b) {
		// Only views whose layout params carry margins are changed, and others are left alone;
		// requestLayout makes the new margins take effect.
		if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
			ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
			p.setMargins(l, t, r, b);
			v.requestLayout();
		}
	}
	
	public static boolean isNotice(){
		String notice = SharePreferenceUtil.get(Utils.appContext,"open_notice");
		// An unset or empty open_notice counts as on, so notices stay enabled until some value
		// other than "1" is stored.
		if("1".equals(notice)||StringUtils.isStringNullOrEmpty(notice)){
			return true;
		}
		return false;
	}

	/**
	 * 计算两个经纬度之间的距离
	 * @param lng1
	 * @param lat1
	 * @param lng2
	 * @param lat2
	 * @return 米数
	 */
	public static double getDistance(double lng1, double lat1, double lng2, double lat2) {
		// Haversine formula: a and b are the latitude and longitude differences in radians, s
		// becomes the central angle, and multiplying by EARTH_RADIUS gives km. Note the
		// longitude-first parameter order. For example, (0,0) to latitude 1 at the same longitude
		// gives 0.0174533 rad, about 111.3195 km, returned as 111319.5 m.
		double radLat1 = rad(lat1);
		double radLat2 = rad(lat2);
		double a = radLat1 - radLat2;
		double b = rad(lng1) - rad(lng2);
		double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
		s = s * EARTH_RADIUS;
		// Rounds the km value to 4 decimal places, so the metre result moves in 0.1 m steps.
		s = Math.round(s * 10000);// 四舍五入
		s = s / 10000; // 单位为km
		return s * 1000; // 转为m返回
	}

	/**
	 * Converts degrees to radians: 180 becomes π.
	 */
	private static double rad(double d) {
		return d * Math.PI / 180.0;
	}


}
