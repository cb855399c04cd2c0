/*
 * Runs a per-second countdown on a view. countDown disables the view and starts a thread that
 * sends one message per second to a static Handler on the main looper, with the remaining seconds
 * in what and the view in obj. The handler sets the text to the retry string followed by the
 * count. At zero it shows the plain retry string, re-enables the view and switches to retry
 * colours. Colours come from a CountDownTextViewColorsAndBg in the message bundle when exactly one
 * was passed, and from fixed resources otherwise.
 */
package com.synovel.shop.engine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.synovel.shihua.R;
import com.solretra.util.Utils;

/**
 * 获取验证码按钮的倒计时
 */

public class CountDown {
    /**
     * Written by the worker thread. Each countDown call on this instance resets it to time, so
     * overlapping calls share and decrement one counter.
     */
    public int sRemainingTime2;

    private static Handler handler = new Handler(Utils.mainHandler.getLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // countDown accepts any View, but this cast requires the view to be a TextView.
            TextView tv = (TextView) msg.obj;
            Bundle bundle = msg.peekData();
            Utils.CountDownTextViewColorsAndBg colorsAndBg = null;

            if (bundle != null) {
                colorsAndBg = (Utils.CountDownTextViewColorsAndBg) bundle.getSerializable("colors");
                tv.setTextColor(Utils.resources.getColor(colorsAndBg.countingTextColor));
                tv.setBackgroundResource(colorsAndBg.countingBackground);
            } else {
                tv.setTextColor(Utils.resources.getColor(R.color.viewfinder_mask));
            }

            // Example: time 3 produces messages with what 3, 2, 1, 0, showing the retry string
            // with "(3)", then "(2)", then "(1)"; at 0 the text set here is replaced below.
            tv.setText(Utils.resources.getString(R.string.again) + "(" + msg.what + ")");

            if (msg.what == 0) {
                tv.setText(Utils.resources.getString(R.string.again));
                tv.setEnabled(true);

                // The bundle exists only when exactly one colour set was passed, so this branch
                // uses its retry colour and background.
                if (bundle != null && colorsAndBg != null) {
                    tv.setTextColor(Utils.resources.getColor(colorsAndBg.retryTextColor));
                    tv.setBackgroundResource(colorsAndBg.retryBackground);
                } else {
                    tv.setTextColor(Utils.resources.getColor(R.color.get_verification_code));
                }
            }
        }
    };


    /**
     * 禁用控件并开始每秒一次的倒计时，结束后恢复可用
     *
     * @param textView       显示倒计时的控件
     * @param time           倒计时秒数
     * @param countDownTextViewColorsAndBgs 可选的倒计时颜色和背景，仅传入一组时生效
     */
    public void countDown(final View textView, final int time, final Utils.CountDownTextViewColorsAndBg... countDownTextViewColorsAndBgs) {
        // Disabled at once on the caller's thread; only the handler re-enables it, when the count
        // reaches 0.
        textView.setEnabled(false);

        new Thread() {
            @Override
            public void run() {
                sRemainingTime2 = time;

                while (sRemainingTime2 >= 0) {
                    try {
                        // Sleeping before each send means the first count appears after one
                        // second. An interrupt is ignored and the loop goes on.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                    }

                    Message msg = handler.obtainMessage();
                    // Post-decrement sends the current value and then lowers it, so the loop sends
                    // time+1 messages ending with 0. A negative time sends none, and the view
                    // stays disabled.
                    msg.what = sRemainingTime2--;
                    msg.obj = textView;

                    // 仅传入一组颜色时使用自定义颜色和背景
                    if (countDownTextViewColorsAndBgs != null && countDownTextViewColorsAndBgs.length == 1) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("colors", countDownTextViewColorsAndBgs[0]);
                        msg.setData(bundle);
                    }

                    msg.sendToTarget();
                }
            }
        }.start();
    }
}
