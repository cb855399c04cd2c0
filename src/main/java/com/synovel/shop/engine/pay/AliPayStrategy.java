/*
 * Runs an Alipay payment. setAction creates the PayTask for a given Activity and stores a
 * callback, then pay calls the SDK's blocking payV2 on a new thread. The raw result map is posted
 * back through a Handler and wrapped in PayResult, and its status decides whether a failure toast
 * is shown; the callback runs in either case. One shared instance is reused, so setAction must be
 * called before each pay, and the screen and callback set last apply to whichever payment finishes
 * next.
 */
package com.synovel.shop.engine.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.synovel.shop.data.entity.WebLinkData;
import com.solretra.util.L;
import com.solretra.util.Utils;

import java.util.Map;

/**
 * 支付宝支付实现。
 */

public class AliPayStrategy implements PayStrategy {

    /**
     * 支付宝参数
     */
    PayTask alipay = null;

    private static AliPayStrategy instance = null;

    /**
     * Creates the shared instance on the first call; later calls return the same object, carrying
     * whatever PayTask and action were set last.
     */
    public static AliPayStrategy getInstance(){
        if(instance == null){
            synchronized (AliPayStrategy.class){
                if(instance == null){
                    instance = new AliPayStrategy();
                }
            }
        }
        return instance;
    }

    private AliPayStrategy(){

    }

    /**
     * Message code that marks a payment result for mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    ResultAction action = null;
    public interface ResultAction {
        void onAction();
    }

    /**
     * Sets the screen the payment starts from and the action run after its result; call before pay.
     */
    public AliPayStrategy setAction(Activity activity, ResultAction action) {
        alipay = new PayTask(activity);
        this.action = action;
        return this;
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();

                    // Status "9000" is the only success value. Any other status, including null
                    // when the map lacked the key, takes the failure branch, which runs the action
                    // too and then shows the status in a toast.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if (action != null){
                            action.onAction();
                        }
                    } else {
                        if (action != null){
                            action.onAction();
                        }
                        Toast.makeText(Utils.appContext, "支付失败：" + resultStatus, Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
            }
        }
    };

    @Override
    public void pay(final String orderInfo, WebLinkData extra) {
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // payV2 blocks until the user finishes or leaves the Alipay flow, which is why it
                // runs on its own thread. alipay is null until setAction has run.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                L.i("msp", result.toString());

                // The result map travels in msg.obj to the Handler's thread.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 支付宝支付业务结果信息
     */
    public class PayResult {
        private String resultStatus;
        private String result;
        private String memo;

        /**
         * A null map leaves all three fields null. Keys other than the three known ones are
         * ignored.
         */
        public PayResult(Map<String, String> rawResult) {
            if (rawResult == null) {
                return;
            }

            for (String key : rawResult.keySet()) {
                if (TextUtils.equals(key, "resultStatus")) {
                    resultStatus = rawResult.get(key);
                } else if (TextUtils.equals(key, "result")) {
                    result = rawResult.get(key);
                } else if (TextUtils.equals(key, "memo")) {
                    memo = rawResult.get(key);
                }
            }
        }

        @Override
        public String toString() {
            return "resultStatus={" + resultStatus + "};memo={" + memo
                    + "};result={" + result + "}";
        }

        /**
         * @return the resultStatus
         */
        public String getResultStatus() {
            return resultStatus;
        }

        /**
         * @return the memo
         */
        public String getMemo() {
            return memo;
        }

        /**
         * @return the result
         */
        public String getResult() {
            return result;
        }
    }
}
