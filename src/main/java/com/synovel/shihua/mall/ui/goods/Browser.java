/*
 * Shows a single web page, whose address comes from the intent's "url" extra, in a full-screen web
 * view.
 */
package com.synovel.shihua.mall.ui.goods;

import android.os.Bundle;

import com.synovel.shihua.mall.base.BaseActivity;
import com.synovel.shihua.mall.ui.widget.MyWebView;

/**
 * 打开extra "url"指定的网页
 */
public class Browser extends BaseActivity {

	private MyWebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webView = new MyWebView(this);
		setContentView(webView);
		webView.loadUrl(getIntent().getStringExtra("url"));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the web view when the activity is torn down so it holds no resources
		// afterwards.
		webView.destroy();
	}
}
