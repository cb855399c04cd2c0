/*
 * A TextView that, when the drawableHeight attribute gives a positive pixel size, swaps each
 * bitmap compound drawable for a copy scaled to that height with its aspect ratio kept, then hands
 * the set to the superclass. The three-argument constructor reads the attribute and then reruns
 * the existing compound drawables through updateDrawable. Later calls to
 * setCompoundDrawablesWithIntrinsicBounds take the same path. The one-argument constructor never
 * sets the height, so such views never scale.
 */
package com.solretra.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.solretra.app.R;

class DrawableControlableTextView extends TextView {

    /**
     * Target height in pixels; 0 means no scaling, and it stays 0 while the superclass constructor
     * runs, so drawables set then pass through unscaled.
     */
    private int mDrawableHeight;

    public DrawableControlableTextView(Context context) {
        super(context);
    }

    public DrawableControlableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawableControlableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DrawableControlableTextView,
                defStyle, 0);
        mDrawableHeight = array.getDimensionPixelSize(R.styleable.DrawableControlableTextView_drawableHeight,
                0);

        // Rescales drawables the superclass applied before the height was known.
        updateDrawable(getCompoundDrawables());

        array.recycle();
    }

    /**
     * Scale the rect in place. Note: does not handle negatives or overflow
     *
     * @param rect the rect to scale
     * @param scale the factor by which to scale
     */
    public static void scale(Rect rect, float scale) {
        if (scale != 1.0f) {
            // Adding 0.5 before truncation rounds to nearest for non-negative values, e.g. left 3
            // at scale 1.5 gives 4.5 + 0.5 = 5.
            rect.left = (int) (rect.left * scale + 0.5f);
            rect.top = (int) (rect.top * scale + 0.5f);
            rect.right = (int) (rect.right * scale + 0.5f);
            rect.bottom = (int) (rect.bottom * scale + 0.5f);
        }
    }
    
    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right,
            Drawable bottom) {
        updateDrawable(new Drawable[]{left, top, right, bottom});
    }

    private void updateDrawable(Drawable[] drawables) {
        if (mDrawableHeight > 0) {
            int index = 0;
            // index tracks the left, top, right, bottom slot so the scaled copy replaces the
            // original in place; non-bitmap drawables are kept as given.
            for (Drawable drawable : drawables) {
                if (drawable != null && drawable instanceof BitmapDrawable) {
                    Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                    
                    if (bitmap != null) {
                        Bitmap newBitmap =
                                Bitmap.createScaledBitmap(bitmap, mDrawableHeight * bitmap.getWidth() / bitmap.getHeight(), mDrawableHeight, true);
                        drawables[index] = new BitmapDrawable(getContext().getResources(), newBitmap);
                    }
                }
                
                index++;
            }
        }
        
        super.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
    }
}
