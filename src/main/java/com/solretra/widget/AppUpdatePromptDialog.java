/*
 * A prompt dialog offering to download an app update, with a download button and a cancel button.
 * Setters store the title, content and forced-update flag, and onCreate applies them to the views,
 * so they take effect only if set before the first show. A button click goes to the download or
 * cancel listener and then closes the dialog, unless allowCancel is false. A forced update hides
 * the cancel button and blocks the back key.
 */
package com.solretra.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.solretra.app.R;
import com.solretra.util.DeviceInfoUtils;

public class AppUpdatePromptDialog extends Dialog implements View.OnClickListener {
    private TextView tvTitle;
    private TextView tvPromptContent;
    private Button btnCancel;
    private Button btnDownload;
    private OnDilogClickListener mDilogClickListener;
    private OnCancel mOnCancel;
    private boolean forcedUpdate=false;
    private String title = "";
    private String content = "";
    private Context mContext;
    private boolean allowCancel=true;
    public interface OnDilogClickListener{
        void onDownloadClick();
    }
    public interface OnCancel{
        void onCancel();
    }

    public AppUpdatePromptDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public AppUpdatePromptDialog(Context context) {
       this(context,R.style.AppUpdatePromptDialogStyle);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_appupdate_dialog);
        init();
    }

    private void init() {
        tvTitle= (TextView) findViewById(R.id.tvTitle);
        tvPromptContent = (TextView) findViewById(R.id.tvPromptContent);
        btnCancel = (Button) findViewById(R.id.btnCancel);
        btnDownload = (Button) findViewById(R.id.btnDownload);
        btnCancel.setOnClickListener(this);
        btnDownload.setOnClickListener(this);
        initData();
    }

    private void initData() {
        tvTitle.setText(title);
        tvPromptContent.setText(content);
        // INVISIBLE hides the cancel button but keeps the space it takes in the layout.
        if (forcedUpdate) {
            //强制更新的情况
            btnCancel.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Stores the text for the tvTitle view. This overloads Dialog's setTitle with a String
     * parameter and does not set the window title.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setForcedUpdate(boolean forcedUpdate) {
        this.forcedUpdate = forcedUpdate;
    }

    public void setDilogClickListener(OnDilogClickListener listener) {
        this.mDilogClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnDownload) {
            if (mDilogClickListener != null) {
                mDilogClickListener.onDownloadClick();
            }
        }
        if (v.getId() == R.id.btnCancel) {
            if (mOnCancel!=null) {
                mOnCancel.onCancel();
            }
        }
        // Runs after either button's listener. Both download and cancel close the dialog when
        // allowCancel is true; when it is false the dialog stays open after either click.
        if (isShowing()&&allowCancel) {
            dismiss();
        }
    }

    @Override
    public void show() {
        super.show();
        int screenWidth= DeviceInfoUtils.getScreenWidth(mContext);
        WindowManager.LayoutParams attributes= getWindow().getAttributes();
        attributes.width= (int) (screenWidth*0.8);
        getWindow().setAttributes(attributes);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With forcedUpdate set, back returns false without reaching super, so it cannot close the
        // dialog. Neither show nor dismiss resets this flag.
        if (forcedUpdate&&keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setmOnCancel(OnCancel onCancel) {
        this.mOnCancel = onCancel;
    }

    public boolean isAllowCancel() {
        return allowCancel;
    }

    public void setAllowCancel(boolean allowCancel) {
        this.allowCancel = allowCancel;
    }
}
