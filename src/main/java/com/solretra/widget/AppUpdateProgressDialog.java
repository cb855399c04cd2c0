/*
 * A progress dialog for an app update, with two ways to set its content. The plain setters only
 * store the title, text, ratio string, max, progress and indeterminate flag in fields. initData
 * copies those fields into the views once onCreate has inflated the layout, so the setters must be
 * called before the first show. The setView* methods write straight to the views and do nothing
 * until those views exist. While the dialog is shown, the back key is blocked through the
 * isForceUpdate flag, which show sets and dismiss clears.
 */
package com.solretra.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solretra.app.R;
import com.solretra.util.DeviceInfoUtils;

public class AppUpdateProgressDialog extends Dialog {
    private  ProgressBar pbProgress;
    private TextView tvProgress;
    private TextView tvTitle;
    private TextView tvPromptContent;
    /**
     * Starts true, is set true again on every show and false on dismiss, so back is blocked from
     * show until dismiss.
     */
    private boolean isForceUpdate=true;
    private String mTitle;
    private String mPromptContent;
    private String mProgressRatio;
    private int mMax;
    private int mProgress;
    private boolean mIndeterminate;
    private Context mContext;

    public AppUpdateProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext=context;
    }

    public AppUpdateProgressDialog(Context context) {
       this(context,R.style.AppUpdatePromptDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_appupdate_progress_dialog);
        init();
    }

    private void init() {
        tvTitle= (TextView) findViewById(R.id.tvTitle);
        tvPromptContent = (TextView) findViewById(R.id.tvPromptContent);
        tvProgress = (TextView) findViewById(R.id.tvProgress);
        pbProgress=(ProgressBar)findViewById(R.id.pbProgress);
        initData();
    }

    /**
     * Applies the values the plain setters stored. A setter called after onCreate no longer
     * reaches the views; later changes go through the setView* methods.
     */
    private void initData() {
        tvTitle.setText(mTitle);
        tvPromptContent.setText(mPromptContent);
        tvProgress.setText(mProgressRatio);
        pbProgress.setMax(mMax);
        pbProgress.setProgress(mProgress);
        pbProgress.setIndeterminate(mIndeterminate);
    }

    public void setPromptTitle(String title) {
        mTitle = title;
    }

    public void setPromptContent(String content) {
        mPromptContent = content;
    }
    public void setProgress(String progressRatio) {
        mProgressRatio = progressRatio;
    }
    public void setMax(int max) {
        mMax = max;
    }
    public void setCurrentProgress(int progress) {
        mProgress=progress;
    }

    public void setIndeterminate(boolean indeterminate) {
        mIndeterminate=indeterminate;
    }

    public void setViewPromptTitle(String title) {
        // tvTitle is null until onCreate runs init, so before the first show this call is silently
        // ignored. The same null guard applies to every other setView* method.
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    public void setViewPromptContent(String content) {
        if (tvPromptContent != null) {
            tvPromptContent.setText(content);
        }
    }
    public void setViewProgress(String progressRatio) {
        if (tvProgress != null) {
            tvProgress.setText(progressRatio);
        }
    }
    public void setViewMax(int max) {
        if (pbProgress != null) {
            pbProgress.setMax(max);
        }
    }

    public void setViewCurrentProgress(int progress) {
        if (pbProgress != null) {
            pbProgress.setProgress(progress);
        }
    }

    public void setViewIndeterminate(boolean indeterminate) {
        if (pbProgress != null) {
            pbProgress.setIndeterminate(indeterminate);
        }
    }

    @Override
    public void show() {
        super.show();
        int screenWidth= DeviceInfoUtils.getScreenWidth(mContext);
        WindowManager.LayoutParams attributes= getWindow().getAttributes();
        // Width is 80% of the screen width, truncated: a screen 1080 px wide gives 864. This runs
        // after super.show, so it replaces the layout params the window was shown with.
        attributes.width= (int) (screenWidth*0.8);
        getWindow().setAttributes(attributes);
        isForceUpdate=true;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        isForceUpdate=false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false without calling super, so the back key skips Dialog's default handling and
        // does not close the dialog. All other keys are handled normally.
        if (isForceUpdate&&keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
