/*
 * Builds a dialog that shows a message in the ew_loading_dialog layout with the R.style.dialog
 * theme.
 */
package com.mellavan.mssclient.view.loading;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mellavan.mssclient.R;

//加载中提示框
public class BaseLoadingDialog {

    public Dialog createLoadingDialog(Context context, String msg) {
        View view = View.inflate(context, R.layout.ew_loading_dialog, null);
        ((TextView) view.findViewById(R.id.tv_loading_msg)).setText(msg);
        Dialog dialog = new Dialog(context, R.style.dialog);
        // Back and outside taps cannot close it, so whoever shows it must dismiss it, as
        // MyBaseActivity's dismiss helper does.
        dialog.setCancelable(false);
        dialog.setContentView(view);
        return dialog;
    }
}
