/*
 * Lets WebView JavaScript call finishFromJs, which closes the held activity unless its soft
 * reference has been cleared.
 */
package com.solretra.function.web;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import java.lang.ref.SoftReference;

public class BaseJsInterface {
	public static final String NAME = "scApp";
	public SoftReference<Activity> mActivity;

	public BaseJsInterface(Activity activity) {
		mActivity = new SoftReference<>(activity);
	}

	@JavascriptInterface
	public void finishFromJs() {
		Activity act = mActivity.get();
		if (act != null) {
			act.finish();
		}
	}
}
