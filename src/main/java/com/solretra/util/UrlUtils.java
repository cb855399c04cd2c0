/*
 * Returns the part of a URL before the first '?', or null when the input is null or empty.
 */
package com.solretra.util;

import android.text.TextUtils;

public class UrlUtils {
    public static String getOriginalString(String url){
        if(TextUtils.isEmpty(url))return null;
        String[] urls = url.split("\\?");
        try {
            return urls[0];
        }catch (Exception e){
            return null;
        }
    }
}
