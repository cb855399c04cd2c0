/*
 * Shows a modal prompt with a title, a message and up to two buttons, and reports which button was
 * tapped to a PromptListener. Callers set the texts, button visibility and listener before the
 * dialog is shown, because onCreateView copies those fields into the views only once. Later setter
 * calls do not update a view that is already built. Both buttons go through onClick, which
 * requires a listener and dismisses the dialog.
 */
package com.synovel.shop.ui.dialog;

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
 * 通用提示DialogFragment<br>
 * Dialog展示确定按钮和取消按钮
 */
public class PromptDialogFragment extends DialogFragment implements View.OnClickListener {

    private Button confirm;
    private Button cancel;
    private TextView title;
    private TextView content;

    /**
     * The defaults are visible placeholders, so a caller that skips setTitle or setContent sees
     * these strings rather than an empty dialog.
     */
    private String titleString = "请输入标题";
    private String contentString = "请输入内容";
    private String confirmString = "确定";
    private String cancelString = "取消";
    private boolean confirmShow = true;
    private boolean cancelShow = true;

    private PromptListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window feature must be requested before the content view is attached, so this runs
        // before inflation. Touches outside the dialog are ignored, so only the buttons close it.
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
     * This only hides buttons and never shows them again. That is enough because it runs once, on
     * freshly inflated views.
     */
    private void setButton() {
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
        this.confirmShow = true;
    }

    public void hideConfirm() {
        this.confirmShow = false;
    }

    public void setCancel(String cancel) {
        cancelString = cancel;
    }

    public void showCancel() {
        this.cancelShow = true;
    }

    public void hideCancel() {
        this.cancelShow = false;
    }

    public void setTitle(String t) {
        titleString = t;
    }

    public void setContent(String c) {
        contentString = c;
    }

    public PromptListener getListener() {
        return listener;
    }

    public void setListener(PromptListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // Confirm notifies the listener first and dismisses afterwards, while cancel dismisses
        // first. With no listener set, either button throws instead of closing the dialog.
        case R.id.prompt_confirm:
            if (listener != null) {
                listener.onFirmCompleteListener();
            } else {
                throw new NullPointerException("请实现PromptListener接口");
            }

            dismiss();
            break;
        case R.id.prompt_cancel:
            if (listener != null) {
                dismiss();
                listener.onCancelCompleteListener();
            } else {
                throw new NullPointerException("请实现PromptListener接口");
            }
            break;

        default:
            break;
        }
    }

}
