/*
 * Builds a clickable button in code as a vertical, centred stack: an ImageView above a TextView.
 * Two setters change the picture and the caption.
 */
package com.synovel.shop.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Button made of an image with a text below it.
 */
public class ImageBt extends LinearLayout {

    private ImageView imageView;
    private TextView textView;

    /**
     * Only the XML constructor exists, so this view is meant to be inflated from a layout.
     */
    public ImageBt(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Makes the whole stack take taps and show a pressed state.
        setClickable(true);
        // The image is added first, so it sits above the text.
        imageView = new ImageView(context);
        addView(imageView);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        addView(textView);
    }

    public void setImageResource(int resId) {
        imageView.setImageResource(resId);
    }

    public void setTextViewText(String text) {
        textView.setText(text);
    }
}
