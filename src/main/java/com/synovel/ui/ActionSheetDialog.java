/*
 * Builds a bottom-anchored dialog whose vertical LinearLayout holds text items and, once show
 * runs, a trailing cancel item. builder() must be called first: it creates the dialog and layout
 * that the other methods use, and resets cancelItem so that a rebuilt sheet gets its own cancel
 * row. addSheetItem works out each item's 1-based position from the current child count, so items
 * added after show still land above the cancel row.
 */
package com.synovel.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * iOS-style action sheet: a list of items at the bottom of the screen with a 取消 button below.
 * An item click reports its 1-based position and closes the sheet.
 */
public class ActionSheetDialog<T> {

    public enum SheetItemColor {
        Blue("#037BFF");

        private final String color;

        SheetItemColor(String color) {
            this.color = color;
        }

        public String getColor() {
            return color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private final Context context;
    private Dialog dialog;
    private LinearLayout content;
    private TextView cancelItem;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog<T> builder() {
        content = new LinearLayout(context);
        cancelItem = null;
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        // Bottom gravity with full width and wrapped height pins the sheet to the lower edge of
        // the screen.
        window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public ActionSheetDialog<T> setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog<T> setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog<T> addSheetItem(String text, SheetItemColor color, final OnSheetItemClickListener listener) {
        // Worked example: two items added before show get which 1 and 2 at indexes 0 and 1; after
        // show the cancel row is child 2, so a third item gets which 3 at index 2, which pushes
        // cancel to index 3.
        final int which = content.getChildCount() + (cancelItem == null ? 1 : 0);
        TextView item = newItem(text, color);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(which);
                }
                // The sheet closes on every item click, whether or not a listener was given.
                dialog.dismiss();
            }
        });
        content.addView(item, which - 1);
        return this;
    }

    public void show() {
        // The cancel row is added only once, so repeated show calls do not stack cancel rows.
        if (cancelItem == null) {
            cancelItem = newItem("取消", SheetItemColor.Blue);
            cancelItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            content.addView(cancelItem);
        }
        dialog.show();
    }

    private TextView newItem(String text, SheetItemColor color) {
        TextView item = new TextView(context);
        item.setText(text);
        item.setTextSize(18);
        item.setTextColor(Color.parseColor(color.getColor()));
        item.setGravity(Gravity.CENTER);
        // 14 dp is converted to pixels by screen density, so a density of 2.0 gives 28 px on each
        // side.
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        item.setPadding(padding, padding, padding, padding);
        return item;
    }
}
