/*
 * Exposes one @JavascriptInterface method to WebView JavaScript; it returns a fixed string.
 */
package com.solretra.function.web;

import android.webkit.JavascriptInterface;

public class JsInterface {
	public static final String NAME = "scApp";
	public int getClass;
	public int toString;

	@JavascriptInterface
	public String isJsInterface() {
		return "";
	}
}
