/*
 * Builds a bottom-anchored, full-width dialog of three stacked text rows and routes taps to the
 * supplied IosAlikeInterface. Every row dismisses the dialog first; the first two rows then call
 * the camera or album callback. The dismiss listener calls onDismiss on every close, so a caller
 * also gets onDismiss after choosing camera or album.
 */
package com.synovel.shop.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 仿 iOS 的底部选择框: 拍照, 从相册选择, 取消.
 */
public class IosAlikeDialog extends Dialog {

    /**
     * iosAlikeInterface must not be null, because each of its three methods is called without a
     * check.
     */
    public IosAlikeDialog(Context context, final IosAlikeInterface iosAlikeInterface) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.addView(newItem(context, "拍照", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                iosAlikeInterface.onBtnCameraClicked();
            }
        }));
        content.addView(newItem(context, "从相册选择", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                iosAlikeInterface.onBtnAlbumClicked();
            }
        }));
        content.addView(newItem(context, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }));
        setContentView(content);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                iosAlikeInterface.onDismiss();
            }
        });
        // The window is set up after setContentView; gravity BOTTOM with match-parent width and
        // wrap-content height makes the rows span the bottom edge of the screen.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private TextView newItem(Context context, String text, View.OnClickListener listener) {
        TextView item = new TextView(context);
        item.setText(text);
        item.setTextSize(18);
        item.setTextColor(Color.parseColor("#037BFF"));
        item.setGravity(Gravity.CENTER);
        // 14 dp is turned into pixels with the screen density, for example 42 px at a density of
        // 3.0; the same padding goes on all four sides.
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        item.setPadding(padding, padding, padding, padding);
        item.setOnClickListener(listener);
        return item;
    }

    public interface IosAlikeInterface {
        void onBtnCameraClicked();

        void onBtnAlbumClicked();

        void onDismiss();
    }
}
