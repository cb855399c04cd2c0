/*
 * Connects JavaScript running in a WebView to native Android features. Each @JavascriptInterface
 * method takes a JSON options string, switches to the main thread, and shows a dialog, opens a
 * page, sends a request or changes the UI. Results go back to the page through runJsAsync, which
 * loads a javascript: URL that calls a function named in the options. openUrl and takePicture
 * store their options, and onEvent uses them later when an ActivityResultEvent with the matching
 * request code arrives. That is why the constructor registers with EventDispatcher and onDestroy
 * must unregister. setNavBarRightButton stores options that onCreateOptionsMenu reads when the
 * menu is rebuilt.
 */
package com.synovel.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.synovel.data.MyHttpResponseHandler;
import com.solretra.activity.ActivityResultEvent;
import com.solretra.activity.DialogFragmentBase;
import com.solretra.activity.FragmentBase;
import com.solretra.activity.MonitoredActivity;
import com.solretra.app.Config;
import com.solretra.app.R;
import com.solretra.event.WeixinJsCallbackEvent;
import com.solretra.function.image.ImageGetter;
import com.solretra.function.web.JsInterface;
import com.solretra.function.web.WebActivity;
import com.solretra.util.DataCollectionRequestBuilder;
import com.solretra.util.DeviceInfoUtils;
import com.solretra.util.EventDispatcher;
import com.solretra.util.JsonUtils;
import com.solretra.util.RequestBuilder;
import com.solretra.util.StringUtils;
import com.solretra.util.Utils;
import com.solretra.widget.DateTimePickerDialog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SCJsInterface extends JsInterface {

	/**
	 * Every method that touches the WebView first checks get() for null and returns quietly. Work
	 * that finishes after the view is gone is therefore dropped rather than failing.
	 */
	private WeakReference<WebView> mWebViewRef = new WeakReference<>(null);
	private Activity mContext;
	/**
	 * Request codes let onEvent tell an openUrl result apart from a takePicture result, since both
	 * arrive as the same event type.
	 */
	private static final int REQUEST_OPEN_URL = 10000;
	private static final int REQUEST_TAKE_PICTURE = 10001;

	public SCJsInterface(WebView webView, Activity context) {
		mWebViewRef = new WeakReference<>(webView);
		mContext = context;
		// Registration lets onEvent and onEventMainThread receive events. It must be balanced by
		// calling onDestroy when the page goes away.
		EventDispatcher.register(this);
	}

	public void onDestroy() {
		EventDispatcher.unregister(this);
	}

	/**
	 * Used by traceFunc as the prefix of the printed call, as in scApp.toast(...).
	 */
	public final static String NAME = "scApp";

	@JavascriptInterface
	public void showQrcode(final String url) {
		// WebView calls JavaScript interface methods on a background thread, so every UI step is
		// posted to the main thread. This pattern repeats in each bridge method below.
		Utils.runInMainThread(new Runnable() {

			@Override
			public void run() {
				// Uses the currently monitored activity rather than mContext. If no activity is
				// current, nothing is shown.
				FragmentActivity activity = MonitoredActivity.getCurrent();
				if (activity == null) {
					return;
				}
				// The url becomes the fragment parameter, which ImageFragment.onCreate reads back
				// into mUrl.
				DialogFragment dialog = FragmentBase.newInstance(QrcodeFragment.class, url);
				dialog.show(activity.getSupportFragmentManager(), "qrCodeDialog");
			}
		});
	}

	/**
	 * Draws mUrl as a QR code instead of loading it as an image.
	 */
	public static class QrcodeFragment extends ImageFragment {
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Set after super.onCreate and before onStart reads it, so the dialog wraps the code
			// instead of taking the fixed 80% by 70% size.
			mFixedSize = false;
		}

		@Override
		protected void setupImage(ImageView imageView, ProgressBar progressBar) {
			// The side length is half the screen width. For example, a 1080 px wide screen gives a
			// 540 px code.
			Bitmap qrCode = UiUtils.createQrCode(mUrl, DeviceInfoUtils.getScreenWidth(Utils.appContext) / 2);
			imageView.setImageBitmap(qrCode);
		}
	}

	/**
	 * Dialog that shows the image at mUrl. The url is passed in through FragmentBase.newInstance
	 * and read back in onCreate.
	 */
	public static class ImageFragment extends DialogFragmentBase {
		protected String mUrl;
		protected boolean mFixedSize = true;

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setStyle(STYLE_NO_TITLE, 0);
			mUrl = (String) getParam(savedInstanceState);
		}

		@Override
		public void onStart() {
			super.onStart();
			// getDialog can be null when the fragment is not shown as a dialog, so the resize is
			// skipped then.
			if (mFixedSize && getDialog() != null) {
				int screenWidth = DeviceInfoUtils.getScreenWidth(Utils.appContext);
				int screenHeight = DeviceInfoUtils.getScreenHeight(Utils.appContext);
				Window window = getDialog().getWindow();
				window.setBackgroundDrawable(new ColorDrawable(0));
				// Integer math multiplies before dividing. For example, a 1080x1920 screen gives
				// an 864x1344 window over a transparent background.
				window.setLayout(screenWidth * 8 / 10, screenHeight * 7 / 10);
			}
		}

		/**
		 * The spinner shows while loading and hides on completion or cancellation. On failure the
		 * dialog is dismissed and a fixed toast is shown. progress is checked for null each time.
		 */
		protected void setupImage(final ImageView img, final ProgressBar progress) {
			Utils.imageLoader.displayImage(mUrl, img, Utils.getDefaultDisplayImageOption(), new ImageLoadingListener() {

				@Override
				public void onLoadingStarted(String imageUri, View view) {
					if (progress != null) {
						progress.setVisibility(View.VISIBLE);
					}
				}

				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					dismiss();
					Utils.showToast("图片加载失败");
				}

				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					if (progress != null) {
						progress.setVisibility(View.GONE);
					}
				}

				@Override
				public void onLoadingCancelled(String imageUri, View view) {
					if (progress != null) {
						progress.setVisibility(View.GONE);
					}
				}
			});
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.fragment_img, container, false);
			ImageView imageView = (ImageView) rootView.findViewById(R.id.img);
			ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.progress);
			// Filled before the view is returned, so the QR subclass's synchronous override is
			// ready when the dialog appears.
			setupImage(imageView, progressBar);

			return rootView;
		}
	}

	/**
	 * Shows a call as a long toast. For example, traceFunc("toast", "{}") displays
	 * scApp.toast({}).
	 */
	private void traceFunc(String funcName, Object... args) {
		StringBuilder sb = new StringBuilder();
		sb.append(NAME).append(".").append(funcName).append("(").append(StringUtils.join(Arrays.asList(args), ", "))
				.append(")");
		Toast.makeText(Utils.appContext, sb.toString(), Toast.LENGTH_LONG).show();
	}

	@JavascriptInterface
	public void alert(String options) {
		doAlert(options);
	}

	/**
	 * Expects {"text": ...}. If "text" is missing or the JSON is invalid, the exception is only
	 * printed and no toast appears.
	 */
	@JavascriptInterface
	public void toast(final String options) {
		Utils.runInMainThread(new Runnable() {

			@Override
			public void run() {
				try {
					JSONObject params = new JSONObject(options);
					Toast.makeText(mContext, params.getString("text"), Toast.LENGTH_LONG).show();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@JavascriptInterface
	public void openUrl(final String options) {
		Utils.runInMainThread(new Runnable() {

			@Override
			public void run() {
				try {
					WebView webView = mWebViewRef.get();
					if (webView == null) {
						return;
					}
					final JSONObject params = new JSONObject(options);
					Intent intent = new Intent(mContext, Config.webActivityClass);
					String url = getAbsUrl(webView.getUrl(), params.getString("url"));
					intent.putExtra(WebActivity.Params.URL.name(), url);
					mContext.startActivityForResult(intent, REQUEST_OPEN_URL);
					// Options are kept so onEvent can run their callback with the opened page's
					// result. A second openUrl before the first page returns replaces them, so
					// only the later callback runs.
					mOpenUrlOptions = params;
					boolean closeSelf = params.optBoolean("closeSelf");
					if (closeSelf) {
						mContext.finish();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@JavascriptInterface
	public void takePicture(final String options) {
		Utils.runInMainThread(new Runnable() {

			@Override
			public void run() {
				try {
					JSONObject params = new JSONObject(options);
					// Falls back to a fixed file name when none is given. The options are kept
					// until onEvent handles the REQUEST_TAKE_PICTURE result.
					String filename = params.optString("filename", "takePictureCache.jpg");
					ImageGetter.start(mContext, new ImageGetter.Param().filename(filename), REQUEST_TAKE_PICTURE);
					mTakePictureOptions = params;
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@JavascriptInterface
	public void setWebViewBackgroundColor(final String options) {
		Utils.runInMainThread(new Runnable() {

			@Override
			public void run() {
				try {
					JSONObject params = new JSONObject(options);
					// The colour comes without the leading #. For example, "ff0000" becomes
					// "#ff0000". A missing key leaves just "#", which Color.parseColor rejects
					// with the IllegalArgumentException caught below.
					String bgColor = "#" + params.optString("bgColor");
					WebView webView = mWebViewRef.get();
					if (webView == null) {
						return;
					}
					webView.setBackgroundColor(Color.parseColor(bgColor));
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@JavascriptInterface
	public void openTimePicker(final String options) {

		Utils.runInMainThread(new Runnable() {

			@Override
			public void run() {
				try {
					final JSONObject opts = new JSONObject(options);
					DateTimePickerDialog dateTimePickerDialog = new DateTimePickerDialog(mContext,
							System.currentTimeMillis(), true);
					// optString with a null fallback yields null only when the key is absent, so
					// an empty title is still applied.
					String title = opts.optString("title", null);
					if (title != null) {
						dateTimePickerDialog.setTitle(title);
					}
					dateTimePickerDialog
							.setOnDateTimeSetListener(new DateTimePickerDialog.OnDateTimeSetListener() {
								@Override
								public void onDateTimeSet(AlertDialog dialog, Calendar calendar) {
									try {
										// Sends {"date": ...} formatted as yyyy-MM-dd HH:mm:ss in
										// the device's default time zone.
										runCallbackIfNeeded(opts, new JSONObject()
												.put("date",
														new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
																.format(calendar.getTime())).toString());
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}
							});
					dateTimePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

						@Override
						public void onCancel(DialogInterface dialog) {
							// Cancelling still runs the callback. The null data reaches the page
							// as "{}" through runJsAsync.
							runCallbackIfNeeded(opts, null);
						}
					});
					dateTimePickerDialog.show();

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Written by setNavBarRightButton and read both by onCreateOptionsMenu and by the item's click
	 * listener.
	 */
	private JSONObject mSetNavBarRightButtonOptions;

	@JavascriptInterface
	public void setNavBarRightButton(final String options) {
		Utils.runInMainThread(new Runnable() {

			@Override
			public void run() {
				try {
					// After storing the options, the menu is invalidated so it is rebuilt from
					// them. The cast requires mContext to be an AppCompatActivity.
					mSetNavBarRightButtonOptions = new JSONObject(options);
					((AppCompatActivity) mContext).supportInvalidateOptionsMenu();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@JavascriptInterface
	public void close() {
		Utils.runInMainThread(new Runnable() {

			@Override
			public void run() {
				mContext.finish();
			}
		});
	}

	@JavascriptInterface
	public void setPageResult(final String data) {
		Utils.runInMainThread(new Runnable() {

			@Override
			public void run() {
				Intent result = new Intent();
				result.putExtra("data", data);
				mContext.setResult(Activity.RESULT_OK, result);
			}
		});
	}

	@JavascriptInterface
	public void showDropList(final String options) {
		Utils.runInMainThread(new Runnable() {

			@Override
			public void run() {
				try {
					final JSONObject opts = new JSONObject(options);
					final List<String> texts = JsonUtils.parseGsonArray(opts.getJSONArray("texts"),
							String.class);
					new AlertDialog.Builder(mContext).setItems(texts.toArray(new CharSequence[0]),
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									try {
										runCallbackIfNeeded(opts, new JSONObject().put("text", texts.get(which))
												.put("selectedIndex", which).toString());
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}
							}).show();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@JavascriptInterface
	public void requestUrl(final String options) {
		Utils.runInMainThread(new Runnable() {

			@Override
			public void run() {
				try {
					final JSONObject opts = new JSONObject(options);
					RequestBuilder builder = new DataCollectionRequestBuilder(mContext).url(opts.getString("url"))
							.showProgress(opts.optBoolean("showProgress", false))
							.description(opts.optString("progressText", null));
					JSONObject data = opts.optJSONObject("data");
					if (data != null) {
						for (String key : JsonUtils.iterable(data.keys())) {
							builder.param(key, data.getString(key));
						}
					}
					// Each file value is parsed as a URI and only its last path segment is kept.
					// getPath drops any query, so a url returned by takePicture with its random
					// suffix still maps to the plain file name in the cache folder.
					JSONObject file = opts.optJSONObject("file");
					if (file != null) {
						for (String key : JsonUtils.iterable(file.keys())) {
							// only a file of the app's cache folder, where takePicture leaves the pictures it hands the page
							builder.param(key, new File(Utils.appContext.getCacheDir(), new File(new URI(file.getString(key)).getPath()).getName()));
						}
					}
					builder.responseHandler(new MyHttpResponseHandler() {
						@Override
						protected void onMySuccess(JSONObject jsonObject) {
							super.onMySuccess(jsonObject);
							// The success callback receives the whole response object as JSON
							// text.
							String success = opts.optString("success", null);
							if (success != null) {
								runJsAsync(success, jsonObject.toString());
							}
						}

						@Override
						protected void onMyFailure(String error) {
							// When the page supplies an error callback, it receives {"error": ...}
							// and the parent's failure handling is skipped. Otherwise the parent
							// handles the failure.
							String errorCallback = opts.optString("error", null);
							if (errorCallback != null) {
								try {
									runJsAsync(errorCallback, new JSONObject().put("error", error).toString());
								} catch (JSONException e) {
									e.printStackTrace();
								}
							} else {
								super.onMyFailure(error);
							}
						}
					});
					builder.request();
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (URISyntaxException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@JavascriptInterface
	public void postEvent(final String name, final String data) {
		Utils.runInMainThread(new Runnable() {

			@Override
			public void run() {
				try {
					EventDispatcher.post(new JsEvent(name, new JSONObject(data)));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@JavascriptInterface
	public void showPicture(final String options) {
		Utils.runInMainThread(new Runnable() {

			@Override
			public void run() {
				try {
					JSONObject opts = new JSONObject(options);
					FragmentActivity activity = MonitoredActivity.getCurrent();
					if (activity == null) {
						return;
					}
					DialogFragment dialog = FragmentBase.newInstance(ImageFragment.class,
							opts.optString("url"));
					dialog.show(activity.getSupportFragmentManager(), "imageDialog");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Payload posted by postEvent so other subscribers can react to events named by the page.
	 */
	public static class JsEvent {
		public final String name;
		public final JSONObject data;

		public JsEvent(String name, JSONObject data) {
			this.name = name;
			this.data = data;
		}
	}

	/**
	 * Set by openUrl and cleared once its result has been delivered.
	 */
	private JSONObject mOpenUrlOptions;

	@Subscribe
	public void onEvent(ActivityResultEvent e) {
		if (e.mRequestCode == REQUEST_OPEN_URL) {
			if (mOpenUrlOptions != null) {
				// a cancelled page delivers no result intent
				String data = e.mData != null ? e.mData.getStringExtra("data") : null;
				runCallbackIfNeeded(mOpenUrlOptions, data);
				mOpenUrlOptions = null;
			}
		} else if (e.mRequestCode == REQUEST_TAKE_PICTURE) {
			if (mTakePictureOptions != null) {
				try {
					String data = null;
					// The picture uri gets a random query so the WebView does not show a cached
					// older image saved under the same file name. The number may be negative.
					if (e.mData != null && e.mData.getData() != null) {
						data = new JSONObject().put("url",
								e.mData.getData().toString() + "?randomIdAvoidBrowserCache=" + new Random().nextInt())
								.toString();
					}
					runCallbackIfNeeded(mTakePictureOptions, data);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				mTakePictureOptions = null;
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(WeixinJsCallbackEvent event) {
		if (!TextUtils.isEmpty(Utils.sWeixinShareJsCallback)) {
			try {
				if (TextUtils.equals(Utils.sWeixinNoPanel, "WEI_XIN_NO_PANEL")) {
					WebView webView = mWebViewRef.get();
					if (webView == null) {
						return;
					}
					webView.loadUrl(
							String.format("javascript:%s(%s);", Utils.sWeixinShareJsCallback, event.isWxShareSuccessful));
					Utils.sWeixinNoPanel = "";
				} else {
					runJsAsync(Utils.sWeixinShareJsCallback,
							new JSONObject().put("isSuccessed", event.isWxShareSuccessful).toString());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	private JSONObject mTakePictureOptions;

	/**
	 * When the options have no "callback" key, the result is dropped.
	 */
	private void runCallbackIfNeeded(JSONObject options, String data) {
		String callback = options.optString("callback", null);
		if (callback != null) {
			runJsAsync(callback, data);
		}
	}

	private void runJsAsync(String callback, String data) {
		// Null or empty data becomes "{}", so the callback always receives an argument.
		if (TextUtils.isEmpty(data)) {
			data = "{}";
		}
		WebView webView = mWebViewRef.get();
		if (webView == null) {
			return;
		}
		webView.loadUrl(String.format("javascript:%s(%s);", callback, JSONObject.quote(data).replace("%", "\\u0025")));
	}

	/**
	 * An absolute url replaces the base entirely. A null or non-absolute base throws
	 * MalformedURLException.
	 */
	private static String getAbsUrl(String baseUrl, String url) throws MalformedURLException {
		URL base = new URL(baseUrl);
		URL abs = new URL(base, url);
		return abs.toString();
	}

	/**
	 * Shows an alert that cannot be cancelled. The first button label becomes the negative button
	 * and the second the positive one. Labels past the second are ignored, and a fixed default
	 * label is used when none are given. For example, with ["No","Yes"], tapping Yes sends
	 * {"button":"Yes"}.
	 */
	private void doAlert(final String options) {
		Utils.runInMainThread(new Runnable() {

			@Override
			public void run() {
				try {
					final JSONObject opts = new JSONObject(options);
					AlertDialog.Builder builder = new AlertDialog.Builder(mContext).setCancelable(false)
							.setTitle(opts.optString("title", null)).setMessage(opts.optString("message", null));
					final List<String> buttons = new ArrayList<String>();
					JSONArray bs = opts.optJSONArray("buttons");
					if (bs != null && bs.length() > 0) {
						for (int i = 0; i < bs.length(); i++) {
							buttons.add(bs.getString(i));
						}
					} else {
						buttons.add("确定");
					}

					if (buttons.size() > 0) {
						DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								String button;
								// Maps the dialog's button constant back to the label list. The
								// positive button exists only when a second label was given.
								if (which == DialogInterface.BUTTON_POSITIVE) {
									button = buttons.get(1);
								} else if (which == DialogInterface.BUTTON_NEGATIVE) {
									button = buttons.get(0);
								} else {
									button = "";
								}
								try {
									runCallbackIfNeeded(opts, new JSONObject().put("button", button).toString());
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						};
						builder.setNegativeButton(buttons.get(0), listener);
						if (buttons.size() > 1) {
							builder.setPositiveButton(buttons.get(1), listener);
						}
					}

					builder.show();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Adds one always-visible item built from the stored options. No item is added when both title
	 * and icon are empty. The method returns false on every path.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		if (mSetNavBarRightButtonOptions != null) {
			String title = mSetNavBarRightButtonOptions.optString("title", "");
			String icon = mSetNavBarRightButtonOptions.optString("icon", null);
			if (TextUtils.isEmpty(title) && TextUtils.isEmpty(icon)) {
				return false;
			}
			MenuItem menuItem = menu.add(title);
			// An icon name with no matching drawable leaves the item without an icon.
			if (icon != null) {
				menuItem.setIcon(getDrawable(icon));
			}
			menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
				@Override
				public boolean onMenuItemClick(MenuItem item) {
					// "activity" is a fully qualified class name loaded by reflection. Any failure
					// is printed and the page stays open. Without it, the callback runs with "{}".
					String activityName = mSetNavBarRightButtonOptions.optString("activity", null);
					if (activityName != null) {
						try {
							Class activity = Class.forName(activityName);
							Utils.startActivity(mContext, activity);
							boolean closeSelf = mSetNavBarRightButtonOptions.optBoolean("closeSelf");
							if (closeSelf) {
								mContext.finish();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						runCallbackIfNeeded(mSetNavBarRightButtonOptions, null);
					}
					return true;
				}
			});
			MenuItemCompat.setShowAsAction(menuItem, MenuItem.SHOW_AS_ACTION_ALWAYS);
		}
		return false;
	}

	/**
	 * Looks the name up among the app package's drawables. Zero means no such resource, which
	 * yields null.
	 */
	private static Drawable getDrawable(String icon) {
		int id = Utils.resources.getIdentifier(icon, "drawable", Utils.appContext.getPackageName());
		if (id == 0) {
			return null;
		}
		return Utils.resources.getDrawable(id);
	}
}
