/*
 * Displays a title-and-message dialog with confirm and cancel buttons, built on the AndroidX
 * DialogFragment and bound through ButterKnife. Setters store the texts, button visibility and the
 * two click callbacks, and they are applied only when onCreateView runs initViews, so they must be
 * set before showing. Taps reach clickConfirm or clickCancel through the generated binding, and
 * each passes the view and this dialog to its listener. The dialog never dismisses itself, leaving
 * that to the listener.
 */
package com.synovel.shop.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.synovel.shihua.R;
import com.synovel.shop.interface_.BasicFragmentInterface;

public class TipDialogFragment extends DialogFragment implements BasicFragmentInterface {
    /**
     * Empty by default, so an unset title or content shows blank text.
     */
    private String content = "";
    private String title = "";
    private String cancelText = "取消";
    private String confirmText = "确定";
    private boolean confirmShow = true;
    private boolean cancelShow = true;
    /**
     * Both listeners are optional; a tap with no listener does nothing and the dialog stays open.
     */
    private ConfirmOnclickListener confirmOnclickListener;
    private CancelOnclickListener cancelOnclickListener;
    @BindView(R.id.confirm)
    Button confirmBtn;
    @BindView(R.id.cancel)
    Button cancelBtn;
    @BindView(R.id.title)
    TextView titleView;
    @BindView(R.id.content)
    TextView contentView;
    private View fragmentViews;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Steps run in the order BasicFragmentInterface defines. initVariables and loadData are
        // empty here, and initViews must assign fragmentViews before it is returned.
        initVariables();
        initViews(inflater, container, savedInstanceState);
        loadData();
        return fragmentViews;
    }

    @Override
    public void initVariables() {

    }


    @Override
    public void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        fragmentViews = inflater.inflate(R.layout.fragment_tips_dialog, container);
        // Binding must follow inflation and precede the field uses below, because binding is what
        // fills titleView, contentView and the buttons.
        ButterKnife.bind(this, fragmentViews);
        titleView.setText(title);
        contentView.setText(content);
        confirmBtn.setText(confirmText);
        cancelBtn.setText(cancelText);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Buttons are only hidden here; a true flag keeps the visibility set in the layout.
        if (!confirmShow) {
            confirmBtn.setVisibility(View.GONE);
        }
        if (!cancelShow) {
            cancelBtn.setVisibility(View.GONE);
        }

    }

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

    @Override
    public void loadData() {

    }


    public interface ConfirmOnclickListener {
        void onClick(View view, DialogFragment dialog);
    }

    public interface CancelOnclickListener {
        void onClick(View view, DialogFragment dialog);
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
}
