/*
 * Fluent builder for HTTP requests sent through the shared AsyncHttpClient from Utils. The
 * constructor fills in common parameters and a POST default, and the setters change the builder.
 * request() then resolves the URL, sends it, optionally shows a progress dialog and wires a finish
 * callback into the response handler. A static set of in-flight URLs, shared by all builders, lets
 * request() skip a URL that is still pending when duplicate avoidance is on.
 */
package com.solretra.util;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.synovel.data.MyHttpResponseHandler;
import com.solretra.app.Config;
import com.solretra.protocol.Finishable;
import com.solretra.widget.MyProgressDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashSet;
import java.util.Set;

public class RequestBuilder {
	
	protected Context mContext;
	protected String mUrl;
	protected String mMethod;
	protected RequestParams mParams;
	protected MyHttpResponseHandler mResponseHandler;
	protected boolean mShowProcess;
	protected boolean mCancelable;
	protected String mDescription;
	protected boolean mAddExtras;
	private boolean mAvoidDuplicate;
	
	/**
	 * Holds the resolved URLs sent by request() whose finish callback has not yet run. It is
	 * static, so it spans every builder instance.
	 */
	private static Set<String> sRequestingUrls = new HashSet<String>();
	
	/**
	 * Start building the request by calling methods such as 
	 * <code> url(), param(), method(), then request().</code>
	 */
	public RequestBuilder() {
		this.mContext = Utils.appContext;
		this.mMethod = "POST";
		this.mParams = new RequestParams();
		this.mCancelable = true;
		this.mResponseHandler = new MyHttpResponseHandler();
		
		// Every request carries these four parameters. The token is read when the builder is
		// created, so a token saved afterwards is not picked up by an existing builder.
		mParams.put("ajax", "1");
		mParams.put("companyKey", Config.COMPANY_KEY);
		mParams.put("_uuid", Config.UUID);
		mParams.put("token", SettingsManager.getInstance().getServerToken());
	}
	
	public RequestBuilder(Context context) {
		this();
		// Replaces the application context set by the no-arg constructor with the caller's
		// context, which is then passed to the HTTP client.
		this.mContext = context;
	}

	public RequestBuilder url(String url) {
		this.mUrl = url;
		return this;
	}
	
	public RequestBuilder showProgress(boolean show) {
		this.mShowProcess = show;
		return this;
	}
	
	public RequestBuilder responseHandler(MyHttpResponseHandler handler) {
		this.mResponseHandler = handler;
		return this;
	}
	
	public RequestBuilder param(String key, String value) {
		mParams.put(key,value);
		return this;
	}
	
	public RequestBuilder param(String key, File file) {
		try {
			// RequestParams.put throws FileNotFoundException for a missing file. The exception is
			// only logged, so the request goes out without that file part.
			mParams.put(key, file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		
		return this;
	}
	
	public RequestBuilder method(String method) {		
		this.mMethod = method;
		return this;
	}
	
	public RequestBuilder cancelable(boolean cancelable) {
		mCancelable = cancelable;
		return this;
	}
	
	public RequestBuilder description(String description) {
		mDescription = description;
		return this;
	}
	
	public RequestHandle request() {
		// Relative paths are prefixed with Config.SERVER; for example, "/user/info" becomes
		// Config.SERVER + "/user/info". A path beginning "/https:" is left alone. mUrl must be set
		// before this call.
		if (mUrl.startsWith("/") && !mUrl.startsWith("/https:")) {
			mUrl = Config.SERVER + mUrl;
		}
		
		mUrl = Utils.replaceUrl(mUrl);
				
		// When duplicate avoidance is on and the same resolved URL is still in flight, nothing is
		// sent and null is returned. Otherwise the URL is recorded for later duplicate checks.
		if (mAvoidDuplicate && sRequestingUrls.contains(mUrl)) {
			return null;
		} else {
			sRequestingUrls.add(mUrl);
		}
		
		AsyncHttpClient client = Utils.getHttpClient();
		RequestHandle handle;
		// Any method other than GET, compared case-insensitively, is sent as POST.
		if (mMethod.equalsIgnoreCase("GET")) {
			handle = client.get(mContext, mUrl, mParams, mResponseHandler);
		} else {
			handle = client.post(mContext, mUrl, mParams, mResponseHandler);
		}
		
		final MyProgressDialog progressDialog;
		if (mShowProcess) {
			// The dialog is built from the request handle and registered on the response handler.
			// mCancelable decides whether the user can cancel the dialog.
			progressDialog = Utils.showCancelableProcess(handle);
			progressDialog.setCancelable(mCancelable);
			
			if (mDescription != null) {
				progressDialog.setMessage(mDescription);
			}
			mResponseHandler.setProgressDialog(progressDialog);
		} else {
			progressDialog = null;
		}
		
		// When the handler finishes, this frees the URL for later duplicate checks. It dismisses
		// the dialog only if the dialog is still showing and reports it should close when the work
		// is done. It replaces any finish callback set earlier on this handler.
		mResponseHandler.setFinishCallback(new Finishable.Callback() {
			@Override
			public void onFinish(Finishable finishable) {
				sRequestingUrls.remove(mUrl);
				if (progressDialog != null && progressDialog.isShowing() && progressDialog.shouldDismissWhenWorkFinished()) {
					progressDialog.dismiss();
				}
			}
			
		});
		
		return handle;
	}
	
	/**
	 * Sends mUrl exactly as set, with no server prefix, no URL replacement, no duplicate tracking
	 * and no finish callback.
	 */
	public RequestHandle requestKyu() {
		AsyncHttpClient client = Utils.getHttpClient();
		RequestHandle handle;
		if (mMethod.equalsIgnoreCase("GET")) {
			handle = client.get(mContext, mUrl, mParams, mResponseHandler);
		} else {
			handle = client.post(mContext, mUrl, mParams, mResponseHandler);
		}
		
		if (mShowProcess) {
			MyProgressDialog progressDialog = Utils.showCancelableProcess(handle);
			progressDialog.setCancelable(mCancelable);
			
			if (mDescription != null) {
				progressDialog.setMessage(mDescription);
			}
			mResponseHandler.setProgressDialog(progressDialog);
		}
		return handle;
	}
}
