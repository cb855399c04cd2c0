/*
 * Lists the wash coupons usable on one device, lets the user pick one and starts a wash with it.
 * The recycler view's refresh and load-more callbacks call getListDataFromWeb with a page number
 * and get the parsed list back through a WebResult, then pass it to refreshList or addList.
 * currentPage advances only after a successful response. An empty or failed first page sends the
 * user to BuyWashCouponActivity and closes this screen. Confirming the dialog runs startWash,
 * which posts the selected coupon and opens WashingActivity with the returned order number and
 * phone.
 */
package com.synovel.shop.ui.activity.wash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.synovel.shihua.R;
import com.synovel.shihua.mall.util.ToastUtil;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.common.util.XRecyclerViewUtils;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.entity.WashCouponData;
import com.synovel.shop.engine.itemDecoration.DividerItemDecoration;
import com.synovel.shop.interface_.WebResult;
import com.synovel.shop.ui.adapter.NewWashCouponAdapter;
import com.solretra.activity.MyToolbarActivity;
import com.solretra.util.GsonUtils;
import com.solretra.util.Utils;
import com.solretra.widget.IosDialog;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class WashCouponActivity extends MyToolbarActivity {
    @BindView(R.id.rvWashList)
    XRecyclerView couponSelRecycleView;

    private NewWashCouponAdapter mWashCouponAdapter;

    /**
     * Last page loaded successfully. Load-more asks for currentPage + 1, and refresh resets it to
     * 1; for example, after pages 1 and 2 have loaded it is 2, and the next load-more requests
     * page 3.
     */
    private int currentPage = 1;
    /**
     * Shared with the adapter, so it is changed in place and followed by notifyDataSetChanged
     * rather than replaced.
     */
    ArrayList<WashCouponData> mWashCouponList = new ArrayList<>();

    private String deviceSn;
    private String washCompanyKey;

    private String orderSn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wash_coupon_activity);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initData() {
        deviceSn = getIntent().getStringExtra("device_sn");
        washCompanyKey = getIntent().getStringExtra("wash_company_key");
    }

    private void initView() {
        XRecyclerViewUtils.initCommonLinearLayout(this, couponSelRecycleView);
        couponSelRecycleView.addItemDecoration(new DividerItemDecoration(10));

        // The item callback receives a position in mWashCouponList, which is used to look up that
        // coupon's template number for the trial-store screen.
        mWashCouponAdapter = new NewWashCouponAdapter(mWashCouponList, new NewWashCouponAdapter.ClickItemListener() {
            @Override
            public void viewTrialStore(int pos) {
                WashTrialStoreActivity.actionWashTrialStore(WashCouponActivity.this,mWashCouponList.get(pos).getWashCouponTemplateNo());
            }
        });
        couponSelRecycleView.setAdapter(mWashCouponAdapter);
        couponSelRecycleView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getListDataFromWeb(1, deviceSn, washCompanyKey, new WebResult<ArrayList<WashCouponData>>() {
                    @Override
                    public void resultCallBack(ArrayList<WashCouponData> washCodeList, boolean isSuccess) {
                        if (isSuccess) {
                            currentPage = 1;
                            refreshList(washCodeList);
                        } else {
                            refreshList(null);
                        }
                    }
                });
            }

            @Override
            public void onLoadMore() {
                getListDataFromWeb(currentPage + 1, deviceSn, washCompanyKey, new WebResult<ArrayList<WashCouponData>>() {
                    @Override
                    public void resultCallBack(ArrayList<WashCouponData> washCodeList, boolean isSuccess) {
                        if (isSuccess) {
                            currentPage++;
                            // An empty page counts as the end and turns on no-more. A null list on
                            // success is handled like a normal page and adds nothing.
                            if (washCodeList != null && washCodeList.size() == 0) {
                                addList(null, true);
                            } else {
                                addList(washCodeList, false);
                            }
                        } else {
                            // On failure the page number stays the same, so the next load-more
                            // retries that page.
                            addList(null, false);
                        }
                    }
                });
            }
        });
        // refresh fires onRefresh, which makes the screen's first request for page 1. It is called
        // after the listener is set, so that callback is in place.
        couponSelRecycleView.refresh();
    }


    /**
     * Replaces the list with page 1. A null or empty list, whether from an error or from having no
     * coupons, opens the buy screen and finishes this one. The adapter is still notified and the
     * refresh indicator stopped afterward.
     */
    public void refreshList(ArrayList<WashCouponData> list) {
        couponSelRecycleView.setNoMore(false);
        mWashCouponList.clear();
        couponSelRecycleView.removeAllHeaderView();
        if (list != null && list.size() > 0) {
            mWashCouponList.addAll(list);
        }else {
            //如果暂无可用券
            BuyWashCouponActivity.actionBuyWashingCar(this,deviceSn,washCompanyKey);
            finish();
        }
        mWashCouponAdapter.notifyDataSetChanged();
        if (couponSelRecycleView != null)
            couponSelRecycleView.refreshComplete();
    }

    /**
     * Appends one page. isNoMore is true only when the server returned an empty page, and it tells
     * the view to stop requesting more.
     */
    public void addList(ArrayList<WashCouponData> list, boolean isNoMore) {
        if (list != null && list.size() > 0) {
            mWashCouponList.addAll(list);
        }
        mWashCouponAdapter.notifyDataSetChanged();
        if (couponSelRecycleView != null)
            couponSelRecycleView.loadMoreComplete();
        if (isNoMore) {
            couponSelRecycleView.setNoMore(true);
        }
    }

    /**
     * The list is parsed from data.list. A JSON error, a transport failure and a server status
     * that is not OK all report (null, false) to webResult, and a transport failure also shows a
     * toast. Exceptions thrown while building or sending the request are only printed.
     */
    private void getListDataFromWeb(int page, String deviceSn, String washCompanyKey, WebResult<ArrayList<WashCouponData>> webResult) {
        MyHttpResponseHandler responseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject js) {
                try {
                    Type type = new TypeToken<ArrayList<WashCouponData>>() {
                    }.getType();
                    ArrayList<WashCouponData> washCodeList = GsonUtils.getInstance().getGson().fromJson(
                            js.getJSONObject("data").getJSONArray("list").toString(), type);

                    webResult.resultCallBack(washCodeList, true);
                } catch (JSONException e) {
                    e.printStackTrace();
                    webResult.resultCallBack(null, false);
                }
            }

            @Override
            public void onMyFailure(String errMsg) {
                ToastUtil.show(WashCouponActivity.this, "加载失败");
                webResult.resultCallBack(null, false);
            }

            @Override
            protected void onServerStatusNotOk(String errMsg) {
                super.onServerStatusNotOk(errMsg);
                webResult.resultCallBack(null, false);
            }
        };
        try {
            Utils.httpPost("/https:/api/washApp/availableWashCoupon",
                    Protocol.washCouponBody(page,deviceSn,washCompanyKey),
                    responseHandler);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public static void actionWashingCar(Activity mContext, String deviceSn, String washCompanyKey) {
        Intent intent = new Intent(mContext, WashCouponActivity.class);
        intent.putExtra("device_sn", deviceSn);
        intent.putExtra("wash_company_key", washCompanyKey);
        Utils.startActivity(mContext, intent);
    }

    /**
     * Reads each coupon's select flag. If several are flagged, the last one in list order wins; if
     * none is flagged, a toast asks the user to choose one.
     */
    private void startWash() {
        WashCouponData mWashCouponData = null;
        for (WashCouponData mData : mWashCouponList) {
            if (mData.getSelect()) {
                mWashCouponData = mData;
            }
        }
        if (mWashCouponData == null) {
            ToastUtil.show(this, "请选择洗车券");
            return;
        }

        // The stored location strings default to "0" and are sent unconverted, together with the
        // coupon number, code, company key and serial.
        String lat = ShihuaUtil.sLocationSharedPref.getString("lat", "0");
        String lng = ShihuaUtil.sLocationSharedPref.getString("lng", "0");

        WashCouponData mFinalWashCouponData = mWashCouponData;
        MyHttpResponseHandler responseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject js) {
                try {
                    // orderSn and tel both come from the data object; a missing one throws
                    // JSONException, which is printed and keeps the user on this screen.
                    // WashingActivity receives the device serial and an empty string as its third
                    // argument.
                    orderSn = js.getJSONObject("data").getString("orderSn");
                    String tel = js.getJSONObject("data").getString("tel");
                    WashingActivity.actionWashingCar(WashCouponActivity.this, deviceSn, "", orderSn, tel);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        try {
            Utils.httpPostWithProgress("/https:/api/washApp/useCode",
                    Protocol.useCodeBody(mFinalWashCouponData.getWashCouponNo(), mFinalWashCouponData.getCode(),
                            washCompanyKey, deviceSn, lat, lng),
                    responseHandler, responseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.btnConfirm)
    public void onViewClicked() {
        // A wash starts only from the confirm button, which calls startWash; cancel does nothing.
        IosDialog.showNoTitleChoiceDialog(WashCouponActivity.this, getString(R.string.is_start_wash),
                Utils.resources.getString(com.lxj.xpopup.R.string.cancel),
                Utils.resources.getString(R.string.oil_time_determine), new IosDialog.DialogClickListener() {
                    @Override
                    public void confirm() {
                        startWash();
                    }

                    @Override
                    public void cancel() {

                    }
                });
    }

}
