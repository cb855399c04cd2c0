// Stand-in for a Baidu SDK class (not served): the app only uses AESUtil.class.getName() as a logger name.
package com.baidu.android.bba.common.security;

public class AESUtil {
}
