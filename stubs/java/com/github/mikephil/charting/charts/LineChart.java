// Stand-in for MPAndroidChart 1.x (com.github.mikephil.charting, not served by Maven Central):
// a line chart view that draws its x labels, axes, limit lines and each data set as a line with
// circles, grown in by animateXY. A tap highlights the nearest entry and shows the marker view
// there. Dragging and zooming are not done (their setters are kept as flags).
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.LimitLine;
import com.github.mikephil.charting.utils.MarkerView;
import com.github.mikephil.charting.utils.XLabels;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LineChart extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final XLabels mXLabels = new XLabels();
    private final float mDensity;
    private LineData mData;
    private String mDescription = "Description.";
    private boolean mDrawYValues = true;
    private boolean mDrawXLabels = true;
    private boolean mDrawLegend = true;
    private boolean mDrawBorder = true;
    private boolean mHighlightEnabled = true;
    private boolean mHighlightIndicatorEnabled = true;
    private boolean mTouchEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mPinchZoom;
    private boolean mStartAtZero = true;
    private MarkerView mMarkerView;
    private Entry mHighlighted;
    private int mHighlightedSet;
    private float mPhaseX = 1f;
    private float mPhaseY = 1f;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mTextPaint.setTextSize(10 * context.getResources().getDisplayMetrics().scaledDensity);
        mTextPaint.setColor(Color.DKGRAY);
    }

    public void setData(LineData data) {
        mData = data;
        mHighlighted = null;
        invalidate();
    }

    public LineData getData() {
        return mData;
    }

    public void setDescription(String desc) {
        mDescription = desc;
        invalidate();
    }

    public void setDrawYValues(boolean enabled) {
        mDrawYValues = enabled;
    }

    public void setDrawXLabels(boolean enabled) {
        mDrawXLabels = enabled;
    }

    public void setDrawLegend(boolean enabled) {
        mDrawLegend = enabled;
    }

    public void setDrawBorder(boolean enabled) {
        mDrawBorder = enabled;
    }

    public void setHighlightEnabled(boolean enabled) {
        mHighlightEnabled = enabled;
    }

    public void setHighlightIndicatorEnabled(boolean enabled) {
        mHighlightIndicatorEnabled = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    /**
     * Kept only as a flag: nothing reads it, so touches never pan the chart, unlike the library's
     * chart, which drags the zoomed view with the finger.
     */
    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    /**
     * Kept only as a flag; this stub never scales the chart, whereas the library's chart zooms on
     * pinch and double tap.
     */
    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    /**
     * Kept only as a flag; the library's chart uses it to zoom both axes together on pinch, and
     * this stub has no pinch zoom at all.
     */
    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setStartAtZero(boolean enabled) {
        mStartAtZero = enabled;
    }

    public void setMarkerView(MarkerView v) {
        mMarkerView = v;
    }

    public XLabels getXLabels() {
        return mXLabels;
    }

    /** Grows the chart in along x and y over the given milliseconds. */
    public void animateXY(int durationX, int durationY) {
        ValueAnimator ax = ValueAnimator.ofFloat(0f, 1f).setDuration(durationX);
        ax.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                mPhaseX = (Float) a.getAnimatedValue();
                invalidate();
            }
        });
        ValueAnimator ay = ValueAnimator.ofFloat(0f, 1f).setDuration(durationY);
        ay.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                mPhaseY = (Float) a.getAnimatedValue();
                invalidate();
            }
        });
        ax.start();
        ay.start();
    }

    // Plot area and value range, worked out for each draw and touch.
    private float mLeft, mTop, mRight, mBottom, mYMin, mYMax;

    private void computeFrame() {
        float pad = 16 * mDensity;
        float textH = mTextPaint.getTextSize() * 1.5f;
        mLeft = pad + mTextPaint.measureText("0000");
        mRight = getWidth() - pad;
        boolean labelsTop = mXLabels.getPosition() == XLabels.XLabelPosition.TOP;
        mTop = pad + (mDrawXLabels && labelsTop ? textH : 0);
        mBottom = getHeight() - pad - (mDrawXLabels && !labelsTop ? textH : 0) - (mDrawLegend ? textH : 0);
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (LineDataSet set : mData.getDataSets()) {
            if (!set.getYVals().isEmpty()) {
                min = Math.min(min, set.getYMin());
                max = Math.max(max, set.getYMax());
            }
        }
        for (LimitLine l : mData.getLimitLines()) {
            min = Math.min(min, l.getLimit());
            max = Math.max(max, l.getLimit());
        }
        if (min > max) {
            min = 0;
            max = 1;
        }
        if (mStartAtZero) {
            min = Math.min(0, min);
        }
        if (max <= min) {
            max = min + 1;
        }
        mYMin = min;
        mYMax = max;
    }

    private float xFor(int index) {
        int n = Math.max(2, mData.getXVals().size());
        return mLeft + (mRight - mLeft) * index / (n - 1);
    }

    private float yFor(float val) {
        return mBottom - (mBottom - mTop) * (val - mYMin) / (mYMax - mYMin) * mPhaseY;
    }

    private boolean inRange(Entry e) {
        return e.getXIndex() >= 0 && e.getXIndex() < mData.getXVals().size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null) {
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        computeFrame();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mDensity);
        mPaint.setColor(Color.GRAY);
        canvas.drawLine(mLeft, mTop, mLeft, mBottom, mPaint);
        canvas.drawLine(mLeft, mBottom, mRight, mBottom, mPaint);
        if (mDrawBorder) {
            canvas.drawLine(mLeft, mTop, mRight, mTop, mPaint);
            canvas.drawLine(mRight, mTop, mRight, mBottom, mPaint);
        }
        mTextPaint.setColor(Color.DKGRAY);
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        // Only the lowest and highest values are labelled on the y axis here, unlike the library,
        // which spreads a set number of y labels evenly between them.
        canvas.drawText(format(mYMin), mLeft - 4 * mDensity, mBottom, mTextPaint);
        canvas.drawText(format(mYMax), mLeft - 4 * mDensity, mTop + mTextPaint.getTextSize(), mTextPaint);
        if (mDrawXLabels) {
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            boolean top = mXLabels.getPosition() == XLabels.XLabelPosition.TOP;
            float y = top ? mTop - 4 * mDensity : mBottom + mTextPaint.getTextSize() * 1.3f;
            List<String> xVals = mData.getXVals();
            for (int i = 0; i < xVals.size(); i++) {
                canvas.drawText(xVals.get(i), xFor(i), y, mTextPaint);
            }
        }
        for (LimitLine l : mData.getLimitLines()) {
            mPaint.setColor(l.getLineColor());
            mPaint.setStrokeWidth(l.getLineWidth() * mDensity);
            if (l.getLineWidth() > 0) {
                canvas.drawLine(mLeft, yFor(l.getLimit()), mRight, yFor(l.getLimit()), mPaint);
            }
            if (l.isDrawValueEnabled()) {
                mTextPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(format(l.getLimit()), mRight, yFor(l.getLimit()) - 2 * mDensity, mTextPaint);
            }
        }
        int maxIndex = (int) Math.floor((mData.getXVals().size() - 1) * mPhaseX);
        for (LineDataSet set : mData.getDataSets()) {
            List<Entry> entries = sorted(set);
            Path path = new Path();
            boolean started = false;
            for (Entry e : entries) {
                if (!inRange(e) || e.getXIndex() > maxIndex) {
                    continue;
                }
                if (started) {
                    path.lineTo(xFor(e.getXIndex()), yFor(e.getVal()));
                } else {
                    path.moveTo(xFor(e.getXIndex()), yFor(e.getVal()));
                    started = true;
                }
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(set.getColor());
            mPaint.setStrokeWidth(set.getLineWidth() * mDensity);
            canvas.drawPath(path, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getCircleColor());
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            for (Entry e : entries) {
                if (!inRange(e) || e.getXIndex() > maxIndex) {
                    continue;
                }
                float x = xFor(e.getXIndex());
                float y = yFor(e.getVal());
                canvas.drawCircle(x, y, set.getCircleSize() * mDensity, mPaint);
                if (mDrawYValues) {
                    canvas.drawText(format(e.getVal()), x, y - set.getCircleSize() * mDensity * 2, mTextPaint);
                }
            }
        }
        if (mDrawLegend && !mData.getDataSets().isEmpty()) {
            mTextPaint.setTextAlign(Paint.Align.LEFT);
            float x = mLeft;
            float y = getHeight() - 4 * mDensity;
            for (LineDataSet set : mData.getDataSets()) {
                mPaint.setColor(set.getColor());
                canvas.drawRect(x, y - mTextPaint.getTextSize() * 0.8f, x + 8 * mDensity, y, mPaint);
                x += 12 * mDensity;
                String label = set.getLabel() == null ? "" : set.getLabel();
                canvas.drawText(label, x, y, mTextPaint);
                x += mTextPaint.measureText(label) + 12 * mDensity;
            }
        }
        if (mDescription != null && !mDescription.isEmpty()) {
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription, getWidth() - 4 * mDensity, getHeight() - 4 * mDensity, mTextPaint);
        }
        if (mHighlighted != null && inRange(mHighlighted)) {
            float x = xFor(mHighlighted.getXIndex());
            float y = yFor(mHighlighted.getVal());
            if (mHighlightIndicatorEnabled) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(mDensity);
                mPaint.setColor(Color.rgb(255, 187, 115));
                canvas.drawLine(x, mTop, x, mBottom, mPaint);
                canvas.drawLine(mLeft, y, mRight, y, mPaint);
            }
            if (mMarkerView != null) {
                mMarkerView.refreshContent(mHighlighted, mHighlightedSet);
                int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                mMarkerView.measure(spec, spec);
                mMarkerView.layout(0, 0, mMarkerView.getMeasuredWidth(), mMarkerView.getMeasuredHeight());
                canvas.save();
                canvas.translate(x + mMarkerView.getXOffset(), y + mMarkerView.getYOffset());
                mMarkerView.draw(canvas);
                canvas.restore();
            }
        }
    }

    private static List<Entry> sorted(LineDataSet set) {
        List<Entry> entries = new ArrayList<>(set.getYVals());
        Collections.sort(entries, new Comparator<Entry>() {
            @Override
            public int compare(Entry a, Entry b) {
                return Integer.compare(a.getXIndex(), b.getXIndex());
            }
        });
        return entries;
    }

    private static String format(float v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.format(java.util.Locale.US, "%.1f", v);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With touch on, every event is consumed (returns true) but only ACTION_UP is acted on, so
        // a drag anywhere ends in the same nearest-entry highlight as a tap.
        if (!mTouchEnabled || mData == null) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP && mHighlightEnabled) {
            computeFrame();
            Entry best = null;
            int bestSet = 0;
            float bestDist = Float.MAX_VALUE;
            List<LineDataSet> sets = mData.getDataSets();
            for (int s = 0; s < sets.size(); s++) {
                for (Entry e : sets.get(s).getYVals()) {
                    if (!inRange(e)) {
                        continue;
                    }
                    float d = Math.abs(xFor(e.getXIndex()) - event.getX());
                    if (d < bestDist) {
                        bestDist = d;
                        best = e;
                        bestSet = s;
                    }
                }
            }
            mHighlighted = best == mHighlighted ? null : best;
            mHighlightedSet = bestSet;
            invalidate();
        }
        return true;
    }
}
