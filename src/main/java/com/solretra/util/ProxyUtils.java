package com.solretra.util;

import android.content.Context;
import android.text.TextUtils;

import org.apache.http.HttpHost;

public class ProxyUtils {

	/**
	 * The system's HTTP proxy, or null when none is set.
	 */
	public static HttpHost getHttpProxy(Context context) {
		String host = System.getProperty("http.proxyHost");
		if (TextUtils.isEmpty(host)) {
			return null;
		}
		String port = System.getProperty("http.proxyPort");
		return new HttpHost(host, TextUtils.isEmpty(port) ? 80 : Integer.parseInt(port));
	}
}
