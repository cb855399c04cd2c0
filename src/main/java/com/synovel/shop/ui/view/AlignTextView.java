/*
 * TextView that draws its own text in at most two lines. The first line starts spaceWeight pixels
 * in, and the second starts at the left edge and ends in "..." if it still does not fit. onDraw
 * works out the line height from font metrics and spacing. measureText then uses getOneLine and
 * getTwoLine to choose how much text goes on each line, growing a prefix one character at a time.
 * super.onDraw is not called, so only this drawing appears.
 */
package com.synovel.shop.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class AlignTextView extends androidx.appcompat.widget.AppCompatTextView {
    /**
     * Left indent in pixels for the first line only; that line gets the view width minus this
     * value.
     */
    public int spaceWeight  = 0;
    public AlignTextView(Context context) {
        super(context);
    }

    public AlignTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (layout == null) {
            return;
        }

        Paint.FontMetrics fm = getPaint().getFontMetrics();
        // One line height in pixels, rounded up and then scaled by the layout's spacing multiplier
        // and extra. For example, ascent -30 and descent 8 give 38, and a multiplier of 1.2 with
        // add 0 gives 45.
        int textHeight = (int) (Math.ceil(fm.descent - fm.ascent));
        textHeight = (int) (textHeight * layout.getSpacingMultiplier() + layout.getSpacingAdd());

        int paddingX = 0;
        // The full measured width is the line width; padding is not subtracted.
        paddingX = getMeasuredWidth();
        CharSequence text = getText();
        measureText(paddingX, text, textHeight, canvas);
    }

    /**
     * Draws with the view's current text color and drawable state. Nothing is drawn when
     * spaceWeight is not smaller than the width. Text that fits after the indent goes on one line;
     * otherwise getOneLine fills the first line, and any rest goes to getTwoLine across the full
     * width.
     */
    public void measureText(int paddingX, CharSequence text, int textHeight, Canvas canvas) {
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        float textLength = StaticLayout.getDesiredWidth(text, paint);
        CharSequence newTxt = null;
        int length = text.length();
        float fontsize = paint.getTextSize();
        if (paddingX - spaceWeight > 0) {
            if (textLength < paddingX - spaceWeight){
                // The y argument is the baseline, so using the text size as y puts the first line
                // at the top; a size of 40 draws at y=40.
                canvas.drawText(text, 0, length, spaceWeight, fontsize, paint);
            } else {
                newTxt = getOneLine(paddingX - spaceWeight, text, paint);
                int index = newTxt.length();
                canvas.drawText(newTxt, 0, index, spaceWeight, fontsize, paint);
                // index equals length only when getOneLine kept the whole text, and then there is
                // no second line.
                if (index < length) {
                    text = text.subSequence(index, length);
                    newTxt = getTwoLine(paddingX, text, paint);
                    // The second baseline is one line height below the first.
                    canvas.drawText(newTxt, 0, newTxt.length(), 0, fontsize+ textHeight, paint);
                }
            }
        }
    }

    /**
     * Adds the width of "..." to growing prefixes and stops at the first i whose total exceeds
     * paddingX, then keeps i-1 characters plus "...". For example, with width 100, "..." at 12 and
     * 20-pixel characters, i=5 gives 112, so 4 characters (80+12) are kept. If no prefix
     * overflows, the text is returned unchanged.
     */
    public CharSequence getTwoLine(int paddingX, CharSequence text, TextPaint paint) {
        int len = text.length();
        float textLength = 0;
        textLength = StaticLayout.getDesiredWidth("...", paint);
        for (int i = 0; i < len; i++) {
            if ((textLength + StaticLayout.getDesiredWidth(text.subSequence(0, i), paint)) > paddingX) {
                return text.subSequence(0, i-1) + "...";
            }
        }
        return text;
    }

    /**
     * Grows a prefix until its width reaches paddingX, then drops the last character when the
     * overshoot is smaller than that character's width. For example, with width 90 and 20-pixel
     * characters, i=5 measures 100 with an overshoot of 10, so 4 characters (80 px) are kept.
     */
    public CharSequence getOneLine(int paddingX, CharSequence text, TextPaint paint) {
        CharSequence newTxt = null;
        int len = text.length();
        for (int i = 0; i < len; i++) {
            newTxt = text.subSequence(0, i);
            float textLength = StaticLayout.getDesiredWidth(newTxt, paint);
            if (textLength >= paddingX) {
                float txtLine = textLength - paddingX;
                CharSequence newTxtSubEnd = text.subSequence(i - 1, i);
                float newTxtSubEndLength = StaticLayout.getDesiredWidth(newTxtSubEnd, paint);
                if (txtLine < newTxtSubEndLength) {
                    newTxt = text.subSequence(0, i - 1);
                } else {
                    newTxt = text.subSequence(0, i);
                }
                break;
            }
        }
        return newTxt;
    }
}
