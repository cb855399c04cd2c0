/*
 * Keeps one shared in-memory LruCache of bitmaps keyed by string, created on the first getInstance
 * call and bounded by an eighth of the VM's maximum heap.
 */
package com.synovel.shihua.mall.util;

import android.graphics.Bitmap;
import android.util.LruCache;

public class ImageCache {
    private static ImageCache imageCache;
    private LruCache<String, Bitmap> mMemoryCache;

    private ImageCache() {
        // sizeOf is overridden to count bytes, so maxMemory/8 here limits the
        // total bytes of the cached bitmaps.
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 8);
        mMemoryCache = new LruCache<String, Bitmap>(maxMemory) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // Counts a bitmap's pixel bytes, e.g. 400 row bytes × 100 rows = 40,000; once the
                // total passes the limit, the least recently used entries are evicted.
                return bitmap.getRowBytes() * bitmap.getHeight();
            }
        };
    }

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
