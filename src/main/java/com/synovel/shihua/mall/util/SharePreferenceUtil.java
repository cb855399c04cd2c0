package com.synovel.shihua.mall.util;

/**
 * The same store as com.solretra.util.SharePreferenceUtil; the callers that import it from the mall
 * package reach the one set of helpers through this name.
 */
public class SharePreferenceUtil extends com.solretra.util.SharePreferenceUtil {
}
