/*
 * Draws a ring whose gradient arc grows from 90 degrees toward a target with a slowing step, and
 * reports the integer percentage on each frame. The target mRadian and the listener mEvents are
 * static, so setRadian and getProgress apply to every instance. getProgress must be called before
 * the first draw, because onDraw uses the listener without a check. The finished-arc paint is
 * built in onMeasure, so drawing depends on measurement having run first. Each onDraw posts a
 * message whose handler advances the angle and invalidates, which drives the next draw.
 */
package com.synovel.shop.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

import com.synovel.shihua.R;
import com.solretra.util.L;
import com.solretra.util.Utils;

public class CustomStepView extends TextView {


    private static int mRadian;

    float unStrWdith = 15;
    float strWdith = 20;
    int unColor;
    Paint mPaint;
    Paint mPaintFinish;
    Context context;
    private static TextChangeEvents mEvents;

    public CustomStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        unColor = getResources().getColor(R.color.unColor);
        // Pixel stroke widths replace the field defaults: 6dp for the arc and 4dp for the
        // background ring.
        strWdith = Utils.dip2px(context, 6);
        unStrWdith = Utils.dip2px(context, 4);
        mPaint = new Paint();
        mPaint.setStrokeWidth(unStrWdith);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mPaint.setColor(unColor);
    }

    int radius = 100;
    int centerX = 100;
    int centerY = 100;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The radius uses only the measured width, minus the arc's stroke width, while the centre
        // uses both dimensions.
        radius = this.getMeasuredWidth() / 2 - (int) strWdith;
        centerX = this.getMeasuredWidth() / 2;
        centerY = this.getMeasuredHeight() / 2;

        int[] colorSet = {
                getResources().getColor(R.color.color),
                getResources().getColor(R.color.color2),
                getResources().getColor(R.color.color)
        };
        SweepGradient sweepGradient = new SweepGradient(centerX, centerY,
                colorSet, null);

        mPaintFinish = new Paint();
        mPaintFinish.setStrokeWidth(strWdith);
        mPaintFinish.setStyle(Paint.Style.STROKE);
        mPaintFinish.setAntiAlias(true); //设置抗锯齿效果
        mPaintFinish.setShader(sweepGradient);
        mPaintFinish.setStrokeCap(Paint.Cap.ROUND);


    }

    private float currentRadian = 90;
    Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The step shrinks by 0.008 per message with a floor of 1, which eases the animation.
            // The first frame gives 3 - 0.008 = 2.992, and the step reaches 1 after 250 messages.
            tempRadian = tempRadian - 0.008f;
            if (tempRadian < 1) {
                tempRadian = 1;
            }
            // Uses <=, so one more step is added after reaching the target and the arc finishes
            // slightly beyond mRadian. After that nothing invalidates and the message loop stops.
            if (currentRadian <= mRadian) {
                currentRadian = currentRadian + tempRadian;
                invalidate();
            }
        }
    };


    float tempRadian = 3f;
    int drawCount = 0;

    @Override
    synchronized protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawCount++;
        L.e("onDraw", "" + drawCount);
        canvas.drawCircle(centerX, centerY, radius, mPaint);
        RectF oval = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.drawArc(oval, 270, this.currentRadian, false, mPaintFinish);
        // The cast applies to currentRadian before the multiply, so 92.992 becomes 92, and 9200 /
        // 360 = 25.
        int result = (int) this.currentRadian * 100 / 360;
        mEvents.textChangeListener(result);
        mHandler.sendEmptyMessage(0);
    }

    public static void setRadian(int radian) {
        mRadian = radian;
    }


    public static void getProgress(TextChangeEvents events) {
        mEvents = events;
    }


    public interface TextChangeEvents {
        void textChangeListener(int result);
    }


}
