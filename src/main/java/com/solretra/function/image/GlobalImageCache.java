/*
 * Holds decoded bitmaps in one process-wide LRU cache keyed by ImageKey. sizeOf counts bytes, so
 * the capacity from the configuration is a byte budget. ImageUtils empties this cache when a
 * decode runs out of memory.
 */
package com.solretra.function.image;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.solretra.app.Config;

public class GlobalImageCache extends LruCache<ImageKey, Bitmap> {

    private static final String TAG = "GlobalImageCache";

    private static GlobalImageCache sInstance = new GlobalImageCache();

    private GlobalImageCache() {
        super(Config.getImageCacheSize());
    }

    public static GlobalImageCache getInstance() {
        return sInstance;
    }

    @Override
    protected int sizeOf(ImageKey key, Bitmap value) {
        return ImageUtils.getBitmapBytesSize(value);
    }

    @Override
    protected Bitmap create(ImageKey key) {
        return super.create(key);
    }
}
