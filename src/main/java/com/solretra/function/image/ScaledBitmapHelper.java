package com.solretra.function.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

public class ScaledBitmapHelper {

    /**
     * usage: BitmapFactory with options means it simplified the bitmap.<br>
     * <em>First</em> we need the <b>inJustDecodeBounds</b> to get the height
     * and width without memory.<br>
     * when targetsize less than origin, we need use the
     * {@link ScaledBitmapHelper#computeImageSampleSize(ImageSize, ImageSize, ImageSize.ViewScaleType, boolean)
     * computeImageSampleSize} to count global sampleSize number. then we can
     * use it simplified the bitmap.
     *
     * @return BitmapFactory resource directly.
     */
    public static Bitmap decodeSampledBitmap(Resources res, ImageView.ScaleType scaleType, boolean powerOf2Scale, int reqWidth, int reqHeight, Object data) {
        BitmapFactory.Options options = new BitmapFactory.Options();

        // First decode with inJustDecodeBounds=true to check dimensions
        options.inJustDecodeBounds = true;
        decodePicture(res, data, options);

        ImageSize srcSize = getSrcSize(options);
        ImageSize targetSize = getTargetSize(reqWidth, reqHeight);
        ImageSize.ViewScaleType viewScaleType = ImageSize.ViewScaleType.getMyScaleType(scaleType);
        int sampleSize = computeImageSampleSize(srcSize, targetSize, viewScaleType, powerOf2Scale);

        // Calculate inSampleSize
        options.inSampleSize = sampleSize;

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return decodePicture(res, data, options);
    }

    private static Bitmap decodePicture(Resources resource, Object data, BitmapFactory.Options options) {
        Bitmap bitmap = null;
        if (data instanceof Integer) {
            bitmap = BitmapFactory.decodeResource(resource, ((Integer) data).intValue(), options);
        } else if (data instanceof String) {
            bitmap = BitmapFactory.decodeFile((String) data, options);
        } else if (data instanceof byte[]) {
            byte[] bytes = (byte[]) data;
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        } else {
            throw new ClassCastException("android<BitmapFactory>API don't support this dataType");
        }
        return bitmap;
    }


    private static ImageSize getSrcSize(BitmapFactory.Options options) {
        return new ImageSize(options.outWidth, options.outHeight);
    }

    private static ImageSize getTargetSize(int width, int height) {
        return new ImageSize(width, height);
    }

    /**
     * Computes sample size for subsampling image in memory.
     *
     * @return Computed sampleSize parameter
     */
    public static int computeImageSampleSize(ImageSize srcSize, ImageSize targetSize, ImageSize.ViewScaleType viewScaleType, boolean powerOf2Scale) {
        final int srcWidth = srcSize.getWidth();
        final int srcHeight = srcSize.getHeight();
        final int targetWidth = targetSize.getWidth();
        final int targetHeight = targetSize.getHeight();

        int scale = 1;

        switch (viewScaleType) {
            case FIT_INSIDE:
                if (powerOf2Scale) {
                    final int halfWidth = srcWidth / 2;
                    final int halfHeight = srcHeight / 2;
                    while ((halfWidth / scale) >= targetWidth || (halfHeight / scale) >= targetHeight) {
                        scale *= 2;
                    }
                } else {
                    scale = Math.max(srcWidth / targetWidth, srcHeight / targetHeight); // max
                }
                break;
            case CROP:
                if (powerOf2Scale) {
                    final int halfWidth = srcWidth / 2;
                    final int halfHeight = srcHeight / 2;
                    while ((halfWidth / scale) >= targetWidth && (halfHeight / scale) >= targetHeight) {
                        scale *= 2;
                    }
                } else {
                    scale = Math.min(srcWidth / targetWidth, srcHeight / targetHeight);
                }
                break;
        }

        if (scale < 1) {
            scale = 1;
        }
        return scale;
    }
}
