/*
 * An image-loader listener that only writes one debug log line for each loading stage, tagged with
 * the class name and the image URI. It never touches the view or the bitmap.
 */
package com.synovel.shop.listener;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.solretra.util.LogUtil;

public class BaseImageLoadingListener implements ImageLoadingListener {
    private String TAG="BaseImageLoadingListener";

    @Override
    public void onLoadingStarted(String s, View view) {
        LogUtil.d(TAG,"image is start:"+s);
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {
        LogUtil.d(TAG,"image is load failed:"+s);
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        LogUtil.d(TAG,"image is load Complete:"+s);
    }

    @Override
    public void onLoadingCancelled(String s, View view) {
        LogUtil.d(TAG,"image is load cancelled:"+s);
    }
}
