/*
 * Two array helpers: ints become their decimal strings, and string arrays are compared element by
 * element.
 */
package com.solretra.util;

import java.util.Arrays;

public class CollectionUtils {

	public static String[] convertIntArrayToStringArray(int[] array) {
		String[] result = new String[array.length];
		for (int i = 0; i < array.length; i++) {
			result[i] = String.valueOf(array[i]);
		}
		return result;
	}

	public static boolean isTwoStringArraySame(String[] a, String[] b) {
		// Arrays.equals is true when both are null, and false when only one is.
		return Arrays.equals(a, b);
	}
}
