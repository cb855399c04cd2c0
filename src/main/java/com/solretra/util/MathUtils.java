/*
 * Parity test; n % 2 is -1 for negative odd numbers, so only 0 means even.
 */
package com.solretra.util;

public class MathUtils {

	public static boolean isEven(int n) {
		return n % 2 == 0;
	}
}
