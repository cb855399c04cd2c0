/*
 * Lists the wash coupons on sale for one device and wash company, and takes a purchase from a
 * coupon tap to a started wash. Pages arrive through pull-to-refresh and load-more into one list
 * that the adapter also holds. A tap shows the price, then a sheet of pay types fetched at
 * startup. The chosen type drives a salePay request whose pay info goes to WeChat or AliPay. After
 * payment the screen polls saleQuery for up to twelve tries until order data appears, asks the
 * user to start, sends useCode, opens WashingActivity and finishes.
 */
package com.synovel.shop.ui.activity.wash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.loopj.android.http.RequestParams;
import com.synovel.shihua.R;
import com.synovel.shihua.mall.util.ToastUtil;
import com.synovel.shop.common.Globals;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.common.util.XRecyclerViewUtils;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.entity.BuyWashCouponData;
import com.synovel.shop.data.entity.BuyWashCouponOrderData;
import com.synovel.shop.data.entity.BuyWashCouponPayData;
import com.synovel.shop.data.entity.PayWayData;
import com.synovel.shop.data.event.BuyWashCouponEvent;
import com.synovel.shop.engine.AliPay;
import com.synovel.shop.engine.itemDecoration.DividerItemDecoration;
import com.synovel.shop.engine.pay.WholePay;
import com.synovel.shop.engine.pay.WxPayStrategy;
import com.synovel.shop.interface_.WebResult;
import com.synovel.shop.ui.adapter.NewBuyWashCouponAdapter;
import com.synovel.shop.ui.adapter.WashPayTypeAdapter;
import com.solretra.activity.MyToolbarActivity;
import com.solretra.engine.ActivityCollector;
import com.solretra.util.GsonUtils;
import com.solretra.util.StringUtils;
import com.solretra.util.Utils;
import com.solretra.widget.IosDialog;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购买洗车券列表
 */

public class BuyWashCouponActivity extends MyToolbarActivity {

    @BindView(R.id.rvWashList)
    XRecyclerView couponSelRecycleView;
    @BindView(R.id.flLoading)
    FrameLayout flLoading;
    /**
     * Pay-type sheet, built only after the pay-type list request succeeds and is parsed; while it
     * is null, confirming the price dialog shows nothing.
     */
    BottomSheetDialog bottomSheetDialog;


    /**
     * Read from the launch intent in initData and sent with the list, sale, query and use
     * requests.
     */
    private String deviceSn;
    private String washCompanyKey;
    private NewBuyWashCouponAdapter mBuyWashCouponAdapter;
    /**
     * Last page loaded successfully. A refresh resets it to 1, or to 0 when it fails, and load-more
     * advances it only on success.
     */
    private int currentPage = 1;
    /**
     * Coupon picked in washCouponSubmit; the pay-type click later passes it to submit, so it must
     * be set before the sheet is shown.
     */
    private BuyWashCouponData mBuyWashCouponData;
    /**
     * Poll counter that starts at 1, and each searchOrder adds one. The runnable queries while it
     * is 1 through 12 and shows the failure dialog at 13, so at most 12 saleQuery requests go out.
     */
    private int time = 1;
    /**
     * Pay info from the salePay response. wxPay and AilPay pay with its payInfo, and searchOrder
     * queries with its sale order number, so it must be set before either runs.
     */
    private BuyWashCouponPayData mBuyWashCouponPayInfo;


    /**
     * Launch helper; the extra keys must match the ones initData reads back.
     */
    public static void actionBuyWashingCar(Activity activity, String deviceSn, String washCompanyKey) {
        Intent intent = new Intent(activity, BuyWashCouponActivity.class);
        intent.putExtra("device_sn", deviceSn);
        intent.putExtra("wash_company_key", washCompanyKey);
        Utils.startActivity(activity, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy_wash_coupon_activity);
        ButterKnife.bind(this);
        // Views are bound before initView uses them, and initData runs first so deviceSn and
        // washCompanyKey are set before the first list request.
        initData();
        initView();
    }

    private void initData() {
        deviceSn = getIntent().getStringExtra("device_sn");
        washCompanyKey = getIntent().getStringExtra("wash_company_key");
        // Fetches pay types at startup; the sheet exists only after that response is parsed.
        initPayType();
    }

    private void initView() {
        XRecyclerViewUtils.initCommonLinearLayout(this, couponSelRecycleView);
        couponSelRecycleView.addItemDecoration(new DividerItemDecoration(10));
        // The adapter is given mBuyWashCouponList itself, and both click callbacks index into that
        // list by position.
        mBuyWashCouponAdapter = new NewBuyWashCouponAdapter(mBuyWashCouponList, new NewBuyWashCouponAdapter.ClickItemListener() {
            @Override
            public void selectedCoupon(int position) {
                washCouponSubmit(position);
            }

            @Override
            public void viewTrialStore(int position) {
                WashTrialStoreActivity.actionWashTrialStore(BuyWashCouponActivity.this, mBuyWashCouponList.get(position).getWashCouponTemplateNo());
            }
        });
        couponSelRecycleView.setAdapter(mBuyWashCouponAdapter);


        couponSelRecycleView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Always requests page 1. The page counter is reset to 1 when the request
                // succeeds, and to 0 when it fails.
                getListDataFromWeb(1, deviceSn, washCompanyKey, new WebResult<ArrayList<BuyWashCouponData>>() {
                    @Override
                    public void resultCallBack(ArrayList<BuyWashCouponData> list, boolean success) {
                        if (success) {
                            currentPage = 1;
                            refreshList(list);
                        } else {
                            currentPage = 0;
                            refreshList(null);
                        }
                    }
                });
            }

            @Override
            public void onLoadMore() {
                // Asks for the page after the last good one. For example, with currentPage at 2 it
                // requests page 3; success makes it 3, and failure keeps it at 2, so the next
                // load-more asks for page 3 again. After a failed refresh currentPage is 0, so
                // load-more asks for page 1.
                getListDataFromWeb(currentPage + 1, deviceSn, washCompanyKey, new WebResult<ArrayList<BuyWashCouponData>>() {
                    @Override
                    public void resultCallBack(ArrayList<BuyWashCouponData> list, boolean success) {
                        if (success) {
                            currentPage++;
                            // An empty page on success marks the end and turns off further
                            // load-more, while a null list only stops the spinner.
                            if (list != null && list.size() == 0) {
                                addList(null, true);
                            } else {
                                addList(list, false);
                            }
                        } else {
                            // Failure still goes through addList so that the load-more spinner
                            // stops.
                            addList(null, false);
                        }

                    }
                });
            }
        });
        // Starts the first load through the refresh listener above.
        couponSelRecycleView.refresh();
    }

    /**
     * Shared with the adapter and only cleared or appended to, never reassigned, so
     * notifyDataSetChanged reflects each change. As a field initialiser it exists before onCreate
     * builds the adapter.
     */
    ArrayList<BuyWashCouponData> mBuyWashCouponList = new ArrayList<>();

    public void refreshList(ArrayList<BuyWashCouponData> list) {
        // Re-enables load-more that an earlier empty page had turned off.
        couponSelRecycleView.setNoMore(false);
        mBuyWashCouponList.clear();
        // Drops any empty-state header left by a previous refresh before deciding whether to add
        // one again.
        couponSelRecycleView.removeAllHeaderView();
        if (list != null && list.size() > 0) {
            mBuyWashCouponList.addAll(list);
        } else {
            // A null or empty result shows the empty layout as a header; the content view supplies
            // layout params only and the view is not attached to it.
            View view = LayoutInflater.from(this).inflate(R.layout.wash_coupon_empty, (ViewGroup) findViewById(android.R.id.content), false);
            couponSelRecycleView.addHeaderView(view);
        }
        mBuyWashCouponAdapter.notifyDataSetChanged();
        if (couponSelRecycleView != null) {
            couponSelRecycleView.refreshComplete();
        }
    }

    /**
     * Appends one load-more page. Nothing is added for a null or empty list, but the spinner is
     * still stopped, and isNoMore ends paging.
     */
    public void addList(ArrayList<BuyWashCouponData> list, boolean isNoMore) {
        if (list != null && list.size() > 0) {
            mBuyWashCouponList.addAll(list);
        }
        mBuyWashCouponAdapter.notifyDataSetChanged();
        if (couponSelRecycleView != null) {
            couponSelRecycleView.loadMoreComplete();
        }
        if (isNoMore) {
            couponSelRecycleView.setNoMore(true);
        }
    }

    private void getListDataFromWeb(int page, String deviceSn, String washCompanyKey, WebResult<ArrayList<BuyWashCouponData>> callback) {
        MyHttpResponseHandler responseHandler = new MyHttpResponseHandler() {

            @Override
            public void onMySuccess(JSONObject response) {
                try {
                    // Gson needs a TypeToken to keep the ArrayList element type at runtime.
                    Type type = new TypeToken<ArrayList<BuyWashCouponData>>() {
                    }.getType();
                    Gson gson = GsonUtils.getInstance().getGson();
                    // Expects data.list to be an array; a missing key or a non-array throws
                    // JSONException, which is reported as a failure.
                    JSONObject jsonObject = response.getJSONObject("data");
                    String rlist = jsonObject.getJSONArray("list").toString();
                    ArrayList<BuyWashCouponData> list = gson.fromJson(rlist, type);
                    callback.resultCallBack(list, true);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.resultCallBack(null, false);
                }
            }

            @Override
            public void onMyFailure(String error) {
                ToastUtil.show(BuyWashCouponActivity.this, "加载失败");
                callback.resultCallBack(null, false);
            }

            @Override
            protected void onServerStatusNotOk(String serverMsg) {
                // Keeps the base handler's handling of a non-OK server status and also reports
                // failure, so the spinner stops.
                super.onServerStatusNotOk(serverMsg);
                callback.resultCallBack(null, false);
            }
        };
        try {
            RequestParams requestParams = Protocol.basicBody();
            requestParams.put("deviceSn", deviceSn);
            requestParams.put("washCompanyKey", washCompanyKey);
            requestParams.put("page", page);
            Utils.httpPost("/https:/api/washApp/washSale", requestParams.getEntity(null), responseHandler);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    private void washCouponSubmit(int position) {
        // Stored so that the pay-type click can create the sale for this coupon.
        mBuyWashCouponData = mBuyWashCouponList.get(position);
        IosDialog.showNoTitleChoiceDialog(this, "本次洗车共计" + mBuyWashCouponData.getSaleMoney() + "元\n"
                        + "请支付",
                Utils.resources.getString(com.lxj.xpopup.R.string.cancel),
                Utils.resources.getString(R.string.oil_time_determine),
                new IosDialog.DialogClickListener() {
                    @Override
                    public void confirm() {
                        // Null when the pay types failed to load; in that case confirming does
                        // nothing.
                        if (bottomSheetDialog != null) {
                            bottomSheetDialog.show();
                        }
                    }

                    @Override
                    public void cancel() {

                    }
                });

    }

    /**
     * Creates the sale for the coupon with the chosen pay type. On success it keeps the returned
     * pay info and starts payment; a parse error stops the flow with no message.
     */
    private void submit(BuyWashCouponData data, String payType) {
        MyHttpResponseHandler responseHandler = new MyHttpResponseHandler() {

            @Override
            public void onMySuccess(JSONObject response) {
                try {
                    mBuyWashCouponPayInfo = GsonUtils.getInstance().getGson().fromJson(response.getJSONObject("data").toString(), BuyWashCouponPayData.class);
                    // Called only after mBuyWashCouponPayInfo is set, because both pay paths read
                    // it.
                    pay(payType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        try {
            Utils.httpPostWithProgress("/https:/api/washApp/salePay", Protocol.salePayBody(washCompanyKey, deviceSn, data.getWashCouponSaleNo(), data.getWashCouponTemplateNo(), data.getSaleMoney(), payType), responseHandler, responseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void pay(String payType) {
        // Only pay types "1" and "3" start a payment; any other value from the sheet does nothing
        // after the sale is created.
        switch (payType){
            case "1":
                wxPay();
                break;
            case "3":
                AilPay();
                break;
        }
    }


    private void wxPay() {
        WholePay wholePay = new WholePay();
        Globals.setJumpToResult(3);
        wholePay.setPayStrategy(WxPayStrategy.getInstance());
        // No result callback is passed. In this class, paySuccess is reached on this path only
        // through onEvent.
        wholePay.pay(mBuyWashCouponPayInfo.getPayInfo(), null);
    }


    private void AilPay() {
        AliPay aliPay = AliPay.getPay(this);
        // Only a successful result starts polling; an unsuccessful one leaves the screen as it is.
        aliPay.pay(mBuyWashCouponPayInfo.getPayInfo(), new AliPay.Result() {
            @Override
            public void onAction(boolean success) {
                if (success) {
                    paySuccess();
                }
            }
        });
    }


    /**
     * Sends one saleQuery poll and counts itself in time before sending. Empty data re-posts the
     * runnable after five seconds, while filled data ends polling and asks whether to start the
     * wash.
     */
    private void searchOrder() {
        time++;
        MyHttpResponseHandler responseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMyJsonSuccess(String jsonStr) {
                try {
                    // An empty data array is rewritten as an empty object, so both empty forms
                    // equal "{}" below. Only the exact spelling "data":[] with no spaces is
                    // matched.
                    String jsonNewStr = jsonStr.replace("\"data\":[]", "\"data\":{}");
                    JSONObject jsonObject = new JSONObject(jsonNewStr);
                    String obj = jsonObject.getString("data");
                    if ("{}".equals(obj)) {
                        handler.postDelayed(runnable, 5000);
                    } else {
                        BuyWashCouponOrderData couponOrderData = GsonUtils.getInstance().getGson().fromJson(obj, BuyWashCouponOrderData.class);
                        washCouponConfirm(couponOrderData);
                    }
                } catch (JSONException e) {
                    // An unparseable response is treated like an empty one and retried.
                    handler.postDelayed(runnable, 5000);
                }
            }

            @Override
            public void onMyFailure(JSONObject response) {
                // A failed request is also retried after five seconds.
                handler.postDelayed(runnable, 5000);
            }
        };
        try {
            Utils.httpPost("/https:/api/washApp/saleQuery", Protocol.saleQueryBody(mBuyWashCouponPayInfo.getSaleOrderSn(), washCompanyKey), responseHandler);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Created during construction on the main thread, so the runnable and the delayed retries run
     * there.
     */
    Handler handler = new Handler();

    /**
     * paySuccess posts this at once, and each empty result re-posts it after 5000 ms, so the
     * twelfth query goes out about 55 seconds after the first, plus request time.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (time > 12) {
                showDialog("洗车券下单查询失败,请重新操作");
            } else {
                searchOrder();
            }
        }
    };

    /**
     * Asks before using the coupon; cancel leaves the screen as it is.
     */
    private void washCouponConfirm(BuyWashCouponOrderData buyWashCouponOrderData) {
        IosDialog.showNoTitleChoiceDialog(this,
                getString(R.string.is_start_wash),
                Utils.resources.getString(com.lxj.xpopup.R.string.cancel),
                Utils.resources.getString(R.string.oil_time_determine),
                new IosDialog.DialogClickListener() {
                    @Override
                    public void confirm() {
                        orderSubmit(buyWashCouponOrderData);
                    }

                    @Override
                    public void cancel() {

                    }
                });
    }

    private void orderSubmit(BuyWashCouponOrderData data) {
        // The stored location is sent with the use request, and "0" is used for either coordinate
        // that is not stored.
        String lat = ShihuaUtil.sLocationSharedPref.getString("lat", "0");
        String lng = ShihuaUtil.sLocationSharedPref.getString("lng", "0");
        MyHttpResponseHandler responseHandler = new MyHttpResponseHandler() {

            @Override
            public void onMySuccess(JSONObject response) {
                try {
                    // orderSn and tel from the response go to WashingActivity, and this screen
                    // finishes so that it leaves the back stack.
                    String orderSn = response.getJSONObject("data").getString("orderSn");
                    String tel = response.getJSONObject("data").getString("tel");
                    WashingActivity.actionWashingCar(BuyWashCouponActivity.this, deviceSn, "", orderSn, tel);
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            @Override
            protected void onMyFailure(JSONObject response) {
                // Server errors are joined one per line in a dialog whose confirm closes the
                // screen.
                showDialog("洗车券使用失败：" + StringUtils.join(Protocol.getError(response), "\n") + "，请重新操作");
            }
        };
        try {
            Utils.httpPostWithProgress("/https:/api/washApp/useCode", Protocol.useCodeBody(data.getWashCouponNo(), data.getCode(), washCompanyKey, deviceSn, lat, lng), responseHandler, responseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Payment results posted as BuyWashCouponEvent arrive here on the main thread, and only type 0
     * counts as success.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BuyWashCouponEvent event) {
        if (event.type == 0) {
            paySuccess();
        }
    }

    private void paySuccess() {
        ActivityCollector.isExistToDel("com.synovel.shop.ui.activity.wash.WashCarHomeActivity");
        flLoading.setVisibility(View.VISIBLE);
        // Shows the loading overlay and starts polling at once; the first saleQuery is sent on the
        // next main-loop pass.
        handler.post(runnable);
    }


    /**
     * Confirming closes the activity. Used both for the poll limit and for a failed coupon use.
     */
    private void showDialog(String msg) {
        IosDialog.showNoTitleInfoDialog(this, msg, "",
                getString(R.string.oil_time_determine), new IosDialog.DialogClickListener() {
                    @Override
                    public void confirm() {
                        finish();
                    }

                    @Override
                    public void cancel() {

                    }
                });
    }

    private void initPayType() {
        // Any error while parsing the pay types is caught and leaves the sheet unbuilt.
        Utils.httpGet("/https:/api/washApp/payTypeList", new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    JSONObject data = jsonObject.getJSONObject("data");
                    JSONArray list = data.getJSONArray("list");
                    Gson gson = GsonUtils.getInstance().getGson();
                    Type type = new TypeToken<ArrayList<PayWayData>>() {
                    }.getType();
                    ArrayList<PayWayData> payWayDataListData = gson.fromJson(list.toString(), type);
                    initSheetDialog(payWayDataListData);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private void initSheetDialog(ArrayList<PayWayData> payWayDataListData) {
        bottomSheetDialog = new BottomSheetDialog(this);
        // Inflated without a parent; setContentView places it in the dialog.
        View rootView = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_layout, null);
        handleList(rootView, payWayDataListData);
        bottomSheetDialog.setContentView(rootView);
        bottomSheetDialog.setCancelable(true);
        bottomSheetDialog.setCanceledOnTouchOutside(true);
    }

    private void handleList(View rootView, ArrayList<PayWayData> payWayDataListData) {
        RecyclerView rvPayWay = rootView.findViewById(R.id.rvPayType);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvPayWay.setLayoutManager(manager);
        WashPayTypeAdapter adapter = new WashPayTypeAdapter(payWayDataListData);
        // Dismisses the sheet, then creates the sale for the coupon chosen in washCouponSubmit
        // with the clicked pay type.
        adapter.setItemClickListener(payType -> {
            if (bottomSheetDialog != null) {
                bottomSheetDialog.dismiss();
            }
            submit(mBuyWashCouponData, payType);
        });
        rvPayWay.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
}
