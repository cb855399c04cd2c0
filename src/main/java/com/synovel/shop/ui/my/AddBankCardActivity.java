/*
 * Adds a bank card in two steps: addBankCard checks the inputs, posts the bind request and, from
 * the data in its response, starts a payment with this activity as the listener. onResult then
 * reports the payment outcome, asks for the card status when the payment succeeded, and finishes
 * the activity. The card number passes between the steps through the static
 * ShihuaUtil.sCardNumber, and mPaymentBean must be set by the first step before onResult reads it.
 */
package com.synovel.shop.ui.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.synovel.shihua.R;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.common.widget.FormatEditText;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.event.RefurbishBankCardListEvent;
import com.solretra.activity.ActivityBase;
import com.solretra.function.pay.PayResult;
import com.solretra.function.pay.Payment;
import com.solretra.function.pay.PaymentBean;
import com.solretra.function.pay.PaymentManager;
import com.solretra.util.EventDispatcher;
import com.solretra.util.Utils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class AddBankCardActivity extends ActivityBase implements Payment.Listener {

    @InjectView(R.id.cardholder)
    protected EditText mCardholder;
    @InjectView(R.id.card_number)
    protected FormatEditText mCardNumber;

    /**
     * Order and payment identifiers from the bind response; assigned just before pay is called, so
     * onResult can read orderSn.
     */
    private PaymentBean mPaymentBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_bank_card);
        ButterKnife.inject(this);
    }

    @OnClick(R.id.next)
    public void addBankCard() {

        String cardholder = Utils.getActualText(mCardholder);
        if (TextUtils.isEmpty(cardholder)) {
            Toast.makeText(this, "请填写持卡人姓名", Toast.LENGTH_LONG).show();
            return;
        }

        // Read through FormatEditText.getRealText; an empty result stops here with a toast, as an
        // empty cardholder name does above.
        String cardNumber = mCardNumber.getRealText();
        if (TextUtils.isEmpty(cardNumber)) {
            Toast.makeText(this, "请填写银行卡号", Toast.LENGTH_LONG).show();
            return;
        }

        // Kept in a static so onResult can send the same number after the payment returns.
        ShihuaUtil.sCardNumber = cardNumber;

        try {
            MyHttpResponseHandler handler = new MyHttpResponseHandler() {
                @Override
                protected void onMySuccess(JSONObject response) {
                    super.onMySuccess(response);

                    try {
                        // A missing data object throws, and the return below skips the payment;
                        // missing keys inside it become empty strings through optString.
                        mPaymentBean = new PaymentBean(response.getJSONObject("data").optString("paymentTn"), response.getJSONObject("data").optString("orderSn"), response.getJSONObject("data").optString("unionPayMode"), "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                    Payment.Args args = new Payment.Args(AddBankCardActivity.this, mPaymentBean.paymentTn, mPaymentBean.unionPayMode);
                    PaymentManager.getInstance().pay(args, AddBankCardActivity.this);
                }
            };
            // Exceptions from building the body or sending the request are only printed, so the
            // user gets no message.
            Utils.httpPostWithProgress("/https:/api/shihuaActivity/bindCard", Protocol.addBankCardBody(cardholder, cardNumber), handler, handler);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResult(Payment.Result paymentResult) {
        // Any result other than the three handled ones leaves the id empty, yet the order status
        // call below still runs with it.
        String result = "";
        if (paymentResult == Payment.Result.Succeed) {
            result = PayResult.SUCCESS.id;
        } else if (paymentResult == Payment.Result.Failed) {
            result = PayResult.FAILED.id;
        } else if (paymentResult == Payment.Result.Canceled) {
            result = PayResult.CANCEL.id;
        }

        ShihuaUtil.getOrderStatus(mPaymentBean.orderSn, result);

        // Only a successful payment asks for the card status; the bank card list refresh event is
        // posted when that response succeeds.
        if (TextUtils.equals(result, PayResult.SUCCESS.id)) {
            try {
                MyHttpResponseHandler handler = new MyHttpResponseHandler() {
                    @Override
                    protected void onMySuccess(JSONObject response) {
                        super.onMySuccess(response);

                        EventDispatcher.post(new RefurbishBankCardListEvent());
                    }
                };
                Utils.httpPost("/https:/api/shihuaActivity/cardStatus", Protocol.bankCardStatusBody(ShihuaUtil.sCardNumber), handler);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Runs for every result, so the status response can arrive after the activity has
        // finished; its handler only posts an event.
        finish();
    }
}
