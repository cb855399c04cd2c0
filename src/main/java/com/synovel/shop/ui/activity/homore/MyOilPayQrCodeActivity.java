/*
 * Shows a payment QR code for one of the user's bank cards and watches for an order paid with that
 * code. onCreate loads the cards and picks the first one, then refreshQrCode fetches a key (ak)
 * from the server. That key is drawn as the QR image and is also what a 3-second polling loop
 * sends when it asks for a matching order number. A hit clears ak and opens the order screen. The
 * card picker shares bankCardList and selectOilCard with these callbacks, its add-card entry opens
 * a bind page instead of selecting, and polling stops rescheduling once onDestroy sets isFinish.
 */
package com.synovel.shop.ui.activity.homore;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.synovel.MyAkHttpHandler;
import com.synovel.shihua.R;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.bean.PayBandCard;
import com.synovel.shop.data.entity.BindUrlData;
import com.synovel.shop.data.entity.PayBandCardData;
import com.synovel.shop.interface_.Action;
import com.synovel.shop.interface_.WebResult;
import com.synovel.shop.ui.activity.oilpay.QrBandCardOrderActivity;
import com.synovel.shop.ui.view.CustomWheelView;
import com.synovel.shop.ui.web.ShopWebActivity;
import com.solretra.activity.MyToolbarActivity;
import com.solretra.function.zxing.QRUtils;
import com.solretra.util.GsonUtils;
import com.solretra.util.Utils;
import com.solretra.widget.MyProgressDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyOilPayQrCodeActivity extends MyToolbarActivity {
    @BindView(R.id.qr_code)
    ImageView qrCode;
    @BindView(R.id.money_package_content)
    TextView moneyPackageContentView;

    /**
     * Built once in initViews and reused; it is only shown after selectMoneuPackage has fetched
     * the card list again.
     */
    private OptionsPickerView bankPickerView;
    /**
     * Card whose id the next QR request uses; it stays null until the first non-empty card load,
     * and until then refreshQrCode does nothing.
     */
    PayBandCard selectOilCard;

    /**
     * Server cards plus one trailing empty PayBandCard. The picker receives this list once in
     * initViews, so it is refilled in place with clear and addAll rather than reassigned.
     */
    private List<PayBandCard> bankCardList = new ArrayList<>();
    /**
     * Key of the QR code now on screen; while it is empty the poller skips the order lookup and
     * only reschedules itself.
     */
    private String ak = "";
    private Handler handler = new Handler();
    /**
     * Set in onDestroy and checked before every reschedule, so the loop ends after at most one
     * more run.
     */
    private boolean isFinish = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_oil_pay_qr_code);
        ButterKnife.bind(this);
        initViews();
        getScannedBankCardsFromWeb(new WebResult<List<PayBandCard>>() {
            @Override
            public void resultCallBack(List<PayBandCard> result, boolean isSuccess) {
                if (isSuccess) {
                    // With cards, the first becomes the selection and a QR code is requested right
                    // away; with none, the user is only asked to bind a card and no code is
                    // requested.
                    if (result.size() > 0) {
                        selectOilCard = result.get(0);
                        moneyPackageContentView.setText(selectOilCard.getBankName() + " " + selectOilCard.getCardNo());
                        bankCardList.clear();
                        bankCardList.addAll(result);
                        // Appends the empty entry that sits last in the picker, after the real
                        // cards.
                        bankCardList.add(new PayBandCard());
                        refreshQrCode();
                    } else {
                        Toast.makeText(MyOilPayQrCodeActivity.this, "请绑定银行卡", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // Poll every 3 seconds for an order paid with the current QR code until the activity is destroyed
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Each run either queries the server or just waits. The next delay starts when the
                // previous request finishes, so a slow response stretches the period beyond 3
                // seconds.
                if (!TextUtils.isEmpty(ak)) {
                    // Captured because inside the anonymous callbacks below, this refers to those
                    // objects, not to this Runnable.
                    final Runnable self = this;
                    GetOrderSnByAkFromWeb(ak, new WebResult<String>() {
                        @Override
                        public void resultCallBack(String orderSn, boolean isSuccess) {
                            if (!TextUtils.isEmpty(orderSn)) {
                                // Clearing ak stops further lookups for this code, so the order
                                // screen opens once per code; lookups resume only when
                                // refreshQrCode stores a new ak.
                                ak = "";
                                QrBandCardOrderActivity.actionStart(Utils.appContext, orderSn);
                            }
                        }
                    }, new Action() {
                        @Override
                        public void onAction(boolean isSuccess) {
                            // Called from the handler's onFinish, so the loop is rescheduled after
                            // both successful and failed lookups.
                            if (!isFinish) {
                                handler.postDelayed(self, 3000);
                            }
                        }
                    });
                } else {
                    if (!isFinish) {
                        handler.postDelayed(this, 3000);
                    }
                }
            }
        };
        // The first check happens 3 seconds after onCreate; until a key has arrived, each run only
        // reschedules.
        handler.postDelayed(runnable, 3000);
    }

    private void initViews() {
        // Guard keeps the picker from being built a second time if initViews runs again.
        if (bankPickerView == null) {
            bankPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // A pick whose picker text equals this label fetches the bind URL and opens it
                    // in a web page; it does not change the selected card.
                    if (bankCardList.get(options1).getPickerViewText().equals("添加银行卡")) {
                        getBindBandCardDataFromWeb(new WebResult<String>() {
                            @Override
                            public void resultCallBack(String result, boolean isSuccess) {
                                ShopWebActivity.show(MyOilPayQrCodeActivity.this, result, null);
                            }
                        });
                    } else {
                        // Any other pick becomes the selected card and replaces the QR code at
                        // once. That also replaces ak, so polling follows the new code.
                        selectOilCard = bankCardList.get(options1);
                        moneyPackageContentView.setText(bankCardList.get(options1).getPickerViewText());
                        refreshQrCode();
                    }
                }
            })
                    .setLayoutRes(R.layout.options_one_select, new CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            final CustomWheelView options1CyclicView = (CustomWheelView) v.findViewById(R.id.options1);
                            final CustomWheelView options2CyclicView = (CustomWheelView) v.findViewById(R.id.options2);
                            final CustomWheelView options3CyclicView = (CustomWheelView) v.findViewById(R.id.options3);
                            TextView title = (TextView) v.findViewById(R.id.tvTitle);
                            title.setText("请选择银行卡");
                            Button btnSubmit = (Button) v.findViewById(R.id.btnSubmit);
                            Button btnCancel = (Button) v.findViewById(R.id.btnCancel);
                            btnSubmit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // returnData passes the wheel's current position to the select
                                    // listener above; Cancel only dismisses, which keeps the old
                                    // selection.
                                    bankPickerView.returnData();
                                    bankPickerView.dismiss();
                                }
                            });
                            btnCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    bankPickerView.dismiss();
                                }
                            });
                            // Only the first wheel responds to touch, because the picker shows a
                            // single column of cards.
                            options1CyclicView.touchAble(true);
                            options2CyclicView.touchAble(false);
                            options3CyclicView.touchAble(false);
                        }
                    })
                    .setCyclic(false, false, false)
                    .isDialog(false)
                    .build();
            bankPickerView.setPicker(bankCardList);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.click_load)
    public void refreshQrCode() {
        // The reload button can call this before any card has loaded; returning here avoids a
        // request with no card id.
        if (selectOilCard == null) {
            return;
        }
        getQrCodeUrlFromWeb(selectOilCard.getCardId(), new WebResult<String>() {
            @Override
            public void resultCallBack(String result, boolean isSuccess) {
                if (isSuccess) {
                    // The same string serves as the poll key and, expanded by Utils.fullUrl, as
                    // the QR content. The image size is 200 dp converted to pixels for this
                    // screen.
                    ak = result;
                    qrCode.setImageBitmap(QRUtils.createQrCode(Utils.fullUrl(result), (int) Utils.dp(MyOilPayQrCodeActivity.this, 200)));
                }
            }
        });
    }

    @OnClick(R.id.money_package_select)
    public void selectMoneuPackage() {
        // The cards are fetched again each time the picker is opened, so newly bound cards appear.
        // A non-empty result also resets the selection to the first card.
        getScannedBankCardsFromWeb(new WebResult<List<PayBandCard>>() {
            @Override
            public void resultCallBack(List<PayBandCard> list, boolean isSuccess) {
                if (isSuccess) {
                    if (list.size() > 0) {
                        selectOilCard = list.get(0);
                        moneyPackageContentView.setText(selectOilCard.getBankName() + " " + selectOilCard.getCardNo());
                        bankCardList.clear();
                        bankCardList.addAll(list);
                        bankCardList.add(new PayBandCard());
                    } else if (bankCardList.isEmpty()) {
                        bankCardList.add(new PayBandCard());
                    }
                    // Shown even when the server returns no cards; the list then keeps its
                    // previous contents, or holds only the add-card entry if it had none.
                    bankPickerView.show();
                }
            }
        });
    }

    /**
     * Requests a QR key for cardId and passes data.ak to webResult. The callback is only called
     * from onMySuccess, and a missing field is caught and logged, so in that case the caller gets
     * no callback.
     */
    public void getQrCodeUrlFromWeb(final String cardId, final WebResult<String> webResult) {
        MyHttpResponseHandler handler = new MyHttpResponseHandler() {
            @Override
            protected void onMySuccess(JSONObject jsonObject) {
                super.onMySuccess(jsonObject);
                try {
                    String ak = jsonObject.getJSONObject("data").getString("ak");
                    webResult.resultCallBack(ak, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        Utils.httpGetWithProgress("/https:/api/aggPay/getAk?cardId=" + cardId, handler, handler);
    }

    public void getScannedBankCardsFromWeb(final WebResult<List<PayBandCard>> webResult) {
        MyHttpResponseHandler handler = new MyHttpResponseHandler() {
            @Override
            protected void onMySuccess(JSONObject jsonObject) {
                super.onMySuccess(jsonObject);
                try {
                    JSONObject data = jsonObject.getJSONObject("data");
                    // A missing cardList is turned into an empty list below, so callers can call
                    // size() without a null check.
                    PayBandCardData cardData = GsonUtils.getInstance().getGson().fromJson(data.toString(), PayBandCardData.class);
                    if (cardData.getCardList() != null) {
                        webResult.resultCallBack(cardData.getCardList(), true);
                    } else {
                        webResult.resultCallBack(new ArrayList<PayBandCard>(), true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        Utils.httpGetWithProgress("/https:/api/headOilPay/getScannedBankCards", handler, handler);
    }

    private void getBindBandCardDataFromWeb(final WebResult<String> webResult) {
        // The dialog opens before the request and is closed in the handler's onFinish.
        final MyProgressDialog dialog = MyProgressDialog.show(this, null, "正在处理");
        MyHttpResponseHandler handler = new MyHttpResponseHandler() {
            @Override
            public void onMyFailure(String strMsg) {
            }

            @Override
            public void onMySuccess(JSONObject jsonObject) {
                try {
                    JSONObject jsonData = jsonObject.getJSONObject("data");
                    BindUrlData bindUrlData = GsonUtils.getInstance().getGson().fromJson(jsonData.toString(), BindUrlData.class);
                    // Only the bind URL from the parsed data is passed on, and the picker callback
                    // opens it in ShopWebActivity.
                    webResult.resultCallBack(bindUrlData.getBindUrl(), true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (dialog != null && dialog.isShowing()) dialog.dismiss();
            }
        };
        try {
            Utils.httpGetWithToken("/https:/api/userInfo/qrBindUrl?a=", Protocol.basicParam(), handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the order paid with ak. A response without data.orderSn throws inside the try, so
     * webResult is not called, but onFinish still calls finishAction, and that keeps the poll loop
     * going.
     */
    private void GetOrderSnByAkFromWeb(String ak, final WebResult<String> webResult, final Action finishAction) {
        MyAkHttpHandler handler = new MyAkHttpHandler() {
            @Override
            public void onMySuccess(JSONObject jsonObject) {
                try {
                    JSONObject jsonData = jsonObject.getJSONObject("data");
                    String orderSn = jsonData.getString("orderSn");
                    webResult.resultCallBack(orderSn, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                finishAction.onAction(true);
            }
        };

        try {
            Utils.httpGet("/https:/api/headOilPay/GetOrderSnByAk?ak=" + ak, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the flag is set here; a run already queued still executes once but posts no further
        // run.
        isFinish = true;
    }
}
