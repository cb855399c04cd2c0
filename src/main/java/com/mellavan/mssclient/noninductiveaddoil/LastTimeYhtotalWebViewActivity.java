/*
 * Shows a server page inside the app. initView sets the title from the "name" extra and prepares
 * the WebView. initData, which the base class runs right after initView, loads the page. The
 * WebView is destroyed along with the activity.
 */
package com.mellavan.mssclient.noninductiveaddoil;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mellavan.mssclient.R;
import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.ui.MyBaseActivity;

//钱包网页：标题取 name，地址取 url（钱包服务器上的路径）
public class LastTimeYhtotalWebViewActivity extends MyBaseActivity {

    private WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_last_time_yhtotal_web_view;
    }

    @Override
    public void initView() {
        setTitleName(getIntent().getStringExtra("name"));
        webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps links that are tapped inside this WebView instead of handing
        // them to an external browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        // The "url" extra is appended to EW_Constant.SERVER exactly as given, so any separator
        // between the two must already be in one of them.
        webView.loadUrl(EW_Constant.SERVER + getIntent().getStringExtra("url"));
    }

    @Override
    public void onClickEvent(View v) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.destroy();
    }
}
