// Stand-in for the Umeng share SDK (com.umeng.socialize, not served by any registry here): an image
// to share, kept as given (resource id, URL, file, bytes or bitmap).
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public class UMImage {
    private final Object mSource;

    public UMImage(Context context, int resId) {
        mSource = resId;
    }

    public UMImage(Context context, String url) {
        mSource = url;
    }

    public UMImage(Context context, File file) {
        mSource = file;
    }

    public UMImage(Context context, byte[] bytes) {
        mSource = bytes;
    }

    public UMImage(Context context, Bitmap bitmap) {
        mSource = bitmap;
    }

    public Object getSource() {
        return mSource;
    }
}
