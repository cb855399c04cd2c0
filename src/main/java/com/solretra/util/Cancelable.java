/*
 * Declares one cancel operation with no arguments for implementers.
 */
package com.solretra.util;

public interface Cancelable {
	public void cancel();
}
