package com.solretra.util;

import java.text.Collator;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

public class StringUtils {

	public static boolean isStringNullOrEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static String join(Collection<?> items, String separator) {
		StringBuilder sb = new StringBuilder();
		Iterator<?> iterator = items.iterator();
		while (iterator.hasNext()) {
			sb.append(iterator.next());
			if (iterator.hasNext()) {
				sb.append(separator);
			}
		}
		return sb.toString();
	}

	/**
	 * True when the text holds at least one Chinese character.
	 */
	public static boolean containChinese(String str) {
		return str != null && str.matches(".*[\\u4e00-\\u9fa5].*");
	}

	/**
	 * 正整数, e.g. "12"; "0", "012" and "1.5" are not.
	 */
	public static boolean isPositiveInteger(String str) {
		return str != null && str.matches("[1-9]\\d*");
	}

	/**
	 * 正数, e.g. "12" or "0.5"; "0" and "-1" are not.
	 */
	public static boolean isPositiveNumber(String str) {
		return str != null && str.matches("\\d+(\\.\\d+)?") && Double.parseDouble(str) > 0;
	}

	public static String getMD5(String str) {
		return DeviceInfoUtils.getMD5(str);
	}

	/**
	 * Orders names as Chinese readers expect.
	 */
	public static int compare(String str1, String str2) {
		return Collator.getInstance(Locale.CHINA).compare(str1, str2);
	}
}
