/*
 * Builds LoginRedirectData records that pair a redirect type with its payload, and launches
 * LoginActivity with one of them attached. Each create method sets one type constant and its
 * matching payload: an activity class name, a Uri or a URL. Each go method wraps a create result
 * into the "REDIRECT" extra of an Intent for LoginActivity. Apart from the lazily created shared
 * instance behind getInstance, the factory holds no state.
 */
package com.synovel.shop.engine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.synovel.shop.data.entity.LoginRedirectData;
import com.synovel.shop.ui.activity.my.LoginActivity;

public class LoginRedirectFactory {

    private static LoginRedirectFactory mLoginRedirectFactory;

    private LoginRedirectFactory() {
    }

    public static LoginRedirectFactory getInstance() {
        if (mLoginRedirectFactory == null) {
            synchronized (LoginRedirectFactory.class) {
                if (mLoginRedirectFactory == null) {
                    mLoginRedirectFactory = new LoginRedirectFactory();
                }
            }
        }
        return mLoginRedirectFactory;
    }

    /**
     * Stores the target as a class name string. goActivityRedirect passes cls.getName(), for
     * example "com.synovel.shop.ui.activity.my.LoginActivity" for LoginActivity.class.
     */
    public LoginRedirectData createActivityRedirect(String redirectActivity) {
        LoginRedirectData loginRedirectData = new LoginRedirectData();
        loginRedirectData.setRedirectType(LoginRedirectData.ACTIVITY_TYPE);
        loginRedirectData.setRedirectActivity(redirectActivity);
        return loginRedirectData;
    }

    public LoginRedirectData createBrowserInRedirect(Uri uri) {
        LoginRedirectData loginRedirectData = new LoginRedirectData();
        loginRedirectData.setRedirectType(LoginRedirectData.BROWSER_IN_TYPE);
        loginRedirectData.setBrowserInUri(uri);
        return loginRedirectData;
    }

    /**
     * createShopWebRedirect, createWebViewRedirect and createLinMallRedirect all carry a URL and
     * differ only in their redirect type constant.
     */
    public LoginRedirectData createShopWebRedirect(String url) {
        LoginRedirectData loginRedirectData = new LoginRedirectData();
        loginRedirectData.setRedirectType(LoginRedirectData.SHOPWEBACTIVITY_TYPE);
        loginRedirectData.setRedirectUrl(url);
        return loginRedirectData;
    }

    public LoginRedirectData createWebViewRedirect(String url) {
        LoginRedirectData loginRedirectData = new LoginRedirectData();
        loginRedirectData.setRedirectType(LoginRedirectData.WEBVIEWACTIVITY_TYPE);
        loginRedirectData.setRedirectUrl(url);
        return loginRedirectData;
    }

    public LoginRedirectData createLinMallRedirect(String url) {
        LoginRedirectData loginRedirectData = new LoginRedirectData();
        loginRedirectData.setRedirectType(LoginRedirectData.GOMALLISLOGIN_TYPE);
        loginRedirectData.setRedirectUrl(url);
        return loginRedirectData;
    }

    public void goActivityRedirect(Activity activity, Class cls) {
        Intent intent = new Intent(activity, LoginActivity.class);
        // Passing the record through putExtra requires LoginRedirectData to be Serializable or
        // Parcelable, and the receiving side must read it under the key "REDIRECT".
        intent.putExtra("REDIRECT", createActivityRedirect(cls.getName()));
        activity.startActivity(intent);
    }

    public void goWebViewRedirect(Activity activity, String url) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("REDIRECT", createWebViewRedirect(url));
        activity.startActivity(intent);
    }

    /**
     * The Context overloads add FLAG_ACTIVITY_NEW_TASK because Android requires it when an
     * activity is started from a non-Activity context such as the application context.
     */
    public void goWebViewRedirect(Context context, String url) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("REDIRECT", createWebViewRedirect(url));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void goShopWebViewRedirect(Context context, String url) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("REDIRECT", createShopWebRedirect(url));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void goLinMallRedirect(Context context, String url) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("REDIRECT", createLinMallRedirect(url));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
