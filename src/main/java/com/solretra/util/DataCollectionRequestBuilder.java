package com.solretra.util;

import android.content.Context;

/**
 * Adds nothing to RequestBuilder; each constructor simply calls the matching superclass one.
 */
public class DataCollectionRequestBuilder extends RequestBuilder {
	public DataCollectionRequestBuilder() {
		super();
	}
	
	public DataCollectionRequestBuilder(Context context) {
		super(context);
	}
}
