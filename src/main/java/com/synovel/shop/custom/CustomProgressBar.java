/*
 * Draws an animated circular progress ring built through the nested Build class. It draws a full
 * ring in the unfinished colour, a gradient arc that starts at twelve o'clock and sweeps
 * currentRadian degrees, and the date string near the bottom. Each onDraw posts a message to
 * handler, which adds 5 degrees and invalidates while currentRadian is below the target radian, so
 * draw and handler alternate until the target is reached. Every draw also reports the integer
 * percentage to mlistener, which must be set before the view first draws because onDraw calls it
 * without a check.
 */
package com.synovel.shop.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.os.Handler;
import android.os.Message;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synovel.shihua.R;
import com.solretra.util.Utils;

public class CustomProgressBar extends TextView {
    //背景的圆圈画笔
    Paint unProgressPaint;
    //前方的圆圈画笔
    Paint finishProgressPaint;
    //圆圈半径
    float radius;
    //当前进度的角度
    float radian = 0;
    //Text画笔
    Paint mTextPaint;
    //背景圆圈颜色
    int unFinishColor = getResources().getColor(R.color.unColor);
    //Text的宽度
    float textWidth;
    /**
     * Fields declared further down, such as width (3) and finishWidht (6), are initialised before
     * this body runs, so both stroke widths are already set here. date must be non-null, since it
     * is measured here and drawn in every onDraw.
     */
    public CustomProgressBar(Context context, Build build) {
        super(context);
        this.date = build.date;
        this.radian = build.radian;
        this.context = context;
        unProgressPaint = new Paint();
        unProgressPaint.setAntiAlias(true);//抗锯齿
        unProgressPaint.setStyle(Paint.Style.STROKE);
        unProgressPaint.setStrokeWidth(Utils.dip2px(context, width));
        unProgressPaint.setColor(unFinishColor);

        this.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        // The gradient begins and ends on the same colour, so the sweep shows no visible seam
        // where it wraps around.
        colors = new int[4];
        colors[0] = this.getResources().getColor(R.color.color);
        colors[1] = this.getResources().getColor(R.color.color2);
        colors[2] = this.getResources().getColor(R.color.color2);
        colors[3] = this.getResources().getColor(R.color.color);

        // centerX and centerY are still 0 before measuring, so this shader is replaced in
        // onMeasure once the real centre is known.
        SweepGradient sweepGradient = new SweepGradient(centerX, centerY,
                colors, null);
        finishProgressPaint = new Paint();
        finishProgressPaint.setStrokeWidth(Utils.dip2px(context, finishWidht));
        finishProgressPaint.setStyle(Paint.Style.STROKE);
        finishProgressPaint.setAntiAlias(true); //设置抗锯齿效果
        finishProgressPaint.setShader(sweepGradient);
        finishProgressPaint.setStrokeCap(Paint.Cap.ROUND);


        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(Utils.dip2px(context, 18));
        mTextPaint.setColor(getResources().getColor(R.color.color_888888));
        textWidth = mTextPaint.measureText(date);
    }
    int centerX;
    int centerY;
    Context context;
    int[] colors;
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        centerX = getMeasuredWidth() / 2;
        centerY = getMeasuredHeight() / 2;
        // Radius is the smaller half-dimension minus the thicker stroke width, which keeps the
        // arc's outer edge inside the view. For example, a 200x300 px view at density 2 gives 100
        // - 12 = 88.
        radius = centerX > centerY ? centerY : centerX;
        radius = radius - Utils.dip2px(context, finishWidht);
        finishProgressPaint.setShader(new SweepGradient(centerX, centerY, colors, null));

    }

    String date;

    /**
     * 设置线的宽度
     */
    int width = 3;
    int finishWidht = width + 3;

    @Override
    protected void onDraw(Canvas canvas) {
        // Integer percent of a full turn: 180 degrees gives 18000 / 360 = 50.
        int result = this.currentRadian * 100 / 360;
        canvas.drawCircle(centerX, centerY, radius, unProgressPaint);
        RectF oval = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        // In Canvas angles 270 degrees is twelve o'clock, and the sweep runs clockwise from there.
        canvas.drawArc(oval, 270, this.currentRadian, false, finishProgressPaint);
        mlistener.onProgressChangeEvents(result);
        // Centres the text horizontally and puts its baseline about 8.5/11 of the height down.
        // getHeight() / 11 is integer division done first, so a 330 px view gives 30 * 8.5 = 255.
        canvas.drawText(date, (getWidth()-textWidth)/2, (int) ((getHeight() / 11) * 8.5), mTextPaint);
        handler.sendEmptyMessage(0);
        super.onDraw(canvas);
    }

    /**
     * 圆弧的度数
     */
    int currentRadian = 0;

    Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Steps are 5 degrees, so the final angle can pass the target: a radian of 92 stops at
            // 95. Once currentRadian is not below radian, nothing invalidates, no new draw posts a
            // message, and the loop ends.
            if (currentRadian < radian) {
                currentRadian = currentRadian + 5;
                invalidate();
            }
        }
    };
    OnProgressChangeListener mlistener;

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.mlistener = listener;
    }

    public interface OnProgressChangeListener {
        void onProgressChangeEvents(int result);
    }

    //    建造者模式
    public static class Build {
        String date;
        float radian = 0;

        public Build setDate(String date) {
            this.date = date;
            return this;
        }

        public Build setRadian(float radian) {
            this.radian = radian;
            return this;
        }

        public CustomProgressBar Builder(Context context) {
            return new CustomProgressBar(context, this);
        }
    }

}
