/*
 * Hands out one default-configured Gson through a singleton created eagerly at class load, so
 * getInstance needs no locking.
 */
package com.solretra.util;

import com.google.gson.Gson;

/**
 * One shared Gson.
 */
public class GsonUtils {

	private static final GsonUtils sInstance = new GsonUtils();
	private final Gson mGson = new Gson();

	public static GsonUtils getInstance() {
		return sInstance;
	}

	public Gson getGson() {
		return mGson;
	}
}
