/*
 * Converts hours or minutes to milliseconds; for example, hours(2) is 7200 seconds, which is
 * 7,200,000 ms.
 */
package com.solretra.util;

import java.util.concurrent.TimeUnit;

public class TimeUtils {
	public static long hours(long hours) {
		return TimeUnit.SECONDS.toMillis(hours * 3600);
	}
	
	public static long minutes(long minutes) {
		return TimeUnit.SECONDS.toMillis(minutes * 60);
	}
}
