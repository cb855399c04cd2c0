// Stand-in for the Android-PickerView library 3.x (com.bigkoo.pickerview, not served by Maven
// Central): a wheel that draws its items around the selected one, moves with a vertical drag (or a
// tap on a row above/below the centre) and reports the item it comes to rest on.
package com.bigkoo.pickerview.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.bigkoo.pickerview.listener.OnItemSelectedListener;
import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {
    private static final int VISIBLE_ROWS = 5;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<?> mItems = new ArrayList<>();
    private int mCurrent;
    private boolean mCyclic;
    private String mLabel = "";
    private boolean mCenterLabelOnly;
    private OnItemSelectedListener mListener;
    private float mOffset;
    private float mDownY;
    private float mDownOffset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(18);
        mDividerPaint.setColor(0xFFD5D5D5);
        mDividerPaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    /** The items the wheel shows (this stand-in's way of giving it its data). */
    public void setItems(List<?> items) {
        mItems = items == null ? new ArrayList<>() : items;
        mCurrent = clamp(mCurrent);
        requestLayout();
        invalidate();
    }

    public int getItemsCount() {
        return mItems.size();
    }

    public void setCurrentItem(int index) {
        mCurrent = clamp(index);
        mOffset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrent;
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    public void setLabel(String label, boolean centerOnly) {
        mLabel = label == null ? "" : label;
        mCenterLabelOnly = centerOnly;
        invalidate();
    }

    public void setTextSize(float sp) {
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                getResources().getDisplayMetrics()));
        requestLayout();
    }

    public void setDividerColor(int color) {
        mDividerPaint.setColor(color);
        invalidate();
    }

    private int clamp(int index) {
        int n = mItems.size();
        if (n == 0) {
            return 0;
        }
        if (mCyclic) {
            return ((index % n) + n) % n;
        }
        return Math.max(0, Math.min(n - 1, index));
    }

    private String textAt(int index) {
        Object item = mItems.get(index);
        return item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
    }

    private float itemHeight() {
        return mTextPaint.getTextSize() * 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (itemHeight() * VISIBLE_ROWS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float ih = itemHeight();
        float cy = getHeight() / 2f;
        float cx = getWidth() / 2f;
        canvas.drawLine(0, cy - ih / 2, getWidth(), cy - ih / 2, mDividerPaint);
        canvas.drawLine(0, cy + ih / 2, getWidth(), cy + ih / 2, mDividerPaint);
        int n = mItems.size();
        if (n == 0) {
            return;
        }
        float pos = mCurrent + mOffset / ih;
        int first = (int) Math.floor(pos) - VISIBLE_ROWS / 2 - 1;
        int last = (int) Math.ceil(pos) + VISIBLE_ROWS / 2 + 1;
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (int k = first; k <= last; k++) {
            int index = k;
            if (mCyclic) {
                index = ((k % n) + n) % n;
            } else if (k < 0 || k >= n) {
                continue;
            }
            float y = cy + (k - pos) * ih;
            boolean centre = Math.abs(k - pos) < 0.5f;
            String text = textAt(index);
            if (!mCenterLabelOnly || centre) {
                text += mLabel;
            }
            mTextPaint.setColor(centre ? 0xFF2A2A2A : 0xFFA8A8A8);
            canvas.drawText(text, cx, y - (mTextPaint.descent() + mTextPaint.ascent()) / 2, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float ih = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mDownOffset = mOffset;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                mOffset = mDownOffset + (mDownY - event.getY());
                invalidate();
                return true;
            // There is no fling. Lifting the finger snaps to the row nearest the dragged distance
            // and stops there, whereas the library's wheel keeps turning with inertia after a fast
            // swipe.
            case MotionEvent.ACTION_UP:
                int shift;
                if (Math.abs(event.getY() - mDownY) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    shift = Math.round((event.getY() - getHeight() / 2f) / ih);
                } else {
                    shift = Math.round(mOffset / ih);
                }
                mOffset = 0;
                mCurrent = clamp(mCurrent + shift);
                invalidate();
                if (mListener != null && !mItems.isEmpty()) {
                    mListener.onItemSelected(mCurrent);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                mOffset = 0;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
