/*
 * Shows an input dialog with title, money and payFor texts, an edit field, and confirm, resend and
 * close controls, and runs a one-second countdown on the resend button. The caller sets texts,
 * listeners and the countdown time before showing it, since initViews copies them into the views
 * once. Confirm hands the typed text to the caller's listener. Once the countdown is over, resend
 * also asks a host activity implementing SmsInterface for a new message and restarts the
 * countdown.
 */
package com.synovel.shop.ui.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.synovel.shihua.R;
import com.synovel.shop.interface_.Action;
import com.synovel.shop.interface_.BasicFragmentInterface;
import com.synovel.shop.ui.view.VerifyEditText;

public class InputDialogFragment extends DialogFragment implements BasicFragmentInterface {

    private View fragmentViews;

    @InjectView(R.id.title)
    TextView titleView;

    @InjectView(R.id.money)
    TextView moneyView;

    @InjectView(R.id.pay_for)
    TextView payForView;

    @InjectView(R.id.confirm)
    Button confirmBtn;

    @InjectView(R.id.cancel)
    Button cancelBtn;

    @InjectView(R.id.btn_close)
    ImageView closeBtn;

    @InjectView(R.id.content)
    VerifyEditText contentEdit;

    private ConfirmOnclickListener confirmOnclickListener;
    private CancelOnclickListener cancelOnclickListener;
    /**
     * Remaining countdown in milliseconds. A value of -1 shows the resend label without a count,
     * and initViews starts the countdown whatever the value.
     */
    private int intervalTime;
    /**
     * The countdown length restored when the resend callback runs; it can be changed through
     * setTotalTime.
     */
    private int totalTime = 30000;

    private String money = "";
    private String payFor = "";
    private String title = "";
    private String confirmText = "确认支付";
    private String cancelText = "重新获取";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.initVariables();
        this.initViews(inflater, container, savedInstanceState);
        this.loadData();
        return fragmentViews;
    }

    @Override
    public void initVariables() {
    }

    @Override
    public void initViews(LayoutInflater inflater, ViewGroup container,
                          Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the down event of the back key is consumed; other keys and the up event
                // keep their default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    return true;
                }
                return false;
            }
        });
        this.fragmentViews = inflater.inflate(R.layout.fragment_input_dialog, container);
        ButterKnife.inject(this, fragmentViews);
        titleView.setText(title);
        confirmBtn.setText(confirmText);
        if (intervalTime == -1) {
            cancelBtn.setText(cancelText);
        } else {
            // Milliseconds are shown as whole seconds, so setTime(30000) shows the label with
            // (30s).
            cancelBtn.setText(cancelText + "(" + intervalTime / 1000 + "s)");
        }
        moneyView.setText(money);
        payForView.setText(payFor);
        // Turning off long click and selection keeps the text selection menu from opening on the
        // input.
        contentEdit.setLongClickable(false);
        contentEdit.setTextIsSelectable(false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Clearing pending callbacks before posting keeps a single countdown running when the view
        // is recreated.
        removeTimer();
        setTimer();
    }

    @Override
    public void loadData() {

    }

    @OnClick(R.id.confirm)
    public void clickConfirm(View view) {
        if (confirmOnclickListener != null) {
            confirmOnclickListener.onClick(view, this, contentEdit.getText().toString());
        }
    }

    @OnClick(R.id.cancel)
    public void clickCancel(View view) {
        if (cancelOnclickListener != null) {
            cancelOnclickListener.onClick(view, this);
        }
        // The label equals the plain cancelText only while no count is shown, so a press during
        // the countdown reaches only the cancel listener.
        if (cancelBtn.getText().toString().equals(cancelText)
                && getActivity() instanceof SmsInterface) {
            ((SmsInterface) getActivity()).getSmsAgain(new Action() {
                @Override
                public void onAction(boolean isSuccess) {
                    // The callback can arrive after the view is destroyed, and then the buttons
                    // must not be touched.
                    if (getView() == null) {
                        return;
                    }
                    // isSuccess is not checked, so the countdown restarts from totalTime either
                    // way.
                    intervalTime = totalTime;
                    removeTimer();
                    setTimer();
                }
            });
        }
    }

    @OnClick(R.id.btn_close)
    public void closeDialog(View view) {
        this.dismiss();
    }

    public void setTitle(String text) {
        this.title = text;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setPayFor(String payFor) {
        this.payFor = payFor;
    }

    public void setConfirmOnclickListener(ConfirmOnclickListener listener) {
        this.confirmOnclickListener = listener;
    }

    public void setCancelOnclickListener(CancelOnclickListener listener) {
        this.cancelOnclickListener = listener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        removeTimer();
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public void setTime(int time) {
        this.intervalTime = time;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public interface ConfirmOnclickListener {
        void onClick(View view, DialogFragment dialog, String s);
    }

    public interface CancelOnclickListener {
        void onClick(View view, DialogFragment dialog);
    }

    public interface SmsInterface {
        void getSmsAgain(Action action);
    }

    /**
     * Uses the looper of the thread that creates the fragment; the runnable touches cancelBtn, so
     * that must be the main thread.
     */
    Handler handler = new Handler();
    Runnable runnable;

    // Counts the resend button down once per second until it becomes clickable again
    private void setTimer() {
        // An existing runnable is reposted rather than replaced, so removeTimer can always find
        // it.
        if (runnable != null) {
            handler.postDelayed(runnable, 1000);
        } else {
            runnable = new Runnable() {
                @Override
                public void run() {
                    // Traced from 3000: one second later the value is 2000 and the label shows
                    // (2s), then 1000 shows (1s). Next, 0 shows (0s), fails the > 1 test, resets
                    // to 30000 and shows the plain label. That plain label lets clickCancel
                    // request a new message on the next press.
                    intervalTime = intervalTime - 1000;
                    cancelBtn.setText(cancelText + "(" + intervalTime / 1000 + "s)");
                    if (intervalTime > 1) {
                        handler.postDelayed(this, 1000);
                    } else {
                        intervalTime = 30000;
                        cancelBtn.setText(cancelText);
                    }
                }
            };
            handler.postDelayed(runnable, 1000);
        }

    }

    public void removeTimer() {
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }
}
