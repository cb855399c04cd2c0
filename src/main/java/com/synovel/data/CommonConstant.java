/*
 * Holds one string constant whose value equals its own name.
 */
package com.synovel.data;

/**
 * 常量
 */
public class CommonConstant {
    public static final String WEI_XIN_NO_PANEL = "WEI_XIN_NO_PANEL";
}
