/*
 * Shows one card bill. onCreate reads the bill id and card number from the intent, and every
 * onResume posts them to the bill detail endpoint, so the screen fetches again each time it
 * returns to the foreground. A successful reply fills the text views. It can also show an ad
 * banner, whose click opens one of three destinations chosen by the ad's link type. It sets the
 * evaluate label from hadEvaluate. The evaluate click sends the hadEvaluate value from the latest
 * successful fetch to the evaluation page.
 */
package com.synovel.shop.ui.activity.my;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.synovel.shihua.R;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.bean.OilBillDetail;
import com.synovel.shop.data.entity.EvaluateType;
import com.synovel.shop.interface_.WebResult;
import com.synovel.shop.jump.JumpCarkeeper;
import com.synovel.shop.jump.JumpShop;
import com.synovel.shop.ui.view.SimpleTrumpet;
import com.synovel.shop.ui.web.EvaluateWebActivity;
import com.synovel.shop.ui.web.ShopWebActivity;
import com.solretra.activity.MyToolbarActivity;
import com.solretra.util.GsonUtils;
import com.solretra.util.Utils;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.json.JSONObject;

public class IcCardBillActivity extends MyToolbarActivity {

    @BindView(R.id.my_layout) LinearLayout myLayout;

    /**
     * Captured at construction so the anonymous click listener can pass the activity as a context.
     */
    Activity mContext = this;
    String shihuaBillId;
    String shihuaICNo;
    /**
     * Holds the value from the latest successful fetch; it is null until one has completed, and
     * clickEvaluate passes it on as is.
     */
    String hadEvaluate;

    @BindView(R.id.ad_trumpet) SimpleTrumpet mAdTrumpet;
    @BindView(R.id.payment) TextView mPaymentView;
    @BindView(R.id.oil_price) TextView mOilPriceView;
    @BindView(R.id.oil_liter) TextView mOilLiterView;
    @BindView(R.id.oil_type) TextView mOilTypeView;
    @BindView(R.id.oil_station) TextView mOilStationView;
    @BindView(R.id.create_time) TextView mCreateTimeView;
    @BindView(R.id.order_sn) TextView mOrderSnView;
    @BindView(R.id.evaluate) TextView mEvaluateView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_iccard_bill);
        ButterKnife.bind(this);
        // Both extras are null when the launching intent lacks them; they are still sent as
        // request fields.
        shihuaBillId = this.getIntent().getStringExtra("shihuaBillId");
        shihuaICNo = this.getIntent().getStringExtra("shihuaICNo");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on the first resume after onCreate as well as on each later return.
        refreshData();
    }

    private void refreshData() {
        getOilBillDetail(shihuaBillId, shihuaICNo, new WebResult<OilBillDetail>(){
            @Override
            public void resultCallBack(final OilBillDetail detail, boolean isSuccess) {

                // When isSuccess is false nothing is shown and no toast appears, so the layout
                // keeps its previous visibility.
                if (isSuccess) {
                    final OilBillDetail.AdInfo adInfo = detail.getAdInfo();
                    if (detail != null) {
                        myLayout.setVisibility(View.VISIBLE);
                        // With no ad info the banner's visibility is not changed here, so it keeps
                        // whatever state the layout or an earlier fetch left.
                        if(adInfo != null){
                            mAdTrumpet.setVisibility(View.VISIBLE);
                            mAdTrumpet.setText(adInfo.getContent());
                            mAdTrumpet.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    int itemType = -1;
                                    // The link type is compared as text, whatever its type. For
                                    // example, 1 becomes "1" and then itemType 1, which opens the
                                    // shop page. Any value other than "0", "1" or "2" leaves
                                    // itemType at -1, and the second switch then does nothing.
                                    switch (String.valueOf(adInfo.getLinkType()) ) {
                                        case "0":
                                            itemType = 0;
                                            break;
                                        case "1":
                                            itemType = 1;
                                            break;
                                        case "2":
                                            itemType = 2;
                                            break;
                                    }

                                    switch (itemType) {
                                        // in-app web page
                                        case 0:
                                            ShopWebActivity.show(mContext, adInfo.getLink(), null);
                                            break;
                                        // shop web page
                                        case 1:
                                            JumpShop.JumpShopWeb(mContext, adInfo.getLink());
                                            break;
                                        // car keeper service
                                        case 2:
                                            JumpCarkeeper.requestcarServiceAndOpenHome(mContext, adInfo.getLink());
                                            break;
                                    }

                                }
                            });
                        }

                        // Money and oil price go through the fen-to-yuan helper. Liters and oil
                        // type are shown raw with a unit suffix appended.
                        mPaymentView.setText(Utils.fen2YuanWithTwoDecimal(detail.getMoney()));
                        mOilPriceView.setText(Utils.fen2YuanWithTwoDecimal(detail.getOilPrice()) + "元/升");
                        mOilLiterView.setText(detail.getOilLiter() + "升");
                        mOilTypeView.setText(detail.getOilType() + "#");
                        mOilStationView.setText(detail.getShopName());
                        mCreateTimeView.setText(detail.getBillTime());
                        mOrderSnView.setText(detail.getOrderSn());

                        hadEvaluate = detail.getHadEvaluate();
                        // Only "0" gives the write-a-review label; every other value gives the
                        // view-review label.
                        if ( hadEvaluate.equals("0") )
                            mEvaluateView.setText("去评价");
                        else
                            mEvaluateView.setText("查看评价");
                    }
                    else {
                        Toast.makeText(IcCardBillActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });
    }

    @OnClick(R.id.evaluate)
    public void clickEvaluate() {
        // Sends hadEvaluate, both ids and the ADD_OIL type. Before the first successful fetch,
        // hadEvaluate is still null here.
        EvaluateWebActivity.show(this.mContext, "/https:/bestPay/index.html#/evaluate",
                null, hadEvaluate, shihuaBillId, shihuaICNo, null, EvaluateType.ADD_OIL);
    }

    /**
     * Posts the bill id and card number. The callback receives the Gson-parsed "data" object with
     * isSuccess true, or null with isSuccess false if reading or parsing fails.
     */
    private void getOilBillDetail(String shihuaBillId, String cardNo, final WebResult<OilBillDetail> webResult) {
        // Any exception while reading "data" or parsing it with Gson, including a missing key,
        // becomes a single callback with null and false.
        MyHttpResponseHandler handler = new MyHttpResponseHandler() {
            @Override
            protected void onMySuccess(JSONObject response) {
                super.onMySuccess(response);

                try {
                    final JSONObject data = response.getJSONObject("data");
                    OilBillDetail detail = GsonUtils.getInstance().getGson().fromJson(data.toString(), OilBillDetail.class);
                    webResult.resultCallBack(detail, true);
                } catch (Exception e) {
                    e.printStackTrace();
                    webResult.resultCallBack(null, false);
                }

            }
        };

        try {
            HttpEntity body = this.oilBillDetailBody(shihuaBillId, cardNo);
            Utils.httpPostWithProgress(this, "/api/shihuaCard/oilBillDetail", body, handler, handler);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a form entity with exactly two fields; null is given as the progress handler for
     * getEntity.
     */
    private HttpEntity oilBillDetailBody(String shihuaBillId, String cardno) throws IOException {
        RequestParams params = new RequestParams();
        params.put("shihuaBillId", shihuaBillId);
        params.put("cardNo", cardno);
        return params.getEntity(null);
    }
}
