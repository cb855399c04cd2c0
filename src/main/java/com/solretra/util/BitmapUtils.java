/*
 * Loads images from byte arrays, file paths, File objects, input streams or content Uris into
 * bitmaps that fit a maximum width and height, and also converts, rounds, saves and recompresses
 * bitmaps. A sized decode first buffers any stream into bytes, then reads only the bounds through
 * getBitmapSize, picks a sample size, decodes, and lets scaleBitmap shrink the result to fit
 * exactly. getScaledUri chains that decode with bitmapToFile and returns a file Uri. Content Uris,
 * resources and the cache directory all come from the shared Utils.appContext, so that field must
 * be set before those paths run.
 */
package com.solretra.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.solretra.function.image.PhotoCameraUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {

	private static String TAG = "BitmapUtils";

	/**
	 * At 1.0 the source rect in toRoundedBitmap is the whole bitmap (0, 0, width, height), and the
	 * output has the same size as the input.
	 */
	private static final double ROUND_CROP_FACTOR = 1.0;

	/**
	 * Defaults to the RGB_565 branch, which gives up alpha for half the memory per pixel.
	 */
	public static Bitmap decodeBitmap(Object source, int maxWidth, int maxHeight) {
		return decodeBitmap(source, maxWidth, maxHeight, true);
	}

	/**
	 * A max of zero or less leaves that dimension unbounded, and it also turns off the final exact
	 * fit, because scaleBitmap returns early unless both limits are positive.
	 */
	public static Bitmap decodeBitmap(Object source, int maxWidth,
			int maxHeight, boolean resizeCropAttitude) {
		// A stream is read twice here, once for the bounds and once for the pixels, and it cannot
		// be rewound, so it is copied into a byte array first. A read failure returns null.
		if (source instanceof InputStream) {
			try {
				source = readAll((InputStream) source);
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}
		}
		BitmapFactory.Options o = getBitmapSize(source);

		// floor of the ratio; for example, a 4000x3000 image with max 1000x1000 gives 4 from the
		// width and 3 from the height.
		if (maxWidth > 0 && o.outWidth > maxWidth) {
			o.inSampleSize = (int) Math.floor(o.outWidth / (float) maxWidth);
		}

		if (maxHeight > 0 && o.outHeight > maxHeight) {
			// The larger of the two factors wins, so the sampled image is not far above either
			// limit; in the example above this keeps 4.
			o.inSampleSize = Math.max(o.inSampleSize,
					(int) Math.floor(o.outHeight / (float) maxHeight));
		}

		o.inPreferredConfig = resizeCropAttitude ? Bitmap.Config.RGB_565
				: Bitmap.Config.ARGB_8888;
		Bitmap bitmap = decodeBitmap(source, o);
		// Sampling only lands near the limits, so scaleBitmap brings the decoded image fully
		// inside them.
		return scaleBitmap(bitmap, maxWidth, maxHeight);
	}

	/**
	 * Reads in 8 KB chunks until end of stream and leaves the stream open, so the caller still
	 * owns it.
	 */
	private static byte[] readAll(InputStream is) throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = is.read(buffer)) != -1) {
			baos.write(buffer, 0, n);
		}
		return baos.toByteArray();
	}

	/**
	 * While inJustDecodeBounds is set, the decoder fills only outWidth and outHeight and returns
	 * no pixels. The flag is cleared so the same Options can then drive the real decode.
	 */
	public static BitmapFactory.Options getBitmapSize(Object source) {
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		decodeBitmap(source, o);
		o.inJustDecodeBounds = false;

		return o;
	}

	/**
	 * The type of source decides how it is read: a String is treated as a file path, a Uri is
	 * opened through the content resolver and closed in finally, and any other type throws
	 * IllegalArgumentException. An InputStream is consumed by the decode.
	 */
	public static Bitmap decodeBitmap(Object source, BitmapFactory.Options options) {
		InputStream is = null;
		if (source instanceof byte[]) {
			return BitmapFactory.decodeByteArray((byte[]) source, 0, ((byte[]) source).length, options);
		} else if (source instanceof String) {
			return BitmapFactory.decodeFile((String) source, options);
		} else if (source instanceof File) {
			return BitmapFactory.decodeFile(((File) source).getAbsolutePath(), options);
		} else if (source instanceof InputStream) {
			return BitmapFactory.decodeStream((InputStream) source, null, options);
		} else if (source instanceof Uri) {
			try {
				is = Utils.appContext.getContentResolver().openInputStream((Uri) source);
				return BitmapFactory.decodeStream(is, null, options);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} finally {
				FileUtils.close(is);
			}

			return null;
		} else {
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Scales uniformly by the smaller ratio and never enlarges; for example, 2000x1000 into
	 * 500x500 gives ratios 0.25 and 0.5, so scale 0.25 and a 500x250 result.
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {

		if (maxWidth <= 0 || maxHeight <= 0 || bitmap == null) {
			return bitmap;
		}

		int srcWidth = bitmap.getWidth();
		int srcHeight = bitmap.getHeight();
		float widthScale = (float) maxWidth / srcWidth;
		float heightScale = (float) maxHeight / srcHeight;
		float scale = Math.min(widthScale, heightScale);

		if (scale >= 1.0f) {
			return bitmap;
		}

		int newWidth = (int) (scale * srcWidth);
		int newHeight = (int) (scale * srcHeight);
		Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, newWidth,
				newHeight, true);
		// The input is recycled once a scaled copy exists, so callers must use only the returned
		// bitmap.
		bitmap.recycle();
		return newBitmap;
	}

	public static Bitmap drawableToBitmap(Drawable drawable) {
		if (drawable == null) {
			return null;
		}

		// 图片本来就是BitmapDrawable类型
		if (drawable instanceof BitmapDrawable) {
			// Returns the drawable's own bitmap, not a new one.
			return ((BitmapDrawable) drawable).getBitmap();
		}

		Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight(),
				Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		// RGB_565 has no alpha, so transparent parts of the drawable come out white instead of
		// black.
		bitmap.eraseColor(0xFFFFFFFF);
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);

		return bitmap;
	}

	public static Drawable bitmapToDrawable(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}

		// Passing the app Resources lets the drawable apply the screen density.
		return new BitmapDrawable(Utils.appContext.getResources(), bitmap);
	}

	/**
	 * A filled circle is drawn first. SRC_IN then keeps the bitmap's pixels only where that circle
	 * is, and leaves the rest transparent in the ARGB_8888 output. The radius is half the width,
	 * so on an image wider than it is tall the circle runs past the top and bottom edges.
	 */
	public static Bitmap toRoundedBitmap(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		int bitmapWidth = bitmap.getWidth();
		int bitmapHeight = bitmap.getHeight();
		Bitmap output = Bitmap.createBitmap((int)(bitmapWidth*ROUND_CROP_FACTOR), (int)(bitmapHeight*ROUND_CROP_FACTOR),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final Paint paint = new Paint();
		final Rect src = new Rect((int)(bitmapWidth*(1-ROUND_CROP_FACTOR)), (int)(bitmapHeight*(1-ROUND_CROP_FACTOR)),
				(int)(bitmapWidth * ROUND_CROP_FACTOR), (int)(bitmapHeight*ROUND_CROP_FACTOR));
		final Rect dst = new Rect(0, 0, output.getWidth(), output.getHeight());
		paint.setAntiAlias(true);

		canvas.drawARGB(0, 0, 0, 0);

		canvas.drawCircle(output.getWidth() / 2, output.getHeight() / 2,
				output.getWidth() / 2, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, src, dst, paint);

		return output;
	}

	public static Drawable toRoundedDrawable(Drawable drawable) {
		if (drawable == null) {
			return null;
		}
		// For a BitmapDrawable this is the drawable's own bitmap, which is neither copied nor
		// recycled here.
		Bitmap orgBitmap = drawableToBitmap(drawable);
		Bitmap roundedBitmap = toRoundedBitmap(orgBitmap);
		return bitmapToDrawable(roundedBitmap);
	}

	/**
	 * path is taken relative to the app cache directory. A ".png" suffix selects PNG, and anything
	 * else is written as JPEG at quality 50. If the file cannot be opened, the method returns
	 * null.
	 */
	public static File bitmapToFile(Bitmap bitmap, String path) {
		FileOutputStream out = null;
		try {
			File file = new File(Utils.appContext.getCacheDir(), path);
			out = new FileOutputStream(file);
			Bitmap.CompressFormat format = path.endsWith(".png") ? Bitmap.CompressFormat.PNG
					: Bitmap.CompressFormat.JPEG;
			bitmap.compress(format, 50, out);
			return file;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			FileUtils.close(out);
		}

		return null;
	}

	public static Uri getScaledUri(Uri uri, int maxWidth, int maxHeight,
			String path) {
		if (uri == null) {
			return null;
		}

		// Uses the RGB_565 default. The bitmap is recycled on every path below once it exists, so
		// only the returned Uri survives.
		Bitmap bitmap = decodeBitmap(uri, maxWidth, maxHeight);
		if (bitmap == null) {
			return null;
		}

		File file = bitmapToFile(bitmap, path);
		if (file == null) {
			bitmap.recycle();
			return null;
		}
		Uri resultUri = Uri.fromFile(file);

		bitmap.recycle();
		return resultUri;
	}

	/**
	 * 质量压缩
	 */
	public static Bitmap compressImage(Bitmap image) {
		// Lowers JPEG quality by 10 from 90 until the integer KB count is at most 100 or quality 0
		// has been tried. 103423
		// bytes gives 100 and stops. Returns a new bitmap and leaves the input alone.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
		int quality = 90;
		while (baos.toByteArray().length / 1024 >100 && quality >= 0) {    //循环判断如果压缩后图片是否大于100kb,大于继续压缩
			baos.reset();//重置baos即清空baos
			image.compress(Bitmap.CompressFormat.JPEG, quality, baos);//这里压缩quality%，把压缩后的数据存放到baos中
			quality -= 10;//每次都减少10
		}
		LogUtil.d(TAG,"质量压缩后size:"+baos.toByteArray().length);
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
		// The JPEG round trip keeps the width and height; only the quality loss carries over into
		// the new bitmap.
		return BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
	}

	public static File compressImage(Bitmap bmp ,String filePath) {
		// The file name is built from the current time in milliseconds plus ".jpg", and
		// PhotoCameraUtils.getCutFilePath combines it with filePath.
		File file = new File(PhotoCameraUtils.getCutFilePath(System.currentTimeMillis()+ ".jpg", filePath));
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			int quality = 90;
			// The size check runs before each attempt, so the buffer written below holds whichever
			// attempt ran last, the quality-100 one if that was already small enough.
			while (baos.toByteArray().length / 1024 >100 && quality >= 0) {	//循环判断如果压缩后图片是否大于100kb,大于继续压缩
				baos.reset();//重置baos即让下一次的写入覆盖之前的内容
				bmp.compress(Bitmap.CompressFormat.JPEG, quality, baos);
				quality -= 10;//每次都减少10
			}
			baos.writeTo(out);
			LogUtil.d(TAG,"质量压缩后file_size:"+file.length());
			baos.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			FileUtils.close(out);
		}
		return file;
	}
    //将图片压缩至指定文件路径
	public static File zipImgFile(String srcPath) {
		// The file is decoded at full size with no sampling. If it cannot be decoded, bmp is null,
		// and the failure inside compressImage is caught there.
		Bitmap bmp = BitmapFactory.decodeFile(srcPath);
		return compressImage(bmp,srcPath);
	}
}
