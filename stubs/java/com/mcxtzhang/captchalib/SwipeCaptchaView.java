// Stand-in for the SwipeCaptcha library (com.mcxtzhang.captchalib, not served by Maven Central): an
// image with a square gap cut at a random place and the cut piece drawn on the left. The swipe
// value moves the piece to the right; matchCaptcha() reports success when the piece sits on the gap
// (within a few dp) and failure otherwise.
package com.mcxtzhang.captchalib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.Random;

public class SwipeCaptchaView extends ImageView {

    public interface OnCaptchaMatchCallback {
        void matchSuccess(SwipeCaptchaView swipeCaptchaView);

        void matchFailed(SwipeCaptchaView swipeCaptchaView);
    }

    private final Random mRandom = new Random();
    private final Paint mShadowPaint = new Paint();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private OnCaptchaMatchCallback mCallback;
    private Bitmap mPiece;
    private int mGapX;
    private int mGapY;
    private int mSize;
    private int mSwipe;
    private boolean mPending;

    public SwipeCaptchaView(Context context) {
        this(context, null);
    }

    public SwipeCaptchaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeCaptchaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDensity = context.getResources().getDisplayMetrics().density;
        mShadowPaint.setColor(0x88000000);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(mDensity);
        mBorderPaint.setColor(0xFFFFFFFF);
    }

    public void setOnCaptchaMatchCallback(OnCaptchaMatchCallback callback) {
        mCallback = callback;
    }

    /** Cuts a new gap at a random place in the current image and puts the piece back at the left. */
    public void createCaptcha() {
        if (getWidth() == 0 || getHeight() == 0 || getDrawable() == null) {
            mPending = true;
            return;
        }
        mPending = false;
        mSize = (int) Math.min(50 * mDensity, Math.min(getWidth() / 3f, getHeight()));
        mGapX = getWidth() / 3 + mRandom.nextInt(Math.max(1, getWidth() - mSize - getWidth() / 3));
        mGapY = mRandom.nextInt(Math.max(1, getHeight() - mSize));
        Bitmap full = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        super.onDraw(new Canvas(full));
        mPiece = Bitmap.createBitmap(full, mGapX, mGapY, mSize, mSize);
        full.recycle();
        resetCaptcha();
    }

    public void resetCaptcha() {
        mSwipe = 0;
        invalidate();
    }

    public int getMaxSwipeValue() {
        return Math.max(0, getWidth() - mSize);
    }

    public void setCurrentSwipeValue(int value) {
        mSwipe = value;
        invalidate();
    }

    public void matchCaptcha() {
        if (mCallback == null || mPiece == null) {
            return;
        }
        if (Math.abs(mSwipe - mGapX) <= 5 * mDensity) {
            mCallback.matchSuccess(this);
        } else {
            mCallback.matchFailed(this);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mPending) {
            // After the frame is set the image matrix is up to date; cut the gap then.
            post(new Runnable() {
                @Override
                public void run() {
                    if (mPending) {
                        createCaptcha();
                    }
                }
            });
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mPiece == null) {
            return;
        }
        canvas.drawRect(mGapX, mGapY, mGapX + mSize, mGapY + mSize, mShadowPaint);
        canvas.drawBitmap(mPiece, mSwipe, mGapY, null);
        canvas.drawRect(mSwipe, mGapY, mSwipe + mSize, mGapY + mSize, mBorderPaint);
    }
}
