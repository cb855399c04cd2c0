/*
 * One method serves both directions, because reversing twice restores the text: "abc" becomes
 * "cba" and back.
 */
package com.mellavan.mssclient.utils;

//换位加密：把文本倒序排列，再倒序一次即还原
public class UserCenterTranspositionEncryptDecrypt {

    public static String transpositionEncrypt(String text) {
        return new StringBuilder(text).reverse().toString();
    }
}
