package com.synovel.shop.ui.activity.vehicleinspection;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open vehicle-inspection screens, oldest first. Names are matched against the activity's
 * full class name or its local class name.
 */
public class InspectionActivityCollector {

	private static List<Activity> activities = new ArrayList<Activity>();

	public static void addActivity(Activity activity) {
		activities.add(activity);
	}

	public static void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	/**
	 * True when an open inspection screen has the given class name.
	 */
	public static boolean isExist(String className) {
		for (Activity activity : activities) {
			if (isNamed(activity, className)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Finishes and forgets the open inspection screens with the given class name; true when there was one.
	 */
	public static boolean isExistToDel(String className) {
		boolean exist = false;
		for (Activity activity : new ArrayList<Activity>(activities)) {
			if (isNamed(activity, className)) {
				activities.remove(activity);
				if (!activity.isFinishing()) {
					activity.finish();
				}
				exist = true;
			}
		}
		return exist;
	}

	private static boolean isNamed(Activity activity, String className) {
		return activity.getClass().getName().equals(className)
				|| activity.getLocalClassName().equals(className);
	}
}
