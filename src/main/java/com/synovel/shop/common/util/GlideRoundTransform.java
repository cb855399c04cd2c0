/*
 * Glide transformation that first center-crops the image to the requested size. It then paints the
 * crop through a shader into a same-size ARGB bitmap as a rounded rectangle, and repaints the
 * lower part square, so only the top corners stay rounded.
 */
package com.synovel.shop.common.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class GlideRoundTransform extends BitmapTransformation {
  /**
   * Corner radius in pixels, set per instance by the constructor.
   */
  private float radius = 0f;

  public GlideRoundTransform() {
    this(4);
  }

  /**
   * The radius is converted from dp using the system display density; for example, the default 4
   * dp at density 3 gives 12 px.
   */
  public GlideRoundTransform(int dp) {
    radius = Resources.getSystem().getDisplayMetrics().density * dp;
  }

  @Override protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
    Bitmap bitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
    return roundCrop(pool, bitmap);
  }

  private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
    if (source == null) return null;

    // Reuses a pooled bitmap of matching size when one is available, and otherwise allocates a new
    // one.
    Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
    if (result == null) {
      result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
    }
    Canvas canvas = new Canvas(result);
    Paint paint = new Paint();
    paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    paint.setAntiAlias(true);
    RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
    canvas.drawRoundRect(rectF, radius, radius, paint);

    //底部留下100补上直角
    RectF rectFL = new RectF(0f, 100f, source.getWidth(), source.getHeight());
    canvas.drawRect(rectFL,paint);

    return result;
  }

  @Override public void updateDiskCacheKey(MessageDigest messageDigest) {
  }
}
