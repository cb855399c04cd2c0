/*
 * Hosts one payment through the UPPayAssistEx SDK. The static args and listener must be set before
 * the activity starts, as UPPayment does. onCreate validates the order and calls startPay. The
 * SDK's answer returns in onActivityResult and is mapped to a Payment.Result. onPayResult then
 * finishes the activity, notifies the listener and clears both statics.
 */
package com.solretra.function.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.unionpay.UPPayAssistEx;

public class UPPaymentAssistActivity extends Activity {

    public static Payment.Args args;
    public static Payment.Listener listener;

    public String TAG = "UPPaymentAssistActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (args != null) {
            // An empty orderTn or mode ends the activity with a toast, without calling the
            // listener.
            if (TextUtils.isEmpty(args.orderTn) || TextUtils.isEmpty(args.mode)) {
                Toast.makeText(this, "创建订单失败", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            UPPayAssistEx.startPay(this, null, null, args.orderTn, args.mode);
        } else {
            Toast.makeText(this, "创建订单失败", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Returning with no result data counts as a failure.
        if (data == null) {
            onPayResult(Payment.Result.Failed);
            return;
        }

        Bundle bundle = data.getExtras();
        onPayResult(bundle.containsKey("pay_result") ? convertPayResult(bundle) : Payment.Result.Failed);
    }

    /**
     * Matches "success", "fail" and "cancel" case-insensitively. Any other value stays Failed.
     */
    private Payment.Result convertPayResult(Bundle bundle) {
        Payment.Result result = Payment.Result.Failed;
        String str = bundle.getString("pay_result");
        if (str.equalsIgnoreCase("success")) {
            result = Payment.Result.Succeed;
        } else if (str.equalsIgnoreCase("fail")) {
            result = Payment.Result.Failed;
        } else if (str.equalsIgnoreCase("cancel")) {
            result = Payment.Result.Canceled;
        }
        return result;
    }

    private void onPayResult(Payment.Result result) {
        finish();
        if (listener != null) {
            listener.onResult(result);
        }
        // Cleared after notifying, so a later launch cannot reuse a stale listener or order.
        args = null;
        listener = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
