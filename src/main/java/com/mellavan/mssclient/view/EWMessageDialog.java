/*
 * A confirm dialog whose texts and button listeners are only stored by the setters and are applied
 * in onCreate. They must therefore be set before the dialog is first shown, and later setter calls
 * do not change a dialog that is already built. Neither button closes the dialog by itself;
 * closing is up to the listeners.
 */
package com.mellavan.mssclient.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mellavan.mssclient.R;

//标题、内容和确定/取消两个按钮的提示框
public class EWMessageDialog extends Dialog {

    private String titleStr;
    private String messageStr;
    private String yesStr;
    private String noStr;
    private onYesOnclickListener yesOnclickListener;
    private onNoOnclickListener noOnclickListener;

    public EWMessageDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ew_message_dialog);
        ((TextView) findViewById(R.id.tv_title)).setText(titleStr);
        ((TextView) findViewById(R.id.tv_message)).setText(messageStr);
        Button yes = (Button) findViewById(R.id.btn_yes);
        Button no = (Button) findViewById(R.id.btn_no);
        // A null or empty label falls back to the default text.
        yes.setText(TextUtils.isEmpty(yesStr) ? "确定" : yesStr);
        no.setText(TextUtils.isEmpty(noStr) ? "取消" : noStr);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap does nothing and the dialog stays open.
                if (yesOnclickListener != null) yesOnclickListener.onYesOnclick();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) noOnclickListener.onNoClick();
            }
        });
    }

    /**
     * This overload takes a String and only stores the text for tv_title. Unlike
     * Dialog.setTitle(CharSequence), it does not set the window title.
     */
    public void setTitle(String title) {
        titleStr = title;
    }

    public void setMessage(String message) {
        messageStr = message;
    }

    /**
     * The label and the listener are set together; passing a null or empty label keeps the default
     * "确定".
     */
    public void setYesOnclickListener(String str, onYesOnclickListener listener) {
        yesStr = str;
        yesOnclickListener = listener;
    }

    public void setNoOnclickListener(String str, onNoOnclickListener listener) {
        noStr = str;
        noOnclickListener = listener;
    }

    public interface onYesOnclickListener {
        void onYesOnclick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }
}
