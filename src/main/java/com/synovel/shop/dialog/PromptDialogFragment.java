/*
 * Builds a prompt dialog with confirm and cancel buttons. The setters store the title, body,
 * button texts and button visibility in fields, and onCreateView copies them onto the views. Every
 * setter therefore has to be called before the dialog is shown; later calls change the fields but
 * not the visible views. A PromptListener must be set before the user taps a button. onClick
 * throws when none is present, and otherwise closes the dialog and reports which button was
 * pressed.
 */
package com.synovel.shop.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.synovel.shihua.R;

/**
 * 提示弹窗
 */
public class PromptDialogFragment extends DialogFragment implements View.OnClickListener {
    private Button confirm, cancel;
    private TextView title, content;
    /**
     * These defaults are used when the matching setter is never called.
     */
    private String titleString = "请输入标题";
    private String contentString = "请输入内容";
    private String confirmString = "确定";
    private String cancelString = "取消";
    //是否显示确定 true 显示 false 不显示
    private boolean confirmShow = true;
    /**
     * Same rule as confirmShow, applied to the cancel button.
     */
    private boolean cancelShow = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        View view = inflater.inflate(R.layout.fragment_prompt_dialog, container);
        confirm = (Button) view.findViewById(R.id.prompt_confirm);
        cancel = (Button) view.findViewById(R.id.prompt_cancel);
        title = (TextView) view.findViewById(R.id.prompt_title);
        content = (TextView) view.findViewById(R.id.prompt_content);
        title.setText(titleString);
        content.setText(contentString);
        confirm.setText(confirmString);
        cancel.setText(cancelString);
        setButton();
        confirm.setOnClickListener(this);
        cancel.setOnClickListener(this);
        return view;
    }

    /**
     * 设置确定和取消的可见性
     */
    private void setButton() {
        // This step only hides buttons; a true flag leaves the visibility given by the layout.
        if (!confirmShow) {
            confirm.setVisibility(View.GONE);
        }
        if (!cancelShow) {
            cancel.setVisibility(View.GONE);
        }
    }

    public void setConfirm(String confirm) {
        confirmString = confirm;
    }

    public void showConfirm() {
        confirmShow = true;
    }

    public void hideConfirm() {
        confirmShow = false;
    }

    public void setCancel(String cancel) {
        cancelString = cancel;
    }

    public void showCancel() {
        cancelShow = true;
    }

    public void hideCancel() {
        cancelShow = false;
    }

    public void setTitle(String title) {
        titleString = title;
    }

    public void setContent(String content) {
        contentString = content;
    }

    /**
     * Required by onClick; there is no default.
     */
    private PromptListener listener;

    public PromptListener getListener() {
        return listener;
    }

    public void setListener(PromptListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.prompt_cancel:
                if (listener != null) {
                } else {
                    throw new NullPointerException("请实现PromptListener接口");
                }
                // For cancel, the dialog is dismissed before the callback runs. Confirm runs its
                // callback first and dismisses afterwards, so a confirm handler still sees the
                // dialog open.
                dismiss();
                listener.onCancelCompleteListener();
                break;
            case R.id.prompt_confirm:
                if (listener != null) {
                } else {
                    throw new NullPointerException("请实现PromptListener接口");
                }
                listener.onFirmCompleteListener();
                dismiss();
                break;
        }
    }
}
