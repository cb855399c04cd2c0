package com.solretra.engine;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open activities, oldest first.
 */
public class ActivityCollector {

	public static List<Activity> activities = new ArrayList<Activity>();

	private static final ActivityCollector sInstance = new ActivityCollector();

	public static ActivityCollector getInstance() {
		return sInstance;
	}

	public static void addActivity(Activity activity) {
		activities.add(activity);
	}

	public static void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	public static Activity getFirstActivity() {
		return activities.isEmpty() ? null : activities.get(0);
	}

	public static Activity getCurrentActivity() {
		return activities.isEmpty() ? null : activities.get(activities.size() - 1);
	}

	/**
	 * Finishes the open activities whose class has the given full name; true when there was one.
	 */
	public static boolean isExistToDel(String className) {
		boolean exist = false;
		for (Activity activity : new ArrayList<Activity>(activities)) {
			if (activity.getClass().getName().equals(className)) {
				activity.finish();
				exist = true;
			}
		}
		return exist;
	}

	public static void finishAll() {
		for (Activity activity : new ArrayList<Activity>(activities)) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
	}

	/**
	 * Finishes every open activity except those of the given class.
	 */
	public static void finishAll(Class<?> exceptActivity) {
		for (Activity activity : new ArrayList<Activity>(activities)) {
			if (!activity.getClass().equals(exceptActivity) && !activity.isFinishing()) {
				activity.finish();
			}
		}
	}
}
