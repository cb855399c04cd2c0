/*
 * Shows a modal alert with a title, a message and one positive button, then tints the dialog's
 * buttons with the action-bar color.
 */
package com.synovel.shop.common.util;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.synovel.shihua.R;

public class AlertDialogUtils {
    public static void commonDialog(Context ctx, String title, String message){
        AlertDialog alertDialog =new AlertDialog.Builder(ctx)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("关闭APP", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
        // getButton returns views only after show() has built the dialog, so these lookups must
        // stay after show().
        Button yesBn = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button noBn = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        yesBn.setTextColor(ctx.getResources().getColor(R.color.actionBar_bg));
        noBn.setTextColor(ctx.getResources().getColor(R.color.actionBar_bg));
    }
}
