package com.solretra.util;

/**
 * Declares one no-argument boolean check for implementers to answer.
 */
public interface Condition {
	boolean satisfyCondition();
}
