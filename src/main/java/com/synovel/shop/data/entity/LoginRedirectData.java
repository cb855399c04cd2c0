/*
 * Describes where to go after login. The class is Serializable although two of its fields, a
 * Bundle and a Uri, are not, so both are marked transient and handled by custom writeObject and
 * readObject. writeObject stores the default fields, then the Uri as a string, then the Bundle as
 * Parcel bytes, and readObject must read them back in that same order.
 */
package com.synovel.shop.data.entity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class LoginRedirectData implements Serializable {

    /**
     * redirectType defaults to 0, which matches none of these codes, so a type has to be set
     * explicitly.
     */
    public static final int ACTIVITY_TYPE = 1;//直接跳转
    public static final int BROWSER_IN_TYPE = 2;//webview
    public static final int SHOPWEBACTIVITY_TYPE = 3;//paramsBean
    public static final int WEBVIEWACTIVITY_TYPE = 4;//paramsBean
    public static final String APP_URI = "APP_URI";
    public static final int GOMALLISLOGIN_TYPE = 5;//跳转到登录页面再到商城首页再到redirect

    private String redirectUrl;
    private int redirectType;//1=直接跳转
    private transient Bundle redirectExtra;
    private String redirectActivity;
    private transient Uri browserInUri;

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public int getRedirectType() {
        return redirectType;
    }

    public void setRedirectType(int redirectType) {
        this.redirectType = redirectType;
    }

    public Bundle getRedirectExtra() {
        return redirectExtra;
    }

    public void setRedirectExtra(Bundle redirectExtra) {
        this.redirectExtra = redirectExtra;
    }

    public String getRedirectActivity() {
        return redirectActivity;
    }

    public void setRedirectActivity(String redirectActivity) {
        this.redirectActivity = redirectActivity;
    }

    public Uri getBrowserInUri() {
        return browserInUri;
    }

    public void setBrowserInUri(Uri browserInUri) {
        this.browserInUri = browserInUri;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        // A missing Uri or Bundle is written as null, so readObject always finds exactly two
        // objects after the default fields.
        out.writeObject(browserInUri == null ? null : browserInUri.toString());
        byte[] extra = null;
        if (redirectExtra != null) {
            // The Bundle is flattened through a Parcel, and the Parcel is recycled right after
            // marshall, so the byte array is the only copy kept.
            Parcel parcel = Parcel.obtain();
            parcel.writeBundle(redirectExtra);
            extra = parcel.marshall();
            parcel.recycle();
        }
        out.writeObject(extra);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        String uri = (String) in.readObject();
        browserInUri = uri == null ? null : Uri.parse(uri);
        byte[] extra = (byte[]) in.readObject();
        if (extra != null) {
            Parcel parcel = Parcel.obtain();
            parcel.unmarshall(extra, 0, extra.length);
            // After unmarshall the position sits at the end of the data; rewinding to 0 lets
            // readBundle start from the first byte.
            parcel.setDataPosition(0);
            // The app's class loader is passed so that Parcelable values inside the Bundle can be
            // resolved.
            redirectExtra = parcel.readBundle(LoginRedirectData.class.getClassLoader());
            parcel.recycle();
        }
    }
}
