/*
 * Hosts a WebView that loads a URL passed as an intent extra and lets the page drive a native
 * title bar through a JavaScript bridge named "scApp". onCreate sets up the WebView, then the bar,
 * and hides the bar; onPostCreate loads the URL once the views exist. Pages call showBack to
 * reveal the bar with a title and remember a back URL, or hideBack to hide it again. The bar's
 * back button relaunches this activity on the remembered URL, while the hardware back key walks
 * the WebView history first.
 */
package com.synovel.shop.ui.test;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synovel.shihua.R;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.dialog.ProgressDialogFragment;
import com.solretra.app.Config;
import com.synovel.shop.common.webfragment.WebViewUtils;
import com.solretra.util.BundleUtils;
import com.solretra.util.Utils;

import io.mikael.urlbuilder.UrlBuilder;

public class TestWebActivity extends AppCompatActivity implements
		View.OnClickListener {

	protected WebView mWebView;

	protected String mUrl;
	protected String backUrl;

	protected ProgressDialogFragment progressDialog;
	protected RelativeLayout bar;

	protected LinearLayout backView;
	protected TextView titleView;
	protected LinearLayout lay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android accepts window features only before
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		progressDialog = new ProgressDialogFragment();
		setContentView(R.layout.activity_web_view);
		lay = (LinearLayout) findViewById(R.id.activity_web_view_lay);
		initWebView();
		// initTopView has to run before hideBar, since the bar show and hide code uses the
		// headerLayoutParams captured here.
		initTopView();
		hideBar();
		initLinstener();
	}

	public void initTopView() {
		bar = (RelativeLayout) findViewById(R.id.activity_web_view_bar);
		backView = (LinearLayout) findViewById(R.id.activity_web_view_back_lay);
		titleView = (TextView) findViewById(R.id.activity_web_view_title);
		headerLayoutParams = (ViewGroup.MarginLayoutParams) bar.getLayoutParams();
	}

	public void initLinstener() {
		backView.setOnClickListener(this);
	}

	public void showProgressDialog() {
		progressDialog.show(getFragmentManager(), "progressDialogFragment");
	}

	public void hideProgressDialog() {
		progressDialog.finish();
	}

	/**
	 * 初始化WebView
	 */
	private void initWebView() {
		mWebView = (WebView) findViewById(R.id.activity_web_view);
		WebViewUtils.initWebView(mWebView);
		mWebView.setWebChromeClient(new CommonWebChromeClient());
		mWebView.setWebViewClient(new CommonWebViewClient());
		mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

		// API 19 debugging
		if (Config.DEBUG && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			WebView.setWebContentsDebuggingEnabled(true);
		}

		// Exposes the object to page scripts as window.scApp; pages can call only its methods
		// marked @JavascriptInterface.
		mWebView.addJavascriptInterface(new JsInterface(this), "scApp");

		WebSettings webSettings = mWebView.getSettings();
		String userAgent = webSettings.getUserAgentString();
		// The default user agent string is passed through Protocol.customizeUA before it is set
		// back.
		userAgent = Protocol.customizeUA(userAgent);
		webSettings.setUserAgentString(userAgent);

	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {

		super.onPostCreate(savedInstanceState);

		// Runs after onCreate, so mWebView exists when the URL is loaded.
		handleBundle(getIntent().getExtras());
	}

	/**
	 * 启动 TestWebActivity
	 * 
	 * @param context
	 * @param url
	 */
	public static void show(Context context, String url) {

		Intent intent = new Intent(context, TestWebActivity.class);
		// The enum constant's name, "URL", is the extra key that handleBundle reads back.
		intent.putExtra(Params.URL.name(), url);
		Utils.startActivity(context, intent);
	}

	/**
	 * 调用页面的 js 方法 showInfoFromJava
	 */
	protected void openUrl() {
		mWebView.loadUrl("javascript:showInfoFromJava('test')");
	}

	/**
	 * 从 Bundle 中读取 url 并加载
	 */
	private void handleBundle(Bundle state) {
		if (state != null) {
			// Falls back to the current mUrl when the extra is absent; the value then goes through
			// Utils.replaceUrl and is loaded only if non-empty.
			mUrl = BundleUtils.getString(state, Params.URL.name(), mUrl);
			mUrl = Utils.replaceUrl(mUrl);
			if (!TextUtils.isEmpty(mUrl)) {
				mWebView.loadUrl(mUrl);
			}
		}
	}

	/**
	 * url 加上参数信息 用于个性化
	 * 
	 * @return
	 */
	protected String customizeUrlBeforeLoad(String url) {

		url = UrlBuilder.fromString(url).setParameter("_uuid", Config.UUID)
				.toString();
		url = UrlBuilder.fromString(url)
				.setParameter("_mobilenumber", Config.MOBILENUMBER).toString();
		url = UrlBuilder.fromString(url).setParameter("IMSI", Config.IMSI)
				.toString();
		return url;
	}

	private class JsInterface {
		private Context mContext;

		public JsInterface(Context context) {
			mContext = context;
		}

		@JavascriptInterface
		public void finishFromJs() {
			finish();
		}

		@JavascriptInterface
		public void showBack(String backUrl, String title) {
			// The WebView calls bridge methods off the UI thread, so showBar and setBarTitle post
			// their view changes instead of touching views directly.
			TestWebActivity.this.backUrl = backUrl;
			showBar();
			setBarTitle(title);
		}

		@JavascriptInterface
		public void hideBack() {
			hideBar();
		}

	}

	/**
	 * WebViewClient 对浏览器的各种事件作统一的回应
	 */
	protected class CommonWebViewClient extends WebViewUtils.DefaultWebViewClient {

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {

			if (url.contains("noBackButton=1")) {
			}
			if (url.contains("closeWhenBack=1")) {
			}

			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {

			super.onPageFinished(view, url);

			String title = view.getTitle();
			if (!TextUtils.isEmpty(title)) {
			}
		}

	}

	/**
	 * WebChromeClient 处理网页加载进度等事件
	 */
	protected class CommonWebChromeClient extends WebViewUtils.DefaultWebChromeClient {

		@Override
		public void onProgressChanged(WebView view, int newProgress) {

			// The indeterminate indicator stays on until progress reaches 100.
			setSupportProgressBarIndeterminateVisibility(newProgress != 100);
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {

			if (!TextUtils.isEmpty(title)) {
			}
		}

		@Override
		public void onReceivedIcon(WebView view, Bitmap icon) {

		}

		public void openFileChooser(ValueCallback<Uri> uploadMsg) {

		}

		public void openFileChooser(ValueCallback<Uri> uploadMsg,
				String acceptType) {

		}

		@Override
		public void openFileChooser(ValueCallback<Uri> uploadMsg,
				String acceptType, String capture) {

		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The back key first steps through the WebView's history; default handling runs only when
		// no history is left.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
			mWebView.goBack(); // goBack()表示返回WebView的上一页面
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public enum Params {
		URL, TITLE, TAG;
	}

	private void hideBar() {
		// Posted to titleView so the change runs on the UI thread, including when it is triggered
		// from the bridge.
		titleView.post(new Runnable() {

			@Override
			public void run() {
				animateHide(bar);
			}
		});
	}

	private void showBar() {
		titleView.post(new Runnable() {

			@Override
			public void run() {
				animateShow(bar);
			}
		});
	}

	private void setBarTitle(final String title) {
		titleView.post(new Runnable() {

			@Override
			public void run() {
				titleView.setText(title);
			}
		});
	}

	/**
	 * Shared layout params of the bar; its topMargin is the only record of whether the bar is
	 * hidden or shown.
	 */
	private ViewGroup.MarginLayoutParams headerLayoutParams;

	// 通过负的 topMargin 将标题栏移出可视区域
	private void animateHide(View targetView) {
		// Hides only when the margin is not already negative, so repeated calls do nothing; for
		// example, a 48-pixel bar gets topMargin -48.
		int topMargin = headerLayoutParams.topMargin;
		if(topMargin>=0){
			topMargin = -targetView.getHeight();
			headerLayoutParams.topMargin = topMargin;
			targetView.setLayoutParams(headerLayoutParams);
		}
	}

	private void animateShow(View targetView) {
		int topMargin = headerLayoutParams.topMargin;
		// Resets a negative margin to 0; a margin already at 0 or above is left alone.
		if(topMargin<0){
			topMargin = 0;
			headerLayoutParams.topMargin = topMargin;
			targetView.setLayoutParams(headerLayoutParams);
		}
	}

	private ObjectAnimator animationFromTo(View view, float from, float to) {
		ObjectAnimator animation = ObjectAnimator.ofFloat(view,
				"translationY", from, to);
		
		animation.start();
		return animation;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_web_view_back_lay:
			back();
			break;
		default:
			break;
		}
	}

	/**
	 * Does nothing until showBack has stored a back URL; after that it starts a fresh instance on
	 * that URL and closes this one.
	 */
	public void back() {
		if (!TextUtils.isEmpty(backUrl)) {
			TestWebActivity.show(this, backUrl);
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		// The WebView is destroyed after the activity's own teardown.
		super.onDestroy();
		mWebView.destroy();
	}
}
