/*
 * Shows a centred title above a five-star rating bar that takes whole stars only. The first rating
 * the user picks is passed to the listener, if one is set, and the dialog then closes.
 */
package com.synovel.shop.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * 油站评分对话框: 点选星级后回调 OnMyRatingBarChangeListener 并关闭.
 */
public class StarDialog extends Dialog {

    /**
     * Optional and may stay null, in which case a rating only closes the dialog.
     */
    private OnMyRatingBarChangeListener onMyRatingBarChangeListener;

    /**
     * theme goes straight to Dialog; the layout is built in code, not inflated.
     */
    public StarDialog(Context context, int theme) {
        super(context, theme);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        TextView title = new TextView(context);
        title.setText("请为油站评分");
        title.setGravity(Gravity.CENTER);
        content.addView(title);
        RatingBar ratingBar = new RatingBar(context);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        content.addView(ratingBar, params);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Changes made from code rather than by a touch are ignored and keep the dialog
                // open.
                if (!fromUser) {
                    return;
                }
                if (onMyRatingBarChangeListener != null) {
                    onMyRatingBarChangeListener.onMyRatingBarChanged(rating);
                }
                // Runs with or without a listener, so one pick always ends the dialog.
                dismiss();
            }
        });
        setContentView(content);
    }

    public void setOnMyRatingBarChangeListener(OnMyRatingBarChangeListener onMyRatingBarChangeListener) {
        this.onMyRatingBarChangeListener = onMyRatingBarChangeListener;
    }

    public interface OnMyRatingBarChangeListener {
        void onMyRatingBarChanged(float rating);
    }
}
