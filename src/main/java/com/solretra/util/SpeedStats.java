/*
 * Process-wide singleton holding one DataPoster; a poster reports a finished upload through
 * OnDataPostSuccessListener.
 */
package com.solretra.util;

/**
 * Holds the poster that uploads measured speed results.
 */
public class SpeedStats {

	public interface OnDataPostSuccessListener {
		void onDataPostSuccess();
	}

	public interface DataPoster {
		void postData(String data, OnDataPostSuccessListener onDataPostSuccessListener);
	}

	private static final SpeedStats sInstance = new SpeedStats();
	/**
	 * Null until setDataPoster runs; each call replaces the previous poster.
	 */
	private DataPoster mDataPoster;

	public static SpeedStats getInstance() {
		return sInstance;
	}

	public void setDataPoster(DataPoster dataPoster) {
		mDataPoster = dataPoster;
	}
}
