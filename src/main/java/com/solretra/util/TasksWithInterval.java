/*
 * Rate-limits named tasks by storing each task's last successful run time in a private preferences
 * file named after the class. tryRun reports whether at least the given interval has passed since
 * that time, and onSuccess stores the current time. With autoMarkSuccess, tryRun stores the time
 * at once instead of waiting for the task to finish.
 */
package com.solretra.util;

import android.content.Context;
import android.content.SharedPreferences;

public class TasksWithInterval {
	private static final String TAG = "TasksWithInterval";
	
	private static TasksWithInterval sInstance;
	
	private final SharedPreferences mSharedPref;
	
	private enum SettingsKey {
		LAST_RUN_TIMESTAMP
	}
	
	protected TasksWithInterval() {
		mSharedPref = Utils.appContext.getSharedPreferences(getClass().getName(), Context.MODE_PRIVATE);
	}
	
	public synchronized static TasksWithInterval getInstance() {
		if (sInstance == null) {
			sInstance = new TasksWithInterval();
		}
		return sInstance;
	}
	
	public boolean tryRun(String taskName, long interval, boolean autoMarkSuccess) {
		final long now = System.currentTimeMillis();
		// Keys are "LAST_RUN_TIMESTAMP" plus the task name, for example "LAST_RUN_TIMESTAMPsync".
		// A task that has never run reads as 0, so its first tryRun passes for any interval up to
		// the current time.
		final String key = SettingsKey.LAST_RUN_TIMESTAMP.name() + taskName;
		
		final long lastRun = mSharedPref.getLong(key, 0);
		
		final long delta = now - lastRun;
		// If the clock moves backwards, delta turns negative and the task waits until the clock
		// passes the stored time plus the interval.
		if (delta >= interval) {
			L.d(TAG, "tryRun " + taskName + ", run now");
			if (autoMarkSuccess) {
				onSuccess(taskName);
			}
			return true;
		} else {
			L.d(TAG, "tryRun " + taskName + " , NOT run, not enough interval, now = " + getTimeString(now) + ", lastRunTime = " + getTimeString(lastRun));
			return false;
		}
	}
	
	public void onSuccess(String taskName) {
		final long now = System.currentTimeMillis();
		final String key = SettingsKey.LAST_RUN_TIMESTAMP.name() + taskName;
		
		L.d(TAG, "tryRun " + taskName + ", onSuccess");
		mSharedPref.edit()
			.putLong(key, now)
			.commit();
	}

	private static String getTimeString(long time) {
		return DateUtils.formatTime(time);
	}
}
