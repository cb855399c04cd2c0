/*
 * Loads the synovel_native library when the class initializes and exposes one native method.
 */
package com.synovel;

public class NativeBridge {
    static {
        System.loadLibrary("synovel_native");
    }

    public static native String a(Object data);
}
