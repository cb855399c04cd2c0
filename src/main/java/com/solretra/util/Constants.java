package com.solretra.util;

/**
 * Shared string constants: an intent extra key and codes compared as strings.
 */
public class Constants {
    public static final String INTENT_EXTRA_KEY_QR_SCAN = "qr_scan";
    public static final String OPEN_FAILURE = "0";
    public static final String OPEN_SUCCESS = "1";
    public static final String ALLOW_POSITION = "0";
}
