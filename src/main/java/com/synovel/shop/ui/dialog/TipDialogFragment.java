/*
 * Shows a tip dialog and copies its title, content, button texts and button visibility from fields
 * into the views when the view is created. Button taps go to optional callbacks, which also
 * receive the dialog itself. onCreateView runs the BasicFragmentInterface steps in order
 * (initVariables, initViews, loadData) and then returns the inflated view. Setters therefore
 * matter only if they are called before the dialog is shown. Neither button closes the dialog on
 * its own; a callback must call dismiss on the dialog it receives.
 */
package com.synovel.shop.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.synovel.shihua.R;
import com.synovel.shop.interface_.BasicFragmentInterface;

/**
 * 提示DialogFragment，可设置标题、内容和按钮
 */
public class TipDialogFragment extends DialogFragment implements BasicFragmentInterface {
    // Views
    // 声明变量
    private View fragmentViews;
    /**
     * Title and content default to empty, so text that is never set leaves those views blank.
     */
    private String content = "";
    private String title = "";
    private String cancelText = "取消";
    private String confirmText = "确定";
    private boolean confirmShow = true;
    private boolean cancelShow = true;

    private ConfirmOnclickListener confirmOnclickListener;
    private CancelOnclickListener cancelOnclickListener;

    /**
     * These are package-visible so the injector in this package can assign them. They stay null
     * until ButterKnife.inject runs in initViews.
     */
    @InjectView(R.id.title)
    TextView titleView;
    @InjectView(R.id.content)
    TextView contentView;
    @InjectView(R.id.confirm)
    Button confirmBtn;
    @InjectView(R.id.cancel)
    Button cancelBtn;

    /** 碎片生命周期开始 **/
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initVariables();
        initViews(inflater, container, savedInstanceState);
        loadData();
        return fragmentViews;
    }

    /**
     * 初始化变量
     */
    @Override
    public void initVariables() {
    }

    /**
     * 初始化视图
     */
    @Override
    public void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);

        // Inflation must come before the inject call, since injection looks up the ids inside this
        // view.
        fragmentViews = inflater.inflate(R.layout.fragment_tips_dialog, container);
        ButterKnife.inject(this, fragmentViews);
        titleView.setText(title);
        contentView.setText(content);
        confirmBtn.setText(confirmText);
        cancelBtn.setText(cancelText);
        // A transparent window background lets the layout's own background define the dialog's
        // look instead of the default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        if (!confirmShow) {
            confirmBtn.setVisibility(View.GONE);
        }
        if (!cancelShow) {
            cancelBtn.setVisibility(View.GONE);
        }
    }

    /**
     * 加载要显示的数据
     */
    @Override
    public void loadData() {

    }

    /**
     * Without a registered callback, a tap does nothing and the dialog stays open.
     */
    @OnClick(R.id.confirm)
    public void clickConfirm(View view) {
        if (confirmOnclickListener != null) {
            confirmOnclickListener.onClick(view, this);
        }
    }

    @OnClick(R.id.cancel)
    public void clickCancel(View view) {
        if (cancelOnclickListener != null) {
            cancelOnclickListener.onClick(view, this);
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setConfirmOnclickListener(ConfirmOnclickListener confirmOnclickListener) {
        this.confirmOnclickListener = confirmOnclickListener;
    }

    public void setCancelOnclickListener(CancelOnclickListener cancelOnclickListener) {
        this.cancelOnclickListener = cancelOnclickListener;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public void setConfirmShow(boolean confirmShow) {
        this.confirmShow = confirmShow;
    }

    public void setCancelShow(boolean cancelShow) {
        this.cancelShow = cancelShow;
    }

    /**
     * Both callbacks receive the tapped view and the support DialogFragment, so the caller can
     * dismiss or inspect the dialog.
     */
    public interface CancelOnclickListener {
        void onClick(View view, DialogFragment dialog);
    }

    public interface ConfirmOnclickListener {
        void onClick(View view, DialogFragment dialog);
    }
}
