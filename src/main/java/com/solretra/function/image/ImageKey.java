/*
 * Identifies a cached bitmap by file path plus the width it was decoded for, so one file decoded
 * at two widths occupies two entries. equals and hashCode use the same two fields, and path must
 * be non-null for both.
 */
package com.solretra.function.image;

import java.util.Locale;

class ImageKey {

    String path;

    int maxWidth;

    public ImageKey(String path, int maxWidth) {
        this.maxWidth = maxWidth;
        this.path = path;
    }

    public int hashCode() {
        return path.hashCode() * 31 + maxWidth;
    }

    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof ImageKey)) {
            return false;
        }
        ImageKey other = (ImageKey) obj;
        return this.path.equals(other.path) && this.maxWidth == other.maxWidth;
    }

    public String toString() {
        return String.format(Locale.ENGLISH, "ImageKey %s, %d", path, maxWidth);
    }
}
