/*
 * Turns camera or gallery results into a Picture that pairs a bitmap with a JPEG copy saved under
 * the app's internal files directory. Gallery images are resolved to a file path through UriUtils.
 * They are decoded down toward a requested size by ScaledBitmapHelper, using FIT_XY and no
 * power-of-two rounding, and then written by bitmapToFile. Every path helper goes through
 * getParentDirs, which creates the folder when it is missing. The static root folder name is
 * shared state: the two fixed camera paths are built from it once at class load, so a later
 * setRootDir changes only getRootDirectory and getRandomCameraPath.
 */
package com.solretra.function.image;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import com.solretra.util.UriUtils;
import com.solretra.util.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class PhotoCameraUtils {
    /**
     * Folder name relative to the app's internal files directory.
     */
    public static String sRootDir = "images";

    /**
     * Each constant carries a distinct hex int code in TYPE.
     */
    public enum ACTION {
        NOCUT_CAMERA(0x111),
        NOCUT_PHOTO(0x222),
        CUT_CAMERA(0x444),
        CUT_PHOTO(0x555),
        CUT(0x666);

        public final int TYPE;

        ACTION(int type) {
            TYPE = type;
        }
    }

    /**
     * Static initializers run in textual order, so sRootDir is already set here. This runs once at
     * class load, creates the folder at that point and needs Utils.appContext to be ready.
     */
    public static String sCutCameraPath = getParentDirs(PhotoCameraUtils.sRootDir) + "/" + "cut_from_camera.jpg";
    public static String sNoCutCameraPath = getParentDirs(PhotoCameraUtils.sRootDir) + "/" + "nocut_from_camera.jpg";

    /**
     * A portrait target size that callers can pass as reqWidth and reqHeight.
     */
    public final static int REQUEST_WIDTH = 720;
    public final static int REQUEST_HEIGHT = 1280;

    public static void setRootDir(String rootDir) {
        sRootDir = rootDir;
    }

    /**
     * Reads the bitmap stored under the "data" extra and saves it as a timestamped JPEG under
     * rootPath. Returns null when the intent has no extras.
     */
    public static Picture getCutPicture(Intent data, String rootPath) {
        Bundle extras = data.getExtras();
        if (extras != null) {
            Bitmap photo = extras.getParcelable("data");
            File file = bitmapToFile(photo, rootPath);
            return new Picture(file, photo);
        }
        return null;
    }

    public static File getRootDirectory() {
        return getParentDirs(sRootDir);
    }

    /**
     * Writes the bitmap as a quality-100 JPEG to root/currentTimeMillis.jpg and returns null after
     * printing the stack trace on a write error. Two calls in the same millisecond produce the
     * same name, so the second overwrites the first.
     */
    public static File bitmapToFile(Bitmap bitmap, String Root) {
        File file = new File(getCutFilePath(System.currentTimeMillis() + ".jpg", Root));
        byte[] bytes = bitmapToBytes(bitmap);
        int tryCount = bytes.length;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(bytes);
            out.flush();
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public static byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        return stream.toByteArray();
    }

    public static String getCutFilePath(String name, String Root) {
        return getParentDirs(Root) + "/" + name;
    }

    /**
     * Resolves Root under the internal files directory and creates any missing parents. The File
     * is returned whether or not creation succeeded.
     */
    public static File getParentDirs(String Root) {
        File dirs = new File(Utils.appContext.getFilesDir(), Root);
        if (!dirs.exists()) {
            dirs.mkdirs();
        }
        return dirs;
    }

    /**
     * Returns null when the intent is null or its URI gives no file path. Otherwise it decodes the
     * file subsampled toward reqWidth by reqHeight and stores a JPEG copy.
     */
    public static Picture getScaledPictureFromPhoto(String Root, Intent data, ContentResolver resolver, Resources resources, int reqWidth, int reqHeight) {
        if (data == null) return null;
        Uri selectedImage = data.getData();
        String picturePath = UriUtils.getPath(Utils.appContext, selectedImage);
        if (picturePath != null) {
            Bitmap bitmap = getSimpleBitmap(picturePath, resources, reqWidth, reqHeight);
            File file = bitmapToFile(bitmap, Root);
            return new Picture(file, bitmap);
        }
        return null;
    }

    /**
     * Re-encodes the input as JPEG bytes, decodes a subsampled copy and then recycles the input,
     * so callers must not use the bitmap they passed in afterwards.
     */
    public static Picture getScaledPictureFromBitmap(String Root, Bitmap bitmap, Resources resources, int reqWidth, int reqHeight) {
        if (bitmap != null) {
            Bitmap tmpBitmap = getSimpleBitmap(bitmap, resources, reqWidth, reqHeight);
            bitmap.recycle();
            bitmap = tmpBitmap;
            File file = bitmapToFile(bitmap, Root);
            return new Picture(file, bitmap);
        }
        return null;
    }

    public static Bitmap getSimpleBitmap(Bitmap bitmap, Resources resources, int reqWidth, int reqHeight) {
        return ScaledBitmapHelper.decodeSampledBitmap(resources, ImageView.ScaleType.FIT_XY, false, reqWidth, reqHeight, bitmapToBytes(bitmap));
    }

    public static Bitmap getSimpleBitmap(String path, Resources resources, int reqWidth, int reqHeight) {
        return ScaledBitmapHelper.decodeSampledBitmap(resources, ImageView.ScaleType.FIT_XY, false, reqWidth, reqHeight, path);
    }

    /**
     * Builds root/camera, then the formatted current date-time, a random number below 100000 and
     * ".jpg". The random part lowers the chance that two calls within the same second collide.
     */
    public static String getRandomCameraPath() {
        Random random = new Random();
        int i = random.nextInt(100000);
        String picName = null;
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        picName = sdf.format(new Date()) + i + ".jpg";
        return getParentDirs(sRootDir) + "/" + "camera" + picName;
    }

    /**
     * file is null when saving the bitmap failed.
     */
    public static class Picture {
        public File file;
        public Bitmap bitmap;

        public Picture(File file, Bitmap bitmap) {
            this.file = file;
            this.bitmap = bitmap;
        }
    }
}
