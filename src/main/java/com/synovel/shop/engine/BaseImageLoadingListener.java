/*
 * Implements Universal Image Loader's ImageLoadingListener by logging the image URI under a fixed
 * tag at each stage of a load (start, fail, complete, cancel); it changes nothing else. Subclasses
 * can override only the stages they need.
 */
package com.synovel.shop.engine;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.solretra.util.LogUtil;

public class BaseImageLoadingListener implements ImageLoadingListener {
    private String TAG = "BaseImageLoadingListener";

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        LogUtil.d(TAG, "image is start:" + imageUri);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // Only the URI is logged; failReason is not included.
        LogUtil.d(TAG, "image is load failed:" + imageUri);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        LogUtil.d(TAG, "image is load Complete:" + imageUri);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        LogUtil.d(TAG, "image is load cancelled:" + imageUri);
    }
}
