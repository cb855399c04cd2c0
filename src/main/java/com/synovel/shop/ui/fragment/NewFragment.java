/*
 * Shows one news channel by loading its URL into a JavaScript-enabled WebView that fills the
 * fragment. The URL travels in the arguments, and the web view is destroyed together with the
 * fragment's view.
 */
package com.synovel.shop.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

/**
 * One news channel: its page in a web view.
 */
public class NewFragment extends Fragment {

    private WebView webView;

    /**
     * The framework rebuilds fragments through this constructor; the URL then comes back from the
     * saved arguments.
     */
    public NewFragment() {
    }

    public NewFragment(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String url = getArguments().getString("url");
        webView = new WebView(getActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this view rather than in another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
        return webView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Frees the web view together with the fragment's view.
        webView.destroy();
    }
}
