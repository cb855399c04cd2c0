/*
 * Holds the app's JPush message permission name as a string constant.
 */
package com.synovel.shihua;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.synovel.shihua.permission.JPUSH_MESSAGE";
  }
}
