package com.synovel.shihua.mall.util;

import android.graphics.Bitmap;
import android.util.LruCache;

public class ImageCache {
    private static ImageCache imageCache;
    private LruCache<String, Bitmap> mMemoryCache;

    private ImageCache() {
        // LruCache counts entries unless sizeOf is overridden, so maxMemory/8 here limits the
        // number of bitmaps, not bytes.
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 8);
        mMemoryCache = new LruCache<String, Bitmap>(maxMemory);
    }

    /**
     * Created lazily on first use.
     */
    public static ImageCache getInstance() {
        if (imageCache == null) {
            imageCache = new ImageCache();
        }
        return imageCache;
    }

    public synchronized void putImage(String key, Bitmap bitmap) {
        mMemoryCache.put(key, bitmap);
    }

    public Bitmap getImage(String key) {
        return mMemoryCache.get(key);
    }

}
