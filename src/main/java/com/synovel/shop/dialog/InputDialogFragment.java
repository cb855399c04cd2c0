/*
 * Shows a payment confirmation dialog with a title, amount, purpose, a code entry field and a
 * resend button that counts down in seconds. Callers set the texts, times and listeners before the
 * view is created. initViews then fills the views and starts the countdown, which a Handler
 * advances once a second by rewriting the cancel button label. Confirm passes the entered text to
 * the confirm listener. Cancel calls the cancel listener; when no countdown is showing and the
 * activity implements SmsInterface, it also asks for a new code and restarts the countdown from
 * totalTime. The back key and outside touches do not close the dialog; btn_close does.
 */
package com.synovel.shop.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.synovel.shihua.R;
import com.synovel.shop.interface_.Action;
import com.synovel.shop.interface_.BasicFragmentInterface;
import com.synovel.shop.ui.view.VerifyEditText;

public class InputDialogFragment extends DialogFragment implements BasicFragmentInterface{

    @BindView(R.id.cancel)
    Button cancelBtn;
    @BindView(R.id.confirm)
    Button confirmBtn;
    @BindView(com.lxj.xpopup.R.id.content)
    VerifyEditText contentEdit;
    @BindView(R.id.btn_close)
    ImageView closeBtn;
    @BindView(com.mellavan.mssclient.R.id.money)
    TextView moneyView;
    @BindView(R.id.pay_for)
    TextView payForView;
    @BindView(butterknife.R.id.title)
    TextView titleView;


    private CancelOnclickListener cancelOnclickListener;
    private ConfirmOnclickListener confirmOnclickListener;

    private View fragmentViews;

    /**
     * Milliseconds the countdown restarts from when getSmsAgain reports back. It defaults to 30
     * seconds and is changed by setTotalTime.
     */
    private int totalTime = 1000*30;

    /**
     * Remaining milliseconds shown on the cancel button. setTime sets it before showing, and each
     * tick lowers it by 1000.
     */
    private int intervalTime;

    /**
     * Empty defaults, so setText gets a string even when the matching setter is never called.
     */
    private String money = "";

    private String payFor = "";

    private String title = "";

    private String confirmText = "确认支付";
    /**
     * clickCancel compares the button label with this text to tell whether the countdown has
     * finished.
     */
    private String cancelText = "重新获取";

    /**
     * A no-argument Handler uses the Looper of the thread that creates the fragment, and that
     * thread runs the countdown ticks.
     */
    Handler handler = new Handler();

    public InputDialogFragment()
    {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                //forbid click back button
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() ==  KeyEvent.ACTION_DOWN)
                {
                    return true;
                }
                else
                {
                    return false;
                }
            }
        });
        fragmentViews = inflater.inflate(R.layout.fragment_input_dialog,container);
        ButterKnife.bind(this,fragmentViews);
        titleView.setText(title);
        confirmBtn.setText(confirmText);
        // With -1 the plain label is shown; otherwise, for example, 60000 shows cancelText
        // followed by "(60s)".
        if (intervalTime == -1)
        {
            cancelBtn.setText(cancelText);
        }
        else
        {
            cancelBtn.setText(cancelText + "(" + intervalTime/1000 + "s)");
        }
        moneyView.setText(money);
        payForView.setText(payFor);
        // Disabling long-click and selection keeps the field from offering its text selection and
        // copy actions.
        contentEdit.setLongClickable(false);
        contentEdit.setTextIsSelectable(false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Clearing any pending tick before posting keeps at most one tick queued, so rebuilding
        // the view does not run two countdowns.
        removeTimer();
        setTimer();
    }

    @Override
    public void loadData() {

    }

    @OnClick(R.id.confirm)
    public void clickConfirm(View view)
    {
        if (confirmOnclickListener!=null)
        {
            // The dialog stays open here; the listener receives this fragment and decides whether
            // to close it.
            confirmOnclickListener.onClick(view,this,contentEdit.getText().toString());
        }

    }

    @OnClick(R.id.cancel)
    public void clickCancel(View view)
    {
        if (cancelOnclickListener!=null)
        {
            cancelOnclickListener.onClick(view,this);
        }
        // The label equals cancelText only when no countdown is displayed, so taps during the
        // countdown reach the listener but do not request a new code.
        if (cancelBtn.getText().toString().equals(cancelText))
        {
            if (getActivity() instanceof SmsInterface)
            {
                ((SmsInterface) getActivity()).getSmsAgain(new Action() {
                    @Override
                    public void onAction(boolean isSuccess) {
                        // The callback may come back after the view is gone; then the timer is
                        // left stopped, because ticks write to cancelBtn.
                        if (getView() == null)
                        {
                            return;
                        }
                        intervalTime = totalTime;
                        removeTimer();
                        setTimer();
                    }
                });
            }

        }
    }


    @OnClick(R.id.btn_close)
    public void closeDialog(View view)
    {
        dismiss();
    }


    public void setTitle(String title) {
        this.title = title;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setPayFor(String payFor) {
        this.payFor = payFor;
    }

    public void setConfirmOnclickListener(ConfirmOnclickListener confirmOnclickListener) {
        this.confirmOnclickListener = confirmOnclickListener;
    }

    public void setCancelOnclickListener(CancelOnclickListener cancelOnclickListener) {
        this.cancelOnclickListener = cancelOnclickListener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending tick stops the runnable from writing to cancelBtn after
        // destruction.
        removeTimer();
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    /**
     * Created on the first setTimer and then reused; later calls repost the same instance.
     */
    Runnable runnable;

    public void setTime(int time)
    {
        this.intervalTime = time;
    }

    /**
     * 设置时间
     * @param time
     */
    public void setTotalTime(int time)
    {
        this.totalTime = time;
    }

    /**
     * Each tick subtracts 1000 and rewrites the label, reposting itself while intervalTime stays
     * above 1. Otherwise it resets intervalTime to 30000 and shows the plain label. Starting from
     * 3000, the ticks show 2s, then 1s, then 0s, and that last tick immediately restores
     * cancelText.
     */
    private void setTimer()
    {
        if (runnable!=null)
        {
            handler.postDelayed(runnable,1000);
        }
        else
        {
            runnable = new Runnable() {
                @Override
                public void run() {
                    intervalTime -= 1000;
                    cancelBtn.setText(cancelText + "(" + intervalTime/1000 + "s)");
                    if (intervalTime > 1)
                    {
                        handler.postDelayed(this,1000);
                    }
                    else
                    {
                        intervalTime = 30000;
                        cancelBtn.setText(cancelText);
                    }
                }
            };
            handler.postDelayed(runnable,1000);
        }
    }

    public interface ConfirmOnclickListener
    {
        /**
         * Receives the text typed into the code field at the moment confirm is tapped.
         */
        public void onClick(View view,DialogFragment dialog,String result);
    }

    public interface CancelOnclickListener
    {
        public void onClick(View view,DialogFragment dialog);
    }

    /**
     * Implemented by the host activity. getSmsAgain must call the Action back for the countdown to
     * restart.
     */
    public interface SmsInterface
    {
        public void getSmsAgain(Action action);
    }

    /**
     * Does nothing before the first setTimer, since runnable is still null.
     */
    public void removeTimer()
    {
        if (runnable!=null)
            handler.removeCallbacks(runnable);
    }
}
