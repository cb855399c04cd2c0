/*
 * Immutable carrier that ActivityBase.onActivityResult posts through EventDispatcher, holding the
 * request code, the result code and the returned intent.
 */
package com.solretra.activity;

import android.content.Intent;

public class ActivityResultEvent {

	public final int mRequestCode;
	public final int mResultCode;
	public final Intent mData;

	public ActivityResultEvent(int requestCode, int resultCode, Intent data) {
		super();
		this.mRequestCode = requestCode;
		this.mResultCode = resultCode;
		this.mData = data;
	}
}
