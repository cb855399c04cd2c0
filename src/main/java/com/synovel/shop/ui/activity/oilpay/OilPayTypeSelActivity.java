/*
 * Lets the user pick a payment channel for paying at a fuel station, then scans a station QR code
 * and turns it into a pre-pay order. onCreate reads the PayWayData list from the intent and moves
 * the "99" entry into a separate card via initPayList. The remaining entries are shown in a
 * RecyclerView, and the tip text is fetched from the server. Tapping a channel asks for the
 * camera, starts ScanOilActivity for a result and routes the scanned URL through onActivityResult
 * to goPrePayOrder, which opens OilPayPreOrderActivity once an order request succeeds. Values read
 * from the QR code and the server's pay mode token are passed between these steps through Globals.
 */
package com.synovel.shop.ui.activity.oilpay;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.donkingliang.headerviewadapter.adapter.HeaderViewAdapter;
import com.google.gson.Gson;
import com.hjq.permissions.XXPermissions;
import com.synovel.shihua.R;
import com.synovel.shihua.mall.util.ToastUtil;
import com.synovel.shop.common.Globals;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.entity.OilJuHePayStationData;
import com.synovel.shop.data.entity.OilPayStationData;
import com.synovel.shop.data.entity.PayWayData;
import com.synovel.shop.engine.ShihuaWallet;
import com.synovel.shop.interface_.WebResult;
import com.synovel.shop.ui.activity.homore.ScanOilActivity;
import com.synovel.shop.ui.adapter.PaySelPageAdapter;
import com.solretra.activity.MyToolbarActivity;
import com.solretra.handle.AccessHandle;
import com.solretra.util.DeviceInfoUtils;
import com.solretra.util.GsonUtils;
import com.solretra.util.L;
import com.solretra.util.StringUtils;
import com.solretra.util.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OilPayTypeSelActivity extends MyToolbarActivity {

    /**
     * Intent extra key under which actionStart stores the parcelable channel list that onCreate
     * reads back.
     */
    public static final String PAYWAY_LIST = "payway_list";
    /**
     * Request codes for the scanner; each equals the numeric payWay string of its channel ("1",
     * "2", "4", "5"), and goPrePayOrder maps them back to the same numbers as payWayId.
     */
    public static final int REQUEST_CODE_WEIXIN = 2;
    public static final int REQUEST_CODE_YINLIAN = 1;
    public static final int REQUEST_CODE_BESTPAY = 4;
    public static final int REQUEST_CODE_ALIPAY = 5;
    /**
     * Tip text from the getConf response; it stays empty until that request succeeds.
     */
    private String mTip = "";
    @BindView(R.id.tip)
    TextView tipView;
    @BindView(R.id.pay_sel_list)
    RecyclerView paySelRecyView;
    @BindView(R.id.ivOilPay)      ImageView     ivOilPay;
    @BindView(R.id.tvOilPay)      TextView      tvOilPay;
    @BindView(R.id.cvRefueling)   CardView      cvRefueling;
    /**
     * Entry with payWay "99", taken out of payList by initPayList; it stays null when no such
     * entry arrives, and initView then hides the card.
     */
    private PayWayData refuelingPay;
    @BindView(R.id.tvOilPaySecond)  TextView      tvOilPaySecond;
    /**
     * Replaced in onCreate by the intent extra; after initPayList it holds only non-"99" entries,
     * and click positions index into it.
     */
    List<PayWayData> payList = new ArrayList<>();
    private     Gson             gson = GsonUtils.getInstance().getGson();

    /**
     * onCreate iterates the passed list directly, so callers must pass a non-null list.
     */
    public static void actionStart(Context context, ArrayList<PayWayData> payList) {
        Intent intent = new Intent(context, OilPayTypeSelActivity.class);
        intent.putParcelableArrayListExtra(PAYWAY_LIST, payList);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oil_pay_sel);
        payList = getIntent().getParcelableArrayListExtra(PAYWAY_LIST);
        L.d("OilPayTypeSelActivity", "getLocalClassName:" + getLocalClassName());

        // Must run after setContentView so the bound views exist, and before any of those views is
        // touched below.
        ButterKnife.bind(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        paySelRecyView.addItemDecoration(new DividerItemDecoration(2));
        paySelRecyView.setLayoutManager(layoutManager);
        //设置固定大小
        paySelRecyView.setHasFixedSize(true);
        paySelRecyView.setNestedScrollingEnabled(false);
        // Runs before the adapter is built so the "99" entry is not shown as a row and
        // refuelingPay is set before initView reads it.
        initPayList();
        PaySelPageAdapter adapter = new PaySelPageAdapter(payList);
        HeaderViewAdapter headerViewAdapter = new HeaderViewAdapter(adapter);
        // A row's payWay string selects the request code: for example, "2" starts the scanner with
        // REQUEST_CODE_WEIXIN, so its result returns as payWayId 2; "99" opens the wallet
        // directly; any other value does nothing.
        adapter.setItemClickListener(new PaySelPageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (payList.get(position).getPayWay()) {
                    //银联
                    case "1":
                        startScanOilActivity(OilPayTypeSelActivity.this,
                                REQUEST_CODE_YINLIAN);
                        break;
                    // 微信
                    case "2":
                        startScanOilActivity(OilPayTypeSelActivity.this,
                                REQUEST_CODE_WEIXIN);
                        break;
                    case "4":
                        startScanOilActivity(OilPayTypeSelActivity.this,
                                REQUEST_CODE_BESTPAY);
                        break;
                    case "5":
                        startScanOilActivity(OilPayTypeSelActivity.this,
                                REQUEST_CODE_ALIPAY);
                        break;
                    case "99":
                        ShihuaWallet.jumpewallet(OilPayTypeSelActivity.this);
                        break;
                }
            }
        });
        paySelRecyView.setAdapter(headerViewAdapter);
        // Only initData's success path makes the list VISIBLE, so the rows appear once the tip
        // request has succeeded.
        initData();
        initView();
    }

    /**
     * Fills the wallet card from refuelingPay, or sets it to GONE when no "99" entry came in.
     */
    private void initView() {
        if (refuelingPay == null) {
            cvRefueling.setVisibility(View.GONE);
            return;
        }
        Glide.with(Utils.appContext)
             .load(refuelingPay.getIconUrl())
             .into(ivOilPay);
        tvOilPay.setText(refuelingPay.getTitle());
        tvOilPaySecond.setText(refuelingPay.getDesc());


    }

    /**
     * Posts a getConf request for the key "payWayTaps" and shows data.payWayTaps in the tip view.
     * The failure callback is empty, so the tip and list visibility stay unchanged. If "data" or
     * the key is missing, a JSONException is printed and the list is not made visible.
     */
    private void initData() {
        MyHttpResponseHandler handler = new MyHttpResponseHandler() {
            @Override
            public void onMyFailure(String error) {

            }

            @Override
            public void onMySuccess(JSONObject responseObject) {
                try {
                    JSONObject data = responseObject.getJSONObject("data");
                    mTip = data.getString("payWayTaps");
                    tipView.setText(mTip);

                    paySelRecyView.setVisibility(View.VISIBLE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        try {
            String key = "payWayTaps";
            String param = "/https:/api/appManage/getConf?param=" + key;
            Utils.httpPostWithProgress(param, Protocol.basicEntity(), handler, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans return here before data is read; on RESULT_OK the intent is expected to
        // carry the "qrcode" extra.
        if (resultCode != RESULT_OK) {
            return;
        }
        String qrCodeUrl = data.getStringExtra("qrcode");
        // Each known request code is passed on unchanged to goPrePayOrder; other codes are
        // ignored.
        switch (requestCode) {
            case REQUEST_CODE_ALIPAY:
                goPrePayOrder(qrCodeUrl, REQUEST_CODE_ALIPAY);
                break;
            case REQUEST_CODE_BESTPAY:
                goPrePayOrder(qrCodeUrl, REQUEST_CODE_BESTPAY);
                break;
            case REQUEST_CODE_YINLIAN:// 银联渠道 加油
                goPrePayOrder(qrCodeUrl, REQUEST_CODE_YINLIAN);
                break;
            case REQUEST_CODE_WEIXIN:// 微信渠道 加油
                goPrePayOrder(qrCodeUrl, REQUEST_CODE_WEIXIN);
                break;
        }

    }

    /**
     * Checks the scanned URL and reads its query parameters, then chooses a request in priority
     * order: ctk, then tk, then deviceUserId together with dutyCode. For example, a URL carrying
     * both ctk and tk uses only ctk. If none of these is present, only a toast is shown.
     */
    private void goPrePayOrder(String data, int payWay) {
        if (!ShihuaUtil.checkUrl(data)) {
            ToastUtil.show(Utils.appContext, "无效二维码，请重新尝试");
            return;
        }

        String deviceUserId = Uri.parse(data).getQueryParameter("deviceUserId");
        // deviceUserId and payMode go into Globals before any request, because both request
        // methods read Globals.getPayMode() to decide whether to sign.
        Globals.setDeviceUserId(deviceUserId);
        final String dutyCode = Uri.parse(data).getQueryParameter("dutyCode");
        // 获取payMode
        String payMode = Uri.parse(data).getQueryParameter("payMode");
        Globals.setPayMode(payMode);

        // 获取支持聚合支付的tk
        String tk = Uri.parse(data).getQueryParameter("tk");
        String ctk = Uri.parse(data).getQueryParameter("ctk");

        // Starts at 1 and is reset from payWay, giving the same numbers as the request codes: 1,
        // 2, 4 or 5.
        Integer payWayId = 1;
        switch (payWay) {
            case REQUEST_CODE_YINLIAN:// 银联渠道 加油
                payWayId = 1;
                break;
            case REQUEST_CODE_WEIXIN:// 微信渠道 加油
                //2 微信
                payWayId = 2;
                break;
            case REQUEST_CODE_BESTPAY:
                payWayId = 4;
                break;
            case REQUEST_CODE_ALIPAY:
                payWayId = 5;
                break;
        }
        // ctk and tk both use requestOilPrePayOrderNew, with the parameter name passed as the key,
        // but open the pre-order screen through different entry points (actionNewStart and
        // actionJuheStart). Their callbacks do not check cbSuccess.
        if (!TextUtils.isEmpty(ctk)) {
            requestOilPrePayOrderNew("ctk", payWayId, ctk, new WebResult<OilJuHePayStationData>() {
                @Override
                public void resultCallBack(OilJuHePayStationData obj, boolean cbSuccess) {
                    Globals.setPayModeToken(obj.getPayModeToken());
                    Globals.setDeviceUserId(obj.getUserDeviceId());
                    OilPayPreOrderActivity.actionNewStart(OilPayTypeSelActivity.this,
                            GsonUtils.getInstance().getGson().toJson(obj),
                            obj.getUserDeviceId(),
                            obj.getDutyCode());
                }
            });
        } else if (!TextUtils.isEmpty(tk)) {
            requestOilPrePayOrderNew("tk", payWayId, tk, new
                    WebResult<OilJuHePayStationData>() {
                        @Override
                        public void resultCallBack(OilJuHePayStationData obj, boolean cbSuccess) {
                            Globals.setPayModeToken(obj.getPayModeToken());
                            Globals.setDeviceUserId(obj.getUserDeviceId());
                            OilPayPreOrderActivity.actionJuheStart(OilPayTypeSelActivity.this,
                                    GsonUtils.getInstance().getGson().toJson(obj),
                                    obj.getUserDeviceId(),
                                    obj.getDutyCode());
                        }
                    });
        } else if (!TextUtils.isEmpty(deviceUserId) && !TextUtils.isEmpty(dutyCode)) {
            // This branch passes on the dutyCode read from the QR code rather than one from the
            // response, and it does not update Globals' deviceUserId from the response.
            requestOilPrePayOrder(payWayId, deviceUserId, dutyCode, new WebResult<OilPayStationData>() {
                @Override
                public void resultCallBack(OilPayStationData obj, boolean cbSuccess) {
                    if (cbSuccess) {
                        Globals.setPayModeToken(obj.getPayModeToken());
                        OilPayPreOrderActivity.actionCommonStart(OilPayTypeSelActivity.this,
                                GsonUtils.getInstance().getGson().toJson(obj),
                                obj.getUserDeviceId(),
                                dutyCode);
                    }
                }
            });

        } else {
            ToastUtil.show(Utils.appContext, "扫码识别错误，请重新尝试");
        }

    }

    /**
     * POSTs to oilPay with payWay in the query and a body built by Protocol. On success, "data" is
     * parsed into OilPayStationData, and the callback runs with true only when parsing gives a
     * non-null object. A JSON error shows a toast, and network failure does nothing, so the
     * callback never receives false.
     */
    private void requestOilPrePayOrder(Integer payWay,
                                       String deviceUserId, String dutyCode,
                                       final WebResult<OilPayStationData> result) {
        MyHttpResponseHandler handler = new MyHttpResponseHandler() {
            @Override
            public void onMyFailure(String error) {

            }

            @Override
            public void onMySuccess(JSONObject responseObject) {
                try {
                    final JSONObject dataBean = responseObject.getJSONObject("data");
                    OilPayStationData obj =
                            gson.fromJson(dataBean.toString(), OilPayStationData.class);
                    if (obj != null) {
                        result.resultCallBack(obj, true);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.show(Utils.appContext, "获取支付信息失败，请重新尝试");
                }
            }
        };
        try {
            // The signed body is used only when the Globals pay mode is exactly "CEZ"; null or any
            // other value takes the plain scanPayOrder body.
            if (!StringUtils.isStringNullOrEmpty(Globals.getPayMode()) && "CEZ".equals(Globals.getPayMode())) {
                // 强加油密钥
                String timestamp = Utils.getTimestamp();
                // Timestamp, then pay mode, then a fixed string constant; this method passes the
                // joined string as-is, while requestOilPrePayOrderNew passes its MD5.
                String sign = timestamp + Globals.getPayMode() + "SIGN_KEY_PLACEHOLDER";
                Utils.httpPostWithProgress(
                        this, "/https:/api/headOilPay/oilPay?payWay=" + payWay,
                        Protocol.enforceScanPayOrder(deviceUserId, dutyCode, Globals.getPayMode(), timestamp, sign), handler,
                        handler);
            } else {
                Utils.httpPostWithProgress(
                        this, "/https:/api/headOilPay/oilPay?payWay=" + payWay,
                        Protocol.scanPayOrder(deviceUserId, dutyCode), handler,
                        handler);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * GET variant: key names the query parameter ("ctk" or "tk") and url is its value, both joined
     * into the path. For example, key "tk", value "abc" and payWay 2 give
     * ".../oilPay?tk=abc&payWay=2". Success and error handling match requestOilPrePayOrder, but
     * the result is parsed into OilJuHePayStationData.
     */
    private void requestOilPrePayOrderNew(String key, Integer payWay, String url,
                                          final WebResult<OilJuHePayStationData> result) {
        MyHttpResponseHandler handler = new MyHttpResponseHandler() {
            @Override
            public void onMyFailure(String error) {

            }

            @Override
            public void onMySuccess(JSONObject responseObject) {
                try {
                    final JSONObject dataBean = responseObject.getJSONObject("data");
                    OilJuHePayStationData obj =
                            gson.fromJson(dataBean.toString(), OilJuHePayStationData.class);
                    if (obj != null) {
                        result.resultCallBack(obj, true);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.show(Utils.appContext, "获取支付信息失败，请重新尝试");
                }
            }
        };
        try {
            if (!StringUtils.isStringNullOrEmpty(Globals.getPayMode()) && "CEZ".equals(Globals.getPayMode())) {
                // 强加油密钥
                String timestamp = Utils.getTimestamp();
                // The signed form also appends payMode and timestamp, and it sends the MD5 of this
                // string as sign.
                String sign = timestamp + Globals.getPayMode() + "SIGN_KEY_PLACEHOLDER";
                Utils.httpGetWithProgress(
                        "/https:/api/headOilPay/oilPay?" + key + "=" + url + "&payWay=" + payWay
                                + "&payMode=" + Globals.getPayMode() + "&timestamp=" + timestamp +
                                "&sign=" + DeviceInfoUtils.getMD5(sign), handler, handler);
            } else {
                Utils.httpGetWithProgress(
                        "/https:/api/headOilPay/oilPay?" + key + "=" + url + "&payWay=" + payWay, handler, handler);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The wallet card opens the wallet in the same way as a "99" row would.
     */
    @OnClick(R.id.cvRefueling)
    public void onViewClicked() {
        ShihuaWallet.jumpewallet(OilPayTypeSelActivity.this);
    }

    /**
     * Adds bottom spacing of mSpace dp under every row except the last; with 3 rows and a space of
     * 2, rows 0 and 1 get 2 dp and row 2 gets none.
     */
    class DividerItemDecoration extends RecyclerView.ItemDecoration {
        private int mSpace;

        DividerItemDecoration(int space) {
            mSpace = space;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            //最后一个不设间距，其余设置底部间距
            if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                return;
            }
            // Converts the dp value to pixels, so the gap scales with screen density.
            outRect.bottom = (int) Utils.dpToPx(mSpace);

        }
    }

    /**
     * Requests CAMERA through AccessHandle. When it is granted, ScanOilActivity starts on the
     * given activity with requestCode, so onActivityResult can tell the channel. When it is
     * denied, a dialog appears only if the denial is permanent (never); otherwise nothing happens.
     */
    void startScanOilActivity(Activity activity, int requestCode) {
        AccessHandle.getInstance().requestSpecifyAccess(this, getString(com.solretra.app.R.string.photo_access), Manifest.permission.CAMERA, false, new AccessHandle.CallBack() {
            @Override
            public void hasPermission(List<String> granted, boolean isAll) {
                Intent intent = new Intent(activity, ScanOilActivity.class);
                activity.startActivityForResult(intent, requestCode);
            }

            @Override
            public void noPermission(List<String> denied, boolean never) {
                if (never) {
                    // Builds the dialog label from the denied list. Only CAMERA is recognised, and
                    // a comma separator is added when it is not the first entry.
                    String permission = "";
                    for (int i = 0; i < denied.size(); i++) {
                        switch (denied.get(i)) {
                            case Manifest.permission.CAMERA:
                                if (i > 0) {
                                    permission += "，拍照权限";
                                } else {
                                    permission += "拍照权限";
                                }

                                break;
                        }
                    }
                    // The positive button opens the app's system details page through
                    // XXPermissions; the negative button only closes the dialog.
                    AlertDialog ad =
                            new AlertDialog.Builder(OilPayTypeSelActivity.this).setMessage("缺少" + permission + "，请点击“手动授予”-“权限”手动授予权限").setTitle(
                                    "权限缺失")
                                                                               .setPositiveButton("手动授予", new DialogInterface.OnClickListener() {
                                                                                   @Override
                                                                                   public void onClick(DialogInterface dialogInterface, int i) {
                                                                                       XXPermissions.startApplicationDetails(OilPayTypeSelActivity.this);
                                                                                   }
                                                                               })
                                                                               .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                                                   @Override
                                                                                   public void onClick(DialogInterface dialogInterface, int i) {

                                                                                   }
                                                                               })
                                                                               .create();
                    // show() must come before getButton, because AlertDialog's buttons do not
                    // exist until the dialog is shown.
                    ad.show();//显示
                    ad.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(com.solretra.app.R.color.red_FC5239));
                    ad.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(com.solretra.app.R.color.red_FC5239));
                }
            }
        });
    }

    /**
     * Removes every entry with payWay "99" through the iterator, which allows removal while
     * looping. If several entries match, refuelingPay keeps the last one.
     */
    private void initPayList() {
        Iterator<PayWayData> iterator = payList.iterator();
        while (iterator.hasNext()) {
            PayWayData pay = iterator.next();
            if ("99".equals(pay.getPayWay())) {
                refuelingPay = pay;
                iterator.remove();
            }

        }

    }
}
