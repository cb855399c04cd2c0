/*
 * Collects a cardholder name and a card number, asks the server to bind the card, and on success
 * starts a payment with the returned payment data. addBankCard stores the number in
 * ShihuaUtil.sCardNumber and the parsed response in mPaymentBean. The payment library later
 * reports back through onResult, which reads both, reports the order status, confirms the card
 * status on success and closes the screen. onResult depends on addBankCard having filled
 * mPaymentBean first.
 */
package com.synovel.shop.ui.activity.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.synovel.shihua.R;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.common.widget.FormatEditText;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.event.RefurbishBankCardListEvent;
import com.solretra.activity.MyToolbarActivity;
import com.solretra.function.pay.PayResult;
import com.solretra.function.pay.Payment;
import com.solretra.function.pay.PaymentBean;
import com.solretra.function.pay.PaymentManager;
import com.solretra.util.EventDispatcher;
import com.solretra.util.Utils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定银行卡
 */
public class AddBankCardActivity extends MyToolbarActivity implements Payment.Listener {

    @BindView(R.id.cardholder)
    protected EditText mCardholder;
    @BindView(R.id.card_number)
    protected FormatEditText mCardNumber;

    /**
     * Set only when the bind response parses. onResult reads its orderSn.
     */
    private PaymentBean mPaymentBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_card);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.next)
    public void addBankCard() {
        String cardholder = Utils.getActualText(mCardholder);
        // An empty name or number shows a toast and returns before any request is sent.
        if(TextUtils.isEmpty(cardholder)){
            Toast.makeText(this,"请填写持卡人姓名",Toast.LENGTH_LONG).show();
            return;
        }
        String cardNumber = mCardNumber.getRealText();
        if(TextUtils.isEmpty(cardNumber)){
            Toast.makeText(this,"请填写银行卡号",Toast.LENGTH_LONG).show();
            return;
        }
        // Kept in a static so onResult can send the same number in the card status request after
        // the payment returns.
        ShihuaUtil.sCardNumber = cardNumber;
        try {
            MyHttpResponseHandler handler = new MyHttpResponseHandler() {
                @Override
                protected void onMySuccess(JSONObject response) {
                    super.onMySuccess(response);
                    try {
                        // All three values come from the response's data object. optString gives
                        // an empty string for a missing key, while a missing data object throws
                        // here and stops the payment.
                        mPaymentBean = new PaymentBean(response.getJSONObject("data").optString("paymentTn"),
                                response.getJSONObject("data").optString("orderSn"),
                                response.getJSONObject("data").optString("unionPayMode"),
                                "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                    // The payment starts only after mPaymentBean is set. This activity is passed
                    // as the listener, so the outcome arrives in onResult.
                    Payment.Args args = new Payment.Args(
                            AddBankCardActivity.this,
                            mPaymentBean.paymentTn,
                            mPaymentBean.unionPayMode);
                    PaymentManager.getInstance().pay(
                            args,
                            AddBankCardActivity.this);
                }
            };
            // The body is built from the name and number. A JSONException or IOException is
            // printed, and then no request or payment follows.
            Utils.httpPostWithProgress(
                    "/https:/api/shihuaActivity/bindCard",
                    Protocol.addBankCardBody(cardholder,cardNumber),
                    handler,
                    handler);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResult(Payment.Result result) {
        // A result other than the three handled leaves payResult empty, and that empty id is still
        // passed to getOrderStatus.
        String payResult = "";
        if (result == Payment.Result.Succeed) {
            payResult = PayResult.SUCCESS.id;
        } else if (result == Payment.Result.Failed) {
            payResult = PayResult.FAILED.id;
        } else if (result == Payment.Result.Canceled) {
            payResult = PayResult.CANCEL.id;
        }
        ShihuaUtil.getOrderStatus(mPaymentBean.orderSn, payResult);
        // Only a successful payment triggers the card status request; a failure or cancel goes
        // straight to finish.
        if (TextUtils.equals(payResult, PayResult.SUCCESS.id)) {
            try {
                MyHttpResponseHandler handler = new MyHttpResponseHandler() {
                    @Override
                    protected void onMySuccess(JSONObject response) {
                        super.onMySuccess(response);
                        // The list refresh event is posted only when the card status request
                        // succeeds, not when the payment itself succeeds.
                        EventDispatcher.post(new RefurbishBankCardListEvent());
                    }
                };
                Utils.httpPost(
                        "/https:/api/shihuaActivity/cardStatus",
                        Protocol.bankCardStatusBody(ShihuaUtil.sCardNumber),
                        handler);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // finish runs for every result and does not wait for the card status response.
        finish();
    }
}
