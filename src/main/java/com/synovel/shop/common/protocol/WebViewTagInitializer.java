/*
 * Single-method contract through which a caller hands over a WebView for setup.
 */
package com.synovel.shop.common.protocol;

import android.webkit.WebView;

public interface WebViewTagInitializer {
	void initializeWebViewTag(WebView wv);
}
