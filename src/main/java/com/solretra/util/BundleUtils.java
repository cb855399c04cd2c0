/*
 * Reads a Bundle string and falls back to a default when the value is null.
 */
package com.solretra.util;

import android.os.Bundle;

public class BundleUtils {
	public static String getString(Bundle b, String name, String defaultValue) {
		String value = b.getString(name);
		return (value == null) ? defaultValue : value;
	}

}
