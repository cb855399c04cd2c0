/*
 * Driven by CountDownTimer callbacks: the caller passes the total time and the tick interval in
 * milliseconds, then calls start.
 */
package com.synovel.shop.engine;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮的倒计时: 计时中显示剩余秒数且不可点击, 结束后恢复 "获取验证码".
 */
public class VerificationCountDownTimer extends CountDownTimer {

    private final TextView button;

    public VerificationCountDownTimer(TextView button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Disabling on every tick keeps the button blocked for the whole countdown; only onFinish
        // enables it again.
        button.setEnabled(false);
        // Integer division truncates, so 59,400 ms left shows 59.
        button.setText(millisUntilFinished / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText("获取验证码");
    }
}
