package com.synovel.shop.ui.view;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that keeps only its first line; with bindNextLineText the rest of the text goes to the
 * given view, which is hidden when there is no rest.
 */
public class OneLineTextView extends AppCompatTextView {

    public OneLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindNextLineText(final TextView nextLine) {
        post(new Runnable() {
            @Override
            public void run() {
                Layout layout = getLayout();
                CharSequence text = getText();
                if (layout == null || layout.getLineCount() <= 1) {
                    nextLine.setVisibility(View.GONE);
                    return;
                }
                int end = layout.getLineEnd(0);
                setText(text.subSequence(0, end));
                nextLine.setText(text.subSequence(end, text.length()));
                nextLine.setVisibility(View.VISIBLE);
            }
        });
    }
}
