/*
 * Static image URL holder whose getter returns "" instead of null when unset.
 */
package com.solretra.app;

public class GlobalVar {
    public static String imgUrl;

    public static String getImgUrl() {
        if (imgUrl == null) {
            return "";
        } else {
            return imgUrl;
        }
    }

    public static void setImgUrl(String imgUrl) {
        GlobalVar.imgUrl = imgUrl;
    }

}
