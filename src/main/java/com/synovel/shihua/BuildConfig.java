package com.synovel.shihua;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.synovel.shihua";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "guanwang";
  public static final int VERSION_CODE = 162;
  public static final String VERSION_NAME = "3.3.2";
  public static final String BUILD_VERSION = "3.3.2-0";
  public static final boolean IS_OFFLINE = false;
}
