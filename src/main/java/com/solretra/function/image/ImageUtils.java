/*
 * Decodes, sizes, saves and shares bitmaps. The decode methods first read only the image bounds,
 * then pick an inSampleSize and decode byte arrays or encrypted files as RGB_565. An out-of-memory
 * error empties GlobalImageCache and retries once. The remaining helpers write a JPEG into the
 * public pictures folder or hand a file to other apps to share, edit or set as wallpaper.
 */
package com.solretra.function.image;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.solretra.app.R;
import com.solretra.util.FileUtils;
import com.solretra.util.L;
import com.solretra.util.Utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * bitmap相关方法
 */
public class ImageUtils {
	/**
	 * Cached memory-class size in bytes; -1 means not read yet.
	 */
	public static long sAvailableMemory = -1;

	public static Bitmap decodeBitmap(Object data, int maxWidth) {
		BitmapFactory.Options o = getBitmapSize(data);
		// Example: a 1000-pixel-wide image with maxWidth 300 gets floor(3.33) = 3 as inSampleSize;
		// images at or below maxWidth decode at full size.
		if (o.outWidth > maxWidth) {
			o.inSampleSize = (int) Math.floor(((float) o.outWidth) / maxWidth);
		}
		return decodeBitmap(data, o);
	}

	public static BitmapFactory.Options getBitmapSize(Object data) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// With inJustDecodeBounds set, decoding fills only outWidth and outHeight. Resetting it
		// lets callers reuse these options to decode pixels.
		options.inJustDecodeBounds = true;
		decodeBitmap(data, options);
		options.inJustDecodeBounds = false;

		return options;
	}
	
	public static Bitmap decodePicture(Object data, int width, int height) {
        BitmapFactory.Options options = getBitmapSize(data);
        float wp = ((float) width) / options.outWidth;
        float hp = ((float) height) / options.outHeight;
        // Picks the sample so the image still covers the target. For a 400x200 image and a 100x100
        // target, wp is 0.25 and hp is 0.5; the larger is 0.5, so inSampleSize is 2 and the decode
        // is 200x100.
        options.inSampleSize = (int) Math.floor(1 / Math.min(1, Math.max(wp, hp)));
        
        Bitmap bitmap = decodeBitmap(data, options);
        if (bitmap == null) {
            return null;
        }
        
        float scale = Math.min(1, Math.max(((float) width) / bitmap.getWidth(), ((float) height) / bitmap.getHeight()));
        // Scales down only (the factor is capped at 1) until the smaller relative side matches;
        // the 200x100 example has a factor of 1 and is unchanged.
        bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * scale),
                (int) (bitmap.getHeight() * scale), true);
        // Crop
        int xOffset = Math.max(0, bitmap.getWidth() - width) / 2;
        // Centres horizontally and keeps the top; the 200x100 example gives xOffset 50 and a
        // 100x100 crop.
        bitmap = Bitmap.createBitmap(bitmap, xOffset, 0, Math.min(width, bitmap.getWidth()), Math.min(height, bitmap.getHeight()), null, false);
        
        return bitmap;
    }	

	public static Bitmap decodeBitmap(Object data, BitmapFactory.Options options) {
		try {
			return decodeBitmapImpl(data, options);
		} catch (OutOfMemoryError e) {
			// Freeing cached bitmaps makes room for one retry; a second OutOfMemoryError
			// propagates.
			GlobalImageCache.getInstance().evictAll();
			return decodeBitmapImpl(data, options);
		}
	}

	public static Bitmap decodeBitmapImpl(Object data,
			BitmapFactory.Options options) {
		byte[] bytes;
		if (data instanceof byte[]) {
			bytes = (byte[]) data;
			// RGB_565 uses 2 bytes per pixel and has no alpha.
			options.inPreferredConfig = Bitmap.Config.RGB_565;

			return BitmapFactory.decodeByteArray(bytes, 0, bytes.length,
					options);
		} else if (data instanceof String) {
			return loadImage((String) data, options);
		} else {
			// Only byte arrays and file paths are accepted.
			throw new IllegalArgumentException();
		}
	}

	public static long getMaxAvailableMemory() {
		if (sAvailableMemory > 0) {
			return sAvailableMemory;
		}

		ActivityManager manager = (ActivityManager) Utils.appContext
				.getSystemService(Context.ACTIVITY_SERVICE);
		// getMemoryClass is in megabytes: 64 becomes 67108864 bytes.
		sAvailableMemory = manager.getMemoryClass() * 1024L * 1024;
		L.d("utils_http", "getMaxAvailableMemory: " + sAvailableMemory);

		return sAvailableMemory;
	}

	/**
	 * Example: an RGB_565 bitmap 100 wide has 200 row bytes; at height 50 that is 10000.
	 */
	public static int getBitmapBytesSize(Bitmap bitmap) {
		/* rowBytes * height */
		return bitmap.getRowBytes() * bitmap.getHeight();
	}

	public static Bitmap loadImage(String filePath, BitmapFactory.Options opts) {
		try {
			opts.inPreferredConfig = Bitmap.Config.RGB_565;

			// 文件经过本地加密，需用解密后的InputStream解码
			FileUtils.touch(filePath);
			FileInputStream fis = new FileInputStream(new File(filePath));
			try {
				return BitmapFactory.decodeStream(FileUtils.getDecryptedStream(new BufferedInputStream(fis)), null, opts);
			} finally {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();

			// The path is deleted and null returned.
			new File((filePath)).delete();
			return null;
		}
	}

	public static Uri saveToGallery(Context context, Bitmap bitmap,
			String name, String type) {
		File dir = new File(Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				"天天红包");
		// Anything at that path that is not a directory is deleted and replaced by a new
		// directory.
		if (!dir.exists() || !dir.isDirectory()) {
			dir.delete();
			dir.mkdirs();
		}

		if (!dir.exists() || !dir.isDirectory()) {
			Toast.makeText(context, R.string.gallery_directory_not_found, Toast.LENGTH_SHORT).show();
			return null;
		}

		File file;
		// Without a name, the file is named type, an underscore and a yyyyMMdd_HHmmss stamp.
		if (!TextUtils.isEmpty(name)) {
			file = new File(dir, name + ".jpg");
		} else {
			String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
					.format(new Date());
			file = new File(dir, type + "_" + timeStamp + ".jpg");
		}

		L.d("utils_http", "saveToGallery to " + file.getAbsolutePath());
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
		} catch (FileNotFoundException e) {
			L.e("utils_http", "saveToGallery failed : " + e);
			Toast.makeText(context, R.string.save_gallery_failed,
					Toast.LENGTH_SHORT).show();
			return null;
		} finally {
			FileUtils.close(fos);
		}

		// Scanning adds the new file to the media store so gallery apps list it.
		MediaScannerConnection.scanFile(
				context,
				new String[] { file.getPath() },
				new String[] { "image/jpeg" }, null);

		return Uri.fromFile(file);
	}

	public static void sharePicture(Activity activity, String imagePath) {
		try {
			Intent intent = new Intent(Intent.ACTION_SEND);

			File file = new File(imagePath);
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
			intent.setType("image/*");

			activity.startActivity(intent);
		} catch (android.content.ActivityNotFoundException e) {
			L.e("utils_http",
					"ActivityNotFoundException when sharePicture");
			Toast.makeText(activity, R.string.no_activity_found_to_share_picture,
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 使用图像编辑的方式编辑图片
	 * @param activity
	 * @param originPath
	 */
	public static void editPicture(Activity activity, String originPath) {
		try {
			Intent intent = new Intent(Intent.ACTION_EDIT);

			File file = new File(originPath);
			intent.setDataAndType(Uri.fromFile(file), "image/*");
			// 授予读取URI的权限
			intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			activity.startActivity(intent);
		} catch (android.content.ActivityNotFoundException e) {
			L.e("utils_http",
					"ActivityNotFoundException when editPicture");
			Toast.makeText(activity, R.string.no_activity_found_to_edit_picture,
					Toast.LENGTH_SHORT).show();
		}
	}
	
	public static void setWallPager(Context context, Bitmap bitmap) {
		try {
			WallpaperManager manager = WallpaperManager.getInstance(context);
			// Failure is only logged; the caller is not told.
			manager.setBitmap(bitmap);
		} catch (IOException e) {
			L.e("utils_http", "IOException when setWallPager");
		}
	}
}
