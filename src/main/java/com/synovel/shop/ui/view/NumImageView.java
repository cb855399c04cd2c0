/*
 * An image view that draws a count badge in its top-right corner when the count is positive. A
 * white filled circle sized from the view width is drawn first, then the number in red on top of
 * it. setNum stores the count and triggers a redraw.
 */
package com.synovel.shop.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.solretra.app.R;

public class NumImageView extends AppCompatImageView {

    private int num = 0;
    private float radius;
    private float textSize;
    private int paddingRight;
    private int paddingTop;

    public NumImageView(Context context) {
        super(context);
    }

    public NumImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNum(int count) {
        num = count;
        invalidate();
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (num > 0) {
            // getWidth() is an int, so the division truncates before widening to float: a width of
            // 104 gives a radius of 20, and the text size is 25 for one digit or 20 otherwise.
            radius = getWidth() / 5;
            textSize = (num < 10) ? radius + 5 : radius;

            paddingRight = getPaddingRight();
            paddingTop = getPaddingTop();

            Paint paint = new Paint();
            paint.setAntiAlias(true);// 抗锯齿
            paint.setColor(getResources().getColor(R.color.white));
            paint.setStyle(Paint.Style.FILL);
            // The centre sits one radius in from the right edge and one radius down from the top,
            // each shifted by half the padding (integer halves). For a width of 100 with no
            // padding, the centre is (80, 20).
            canvas.drawCircle(getWidth() - radius - paddingRight / 2, radius + paddingTop / 2, radius, paint);

            paint.setColor(getResources().getColor(R.color.red_FC5239));
            paint.setTextSize(textSize);
            // Counts of 99 and above all show "99"; 1 to 98 show the number itself.
            String countText = (num < 99) ? num + "" : "99";
            // One digit is shifted left by a quarter of the text size, and two digits by a half,
            // to roughly centre the text. The baseline is a third of the text size below the
            // circle centre.
            if (num < 10) {
                canvas.drawText(countText, getWidth() - radius - (textSize / 4) - (paddingRight / 2),
                        textSize / 3 + radius + (paddingTop / 2), paint);
            } else {
                canvas.drawText(countText, getWidth() - radius - (textSize / 2) - (paddingRight / 2),
                        textSize / 3 + radius + (paddingTop / 2), paint);
            }
        }
    }
}
