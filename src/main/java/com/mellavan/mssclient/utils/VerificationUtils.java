/*
 * Checks phone number strings. A null input returns false instead of throwing.
 */
package com.mellavan.mssclient.utils;

public class VerificationUtils {

    //11 位、以 1 开头的手机号
    public static boolean isMobile(String mobile) {
        // matches must cover the whole string, so a leading "+" or spaces fail.
        return mobile != null && mobile.matches("1\\d{10}");
    }
}
