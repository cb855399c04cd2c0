/*
 * Hosts one web view that loads a URL from the launching intent or from restored state, shows the
 * page title in the toolbar, and lets subclasses hook in through empty protected methods. The page
 * URL drives behaviour: onPageStarted reads query flags that hide the back button or make back
 * close the screen, and onBack either walks the web history or finishes. When a page opens a file
 * chooser, openFileInput stores the page's callback in a field, and onActivityResult later answers
 * it with the chosen URI or null. When the web view reports a selected image, a sheet offers to
 * save it and asks for storage permission first if needed.
 */
package com.solretra.function.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.core.view.MenuItemCompat;

import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.synovel.ui.ActionSheetDialog;
import com.synovel.ui.SCJsInterface;
import com.solretra.activity.MyToolbarActivity;
import com.solretra.app.Config;
import com.solretra.app.GlobalVar;
import com.solretra.app.R;
import com.solretra.function.image.SaveImage;
import com.solretra.handle.AccessHandle;
import com.solretra.util.BundleUtils;
import com.solretra.util.EventDispatcher;
import com.solretra.util.HttpUtils;
import com.solretra.util.Utils;
import com.solretra.web.LollipopFixedWebView;
import com.synovel.shop.common.webfragment.WebViewUtils;

import java.util.HashMap;
import java.util.List;

/**
 * parameter:url, noBackButton(1: no back button show, 0: ignore, null: ignore), closeWhenBack(1: close activity when leave, 0: ignore, null: ignore)
 */
public class WebActivity extends MyToolbarActivity {
	/**
	 * 页面参数
	 */
	public enum Params {
		/**
		 * Each constant's name() is used as the intent or bundle key, so renaming a constant
		 * changes the key that show, handleBundle and onSaveInstanceState write and read.
		 */
		URL,			   // 链接
		TITLE,			   // 标题
		TAG,
		BTN_TITLE,		   // 新按钮标题
		BTN_URL,	       // 新按钮点击后链接
		BTN_RELOAD_CLOSE,
		BTN_CLOSE_SHOW	   // 设置关闭按钮是否可显示
    }

    /**
     * Read from resources once per instance. addMenuItem matches clicks by comparing an item's
     * title with this text, so openUrl runs only when an item was added with exactly this title.
     */
    protected String MENU_ITEM_TEXT = Utils.resources.getString(R.string.web_menu_item);

    protected LollipopFixedWebView mWebView;
    public String mTag;
    protected String mTitle;
    protected String mUrl;
    protected String barTitleText;
    /**
     * Set only in onPageStarted when a URL contains closeWhenBack=1 and never reset in this class.
     * After that, every back press closes the screen instead of going back in the page history.
     */
    private boolean mFinishActivityWhenBack;
    /**
     * onBack posts this event only when mUrl starts with the prefix held in
     * mChangeDefaultCloseActionUrl.
     */
    protected Object mChangeDefaultCloseActionEvent;    //返回关闭页面时额外发送的事件
    protected String mChangeDefaultCloseActionUrl;      //遇到什么url时，发送上面的事件
    protected boolean showNewActionBtn = false;
    protected boolean showCloseActionBtn = false;
    protected boolean allowReload = true;           // 是否允许刷新
    protected SCJsInterface mJsInterface;           //js调用本地方法
    /**
     * Keyed by item title, so a second item with the same title replaces the earlier entry.
     */
    protected HashMap<String, MenuItem> mMenuMap = new HashMap<String, MenuItem>();

	/**
	 * Starts activityClass rather than this class, so subclasses can reuse the launcher. Only the
	 * first of tags is passed on as the TAG extra; any further tags are dropped.
	 */
	public static void show(Context context, String url, String title, Class<? extends WebActivity> activityClass, String... tags) {
		Intent intent = new Intent(context, activityClass);
		intent.putExtra(Params.URL.name(), url);
		intent.putExtra(Params.TITLE.name(), title);
		if (tags != null && tags.length > 0)
			intent.putExtra(Params.TAG.name(), tags[0]);
        Utils.startActivity(context, intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on first creation, so the cookie sync repeats each time
        // the user comes back to the screen.
        HttpUtils.syncCookieToWebView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// The web view is built in code and fills the whole content view. The URL is not loaded
		// here; that is deferred to onPostCreate through handleBundle.
		mWebView = new LollipopFixedWebView(this);
		WebViewUtils.initWebView(mWebView);

		mWebView.setWebChromeClient(new CommonWebChromeClient());
		mWebView.setWebViewClient(new CommonWebViewClient());
		mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

		// Remote debugging of web contents is switched on only for debug builds on API 19 and
		// above, where the static method exists.
		if (Config.DEBUG && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			LollipopFixedWebView.setWebContentsDebuggingEnabled(true);
		}
		setContentView(mWebView);
        // 添加点击监听事件
        mWebView.setOnSelectItemListener(new LollipopFixedWebView.onSelectItemListener() {
            public void onImgSelected(int x, int y, int type, String url) {
                // The URL goes into GlobalVar instead of being passed to SaveImage, which is
                // created without arguments.
                GlobalVar.setImgUrl(url);
                new ActionSheetDialog(WebActivity.this).builder()
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem("保存到相册", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // If storage permission is already held, the save starts
                                        // at once. Otherwise AccessHandle requests it, the save
                                        // runs only from the granted callback, and a denial shows
                                        // a long toast.
                                        if (XXPermissions.hasPermission(WebActivity.this, Permission.Group.STORAGE)) {
                                            new SaveImage().execute();
                                        } else {
                                            AccessHandle.getInstance().requestSpecifyAccess(WebActivity.this, getString(R.string.storage_access),
                                                    Permission.Group.STORAGE, false, new AccessHandle.CallBack() {
                                                        @Override
                                                        public void hasPermission(List<String> granted, boolean isAll) {
                                                            new SaveImage().execute();
                                                        }

                                                        @Override
                                                        public void noPermission(List<String> denied, boolean never) {
                                                            Toast.makeText(WebActivity.this, getString(R.string.lack_storage_authority), Toast.LENGTH_LONG).show();
                                                        }
                                                    });
                                        }
                                    }
                                })
                        .show();
            }
        });
    }

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// onRestoreInstanceState runs before onPostCreate. So on recreation the saved bundle is
		// handled first and the intent extras are applied last.
		handleBundle(getIntent().getExtras());
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		handleBundle(savedInstanceState);
	}

	private void handleBundle(Bundle bundle) {
		// A null bundle, such as an intent with no extras, leaves the URL and the page untouched.
		if (bundle == null)
			return;
		mUrl = BundleUtils.getString(bundle, Params.URL.name(), mUrl);	// url
		// The rewritten URL is the one stored in mUrl, which onBack and onSaveInstanceState use
		// later.
		mUrl = Utils.replaceUrl(mUrl);
		if (mToolbar != null) 
			barTitle.setText("加载中..");
		// An empty URL skips both beforeLoadUrl and the load, so the loading placeholder stays in
		// the title.
		if (!TextUtils.isEmpty(mUrl)) {
			beforeLoadUrl();
			mWebView.loadUrl(mUrl);
		}
	}

	/**
	 * Subclass hook called right before each loadUrl issued by handleBundle.
	 */
	protected void beforeLoadUrl() {

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// This is the value handleBundle reads back in onRestoreInstanceState.
		outState.putString(Params.URL.name(), mUrl);
		outState.putString(Params.TITLE.name(), mTitle);
	}

	@SuppressLint("NewApi")
	protected void openFileInput(ValueCallback<Uri> fileUploadCallbackFirst,
			ValueCallback<Uri[]> fileUploadCallbackSecond) {
		// A callback still pending from an earlier chooser is answered with null before it is
		// replaced, so that page is not left waiting. The result comes back through
		// onActivityResult under mRequestCodeFilePicker.
		if (mFileUploadCallbackFirst != null) {
			mFileUploadCallbackFirst.onReceiveValue(null);
		}
		mFileUploadCallbackFirst = fileUploadCallbackFirst;

		if (mFileUploadCallbackSecond != null) {
			mFileUploadCallbackSecond.onReceiveValue(null);
		}
		mFileUploadCallbackSecond = fileUploadCallbackSecond;

		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("*/*");
		startActivityForResult(Intent.createChooser(i, "选择"),
				mRequestCodeFilePicker);
	}

	@Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only file-picker results are handled here. The single-URI callback takes precedence over
        // the array callback, and each callback is cleared after it is answered so it is never
        // answered twice.
        if (requestCode == mRequestCodeFilePicker) {
            if (resultCode == RESULT_OK && intent != null) {
				// If the result is OK but the intent is null, the pending callback is answered
				// with null below.
				if (intent != null) {
					if (mFileUploadCallbackFirst != null) {
                        mFileUploadCallbackFirst.onReceiveValue(intent.getData());
                        mFileUploadCallbackFirst = null;
                    } else if (mFileUploadCallbackSecond != null) {
                        // If getDataString() returns null, Uri.parse throws, the exception is
                        // swallowed, and the array callback receives null.
                        Uri[] dataUris = null;
                        try {
                            dataUris = new Uri[]{Uri.parse(intent
                                    .getDataString())};
                        } catch (Exception e) {
                        }

                        mFileUploadCallbackSecond.onReceiveValue(dataUris);
                        mFileUploadCallbackSecond = null;
                    }
                }
            } else {
                // A cancelled pick, or any non-OK result, answers the pending callback with null.
                if (mFileUploadCallbackFirst != null) {
                    mFileUploadCallbackFirst.onReceiveValue(null);
                    mFileUploadCallbackFirst = null;
                } else if (mFileUploadCallbackSecond != null) {
                    mFileUploadCallbackSecond.onReceiveValue(null);
                    mFileUploadCallbackSecond = null;
                }
            }
        }
    }

	protected ValueCallback<Uri> mFileUploadCallbackFirst;
	protected ValueCallback<Uri[]> mFileUploadCallbackSecond;
	/**
	 * Request code matched in onActivityResult. Any other result a subclass requests with code 1
	 * would land in the file-picker branch.
	 */
	private static final int mRequestCodeFilePicker = 1;

	/**
	 * Applied to titles that come from the page in onReceivedTitle and onPageFinished, but never
	 * to barTitleText.
	 */
	protected String customizeTitle(String text) {
		return text;
	}
	
	@Override
	protected void onDestroy() {
		// Loading stops, the JavaScript interface is released and the WebView is destroyed when the activity is torn down.
		mWebView.stopLoading();
		if (mJsInterface != null) {
			mJsInterface.onDestroy();
			mJsInterface = null;
		}
		super.onDestroy();
		mWebView.destroy();
	}
	
	@Override
	protected void onBack() {
		// mUrl is the URL loaded from the bundle, not the page shown after in-page navigation. So
		// the close event depends on the entry URL, for example an entry of a/b with a prefix of a
		// posts the event even after browsing elsewhere.
		if (!mFinishActivityWhenBack && mWebView.canGoBack()) {
			mWebView.goBack();
		} else {
			if (!TextUtils.isEmpty(mUrl) && !TextUtils.isEmpty(mChangeDefaultCloseActionUrl) && mUrl.startsWith(mChangeDefaultCloseActionUrl)) {
				EventDispatcher.post(mChangeDefaultCloseActionEvent);
			}
			super.onBack();
		}
	}

    /**
     * menu 增加
     *
     * @param menu    菜单
     * @param title   菜单项标题
     * @param visible 是否可见
     */
    public void addMenuItem(Menu menu, String title, boolean visible) {
        // Clicks are dispatched by title text. Only items titled 刷新 (reload), MENU_ITEM_TEXT
        // (openUrl) or 关闭 (finish) do anything, and every click is reported as handled.
        MenuItem item = menu.add(title).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (TextUtils.equals(title, "刷新")) {
                    mWebView.reload();
                } else if (TextUtils.equals(title, MENU_ITEM_TEXT)) {
                    openUrl();
                } else if (TextUtils.equals(title, "关闭")) {
                    finish();
                }
                return true;
            }
        });
        item.setVisible(visible);
        mMenuMap.put(title, item);
        // Every added item is pinned to the action bar rather than the overflow menu.
        MenuItemCompat.setShowAsAction(item, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
		boolean result = super.onCreateOptionsMenu(menu);
		// The item is always added but stays hidden unless showNewActionBtn is set. The result is
		// true if either the base class or the JavaScript interface returns true.
		addMenuItem(menu, MENU_ITEM_TEXT, showNewActionBtn);
		// javascript interface也可以处理菜单
		if (mJsInterface != null) {
			result |= mJsInterface.onCreateOptionsMenu(menu);
		}
        return result;
    }

    /**
     * Subclass hook run by the MENU_ITEM_TEXT menu item.
     */
    protected void openUrl() {
    }

    /**
     * Subclass hook called from onPageStarted with each URL that starts loading.
     */
    protected void showOptionalIcon(String url) {

    }

	protected class CommonWebViewClient extends WebViewUtils.DefaultWebViewClient {
		@Override
		public void onReceivedError(WebView webView, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(webView, errorCode, description, failingUrl);
		}

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Any SSL error cancels the load and shows a toast, so no certificate error is ever
            // allowed to proceed.
            sslErrorHandler.cancel();
            Utils.showToast("证书不安全，无法访问");
        }

        @Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Flags are matched as plain substrings anywhere in the URL, so noBackButton=10 also
			// matches. Nothing here turns the back button on again.
			if (url.contains("noBackButton=1")) {
				setBackable(false);
			}
			if (url.contains("closeWhenBack=1")) {
				mFinishActivityWhenBack = true;
			}
			showOptionalIcon(url);
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// A preset barTitleText wins over the document title. Otherwise the page title goes
			// through customizeTitle, using the same rule as onReceivedTitle, applied again once
			// loading ends.
			if (!TextUtils.isEmpty(barTitleText)) {
				barTitle.setText(barTitleText);
			} else {
				String title = view.getTitle();
				if (!TextUtils.isEmpty(title) && mToolbar != null)
					barTitle.setText(customizeTitle(title));
			}
		}
	}

	protected class CommonWebChromeClient extends WebViewUtils.DefaultWebChromeClient {

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// The indeterminate spinner stays visible until progress reaches exactly 100, so 40
			// shows it and 100 hides it.
			WebActivity.this.setSupportProgressBarIndeterminateVisibility(newProgress != 100);
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			if (!TextUtils.isEmpty(barTitleText)) {
				barTitle.setText(barTitleText);
			} else if (!TextUtils.isEmpty(title) && mToolbar != null) {
				barTitle.setText(customizeTitle(title));
			}
		}

		/**
		 * The shorter overloads fill in nulls and forward to the three-argument form. That form
		 * passes only the single-URI callback to openFileInput and drops acceptType and capture,
		 * so the chooser always asks for any type.
		 */
		public void openFileChooser(ValueCallback<Uri> uploadFile) {
			openFileChooser(uploadFile, null);
		}

		public void openFileChooser(ValueCallback<Uri> uploadFile,
				String acceptType) {
			openFileChooser(uploadFile, acceptType, null);
		}

		@Override
		public void openFileChooser(ValueCallback<Uri> uploadFile,
				String acceptType, String capture) {
			openFileInput(uploadFile, null);
		}

		@Override
		public void onReceivedIcon(WebView view, Bitmap icon) {

		}

    }

}
