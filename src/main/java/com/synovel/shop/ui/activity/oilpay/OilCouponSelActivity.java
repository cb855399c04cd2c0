/*
 * Lets the user pick oil coupons for a pending payment and returns the chosen ones to the calling
 * activity. The caller starts it through one of two launch helpers, which pack the payment details
 * and the coupons chosen earlier into the intent. onCreate reads these into fields, sets up a
 * paged XRecyclerView and starts a refresh. Each page comes from the available-coupon endpoint,
 * and coupons whose card number matches an earlier choice arrive already marked. The toolbar
 * submit action collects the marked coupons and posts them for checking; on success the screen
 * finishes with RESULT_OK and the list under OIL_SEL_COUPON_LIST.
 */
package com.synovel.shop.ui.activity.oilpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.synovel.shihua.R;
import com.synovel.shihua.mall.util.ToastUtil;
import com.synovel.shop.common.util.XRecyclerViewUtils;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.entity.MyOilCouponData;
import com.synovel.shop.engine.itemDecoration.DividerItemDecoration;
import com.synovel.shop.interface_.WebResult;
import com.synovel.shop.ui.adapter.SelectOilCouponAdapter;
import com.solretra.activity.MyToolbarActivity;
import com.solretra.util.GsonUtils;
import com.solretra.util.Utils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OilCouponSelActivity extends MyToolbarActivity
{
    private Context mContext;

    public static final String OIL_TYPE = "oil_type";
    public static final String OIL_ORDER_SN = "oil_order_sn";
    public static final String PAY_MONEY = "pay_money";
    public static final String CARD_ID = "card_id";
    public static final String PAY_WAY = "pay_way";
    public static final String SELECT_COUPON_LIST = "select_coupon_list";
    public static final String DUTY_CODE = "duty_code";


    public static final String OIL_SEL_COUPON_LIST = "oil_sel_coupon_list";
    public static final String DEVICE_ID = "device_id";
    public static final String FROM_STORE = "from_store";
    /**
     * Both launch helpers use this request code, so the caller's onActivityResult should match on
     * it.
     */
    public static final int MY_PAY_ORDER_REQUEST_CODE = 1000;

    @BindView(R.id.oil_coupon_list)
    XRecyclerView couponSelRecyView;

    /**
     * Rows shown in the list: cleared and refilled on refresh, appended to on load-more. The
     * selected flag is kept on each item, not in a separate set.
     */
    ArrayList<MyOilCouponData> mOilCouponList = new ArrayList();
    /**
     * Coupons chosen earlier, taken from the intent. They are used to pre-mark loaded rows, and
     * onConfirm replaces them with the rows that are marked.
     */
    ArrayList<MyOilCouponData> mOilSelCouponList = new ArrayList<>();
    SelectOilCouponAdapter mSelectOilCouponAdapter;

    /**
     * Last page that loaded successfully. Load-more requests currentPage + 1 and moves the counter
     * forward only when that request succeeds.
     */
    private int currentPage = 1;
    String mCardId;
    String mOilType;
    String mOilOrderSn;
    String mActualPayMoney;
    String mDutyCode;
    String mPayWay;
    String mUserDeviceId;
    /**
     * Chooses which request body getListDataFromWeb builds: 1, 2, or any other value. It reads as
     * 1 when the extra is absent.
     */
    Integer fromStore;

    public static void actionStartResult(Activity activity, Integer fromStore, String userDeviceId, String dutyCode, String oilType, String oilOrderSn, String actualPayMoney, String cardId, String payWay, ArrayList<MyOilCouponData> myOilCouponList)
    {
        Intent intent = new Intent(activity, OilCouponSelActivity.class);
        intent.putExtra(CARD_ID, cardId);
        intent.putExtra(DEVICE_ID, userDeviceId);
        intent.putExtra(DUTY_CODE, dutyCode);
        intent.putExtra(OIL_TYPE, oilType);
        intent.putExtra(PAY_MONEY, actualPayMoney);
        intent.putExtra(OIL_ORDER_SN, oilOrderSn);
        intent.putExtra(PAY_WAY, payWay);
        intent.putExtra(FROM_STORE, fromStore);
        intent.putExtra(SELECT_COUPON_LIST, myOilCouponList);
        activity.startActivityForResult(intent, MY_PAY_ORDER_REQUEST_CODE);
    }

    /**
     * Same as actionStartResult except that OIL_SN is never set, so mOilOrderSn is null in the
     * opened screen.
     */
    public static void actionYLStartResult(Activity activity, Integer fromStore, String userDeviceId, String dutyCode, String oilType, String actualPayMoney, String cardId, String payWay, ArrayList<MyOilCouponData> myOilCouponList)
    {
        Intent intent = new Intent(activity, OilCouponSelActivity.class);
        intent.putExtra(CARD_ID, cardId);
        intent.putExtra(DEVICE_ID, userDeviceId);
        intent.putExtra(DUTY_CODE, dutyCode);
        intent.putExtra(OIL_TYPE, oilType);
        intent.putExtra(PAY_MONEY, actualPayMoney);
        intent.putExtra(PAY_WAY, payWay);
        intent.putExtra(FROM_STORE, fromStore);
        intent.putExtra(SELECT_COUPON_LIST, myOilCouponList);
        activity.startActivityForResult(intent, MY_PAY_ORDER_REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oil_coupon_sel);
        mContext = this;
        // Binding must happen before initView, which uses couponSelRecyView at once.
        ButterKnife.bind(this);
        initVariables();
        initView(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.comment, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == R.id.action_submit)
        {
            onConfirm();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    private void initVariables()
    {
        // getParcelableArrayListExtra returns null when the extra is missing, so an empty list
        // takes its place and setSelectState and onConfirm can iterate it directly.
        mOilSelCouponList = getIntent().getParcelableArrayListExtra(SELECT_COUPON_LIST) != null ? getIntent().getParcelableArrayListExtra(SELECT_COUPON_LIST) : new ArrayList<MyOilCouponData>();
        mCardId = getIntent().getStringExtra(CARD_ID);
        mUserDeviceId = getIntent().getStringExtra(DEVICE_ID);
        mDutyCode = getIntent().getStringExtra(DUTY_CODE);
        mOilType = getIntent().getStringExtra(OIL_TYPE);
        mActualPayMoney = getIntent().getStringExtra(PAY_MONEY);
        mPayWay = getIntent().getStringExtra(PAY_WAY);
        mOilOrderSn = getIntent().getStringExtra(OIL_ORDER_SN);
        fromStore = getIntent().getIntExtra(FROM_STORE, 1);

    }

    private void initView(Bundle savedInstanceState)
    {
        // 列表
        XRecyclerViewUtils.initCommonLinearLayout(this, couponSelRecyView);
        couponSelRecyView.addItemDecoration(new DividerItemDecoration(5));
        // After this point mOilCouponList is only cleared and refilled, never reassigned, and
        // notifyDataSetChanged follows each change.
        mSelectOilCouponAdapter = new SelectOilCouponAdapter(mOilCouponList);
        couponSelRecyView.setAdapter(mSelectOilCouponAdapter);
        couponSelRecyView.setLoadingListener(new XRecyclerView.LoadingListener()
        {
            @Override
            public void onRefresh()
            {
                // Refresh always restarts at page 1. A failed refresh empties the list, so
                // currentPage goes back to 0 and the next load-more requests page 1.
                int page = 1;
                getListDataFromWeb(page, mUserDeviceId, mOilType, mOilOrderSn, mActualPayMoney, mCardId, mPayWay, new WebResult<ArrayList<MyOilCouponData>>()
                {
                    @Override
                    public void resultCallBack(ArrayList<MyOilCouponData> result, boolean isSuccess)
                    {
                        if (isSuccess)
                        {
                            currentPage = 1;
                            refreshList(result);
                        }
                        else
                        {
                            currentPage = 0;
                            refreshList(null);
                        }
                    }
                });
            }

            @Override
            public void onLoadMore()
            {
                // Example: after a refresh currentPage is 1, so this requests page 2, and
                // currentPage becomes 2 only if that request succeeds.
                getListDataFromWeb(currentPage + 1, mUserDeviceId, mOilType, mOilOrderSn, mActualPayMoney, mCardId, mPayWay, new WebResult<ArrayList<MyOilCouponData>>()
                {
                    @Override
                    public void resultCallBack(ArrayList<MyOilCouponData> result, boolean isSuccess)
                    {
                        if (isSuccess)
                        {
                            currentPage++;
                            // A successful empty page means there are no more coupons, so the
                            // footer switches to no-more. A null result is handled like an
                            // ordinary page with nothing to add.
                            if (result != null && result.size() == 0)
                            {
                                addList(null, true);
                            }
                            else
                            {
                                addList(result, false);
                            }
                        }
                        else
                        {
                            // On failure currentPage is left unchanged, so the next load-more asks
                            // for the same page again.
                            addList(null, false);
                        }
                    }
                });
            }
        });
        couponSelRecyView.refresh();
    }

    public void refreshList(ArrayList<MyOilCouponData> data)
    {
        // Clears any no-more state set by an earlier load-more, so paging works again after a
        // refresh.
        couponSelRecyView.setNoMore(false);
        mOilCouponList.clear();
        // Removes an earlier empty-state header so headers don't stack and none stays above real
        // rows.
        couponSelRecyView.removeAllHeaderView();
        if (data != null && data.size() > 0)
        {
            setSelectState(data, mOilSelCouponList);
            mOilCouponList.addAll(data);
        }
        else
        {
            // 空View
            View emptyView = LayoutInflater.from(this).inflate(R.layout.view_oil_coupon_empty, (ViewGroup) findViewById(android.R.id.content), false);
            couponSelRecyView.addHeaderView(emptyView);
        }

        mSelectOilCouponAdapter.notifyDataSetChanged();
        if (couponSelRecyView != null)
        {
            couponSelRecyView.refreshComplete();
        }
    }

    public void addList(ArrayList<MyOilCouponData> newList, boolean isNoMore)
    {
        if (newList != null && newList.size() > 0)
        {
            setSelectState(newList, mOilSelCouponList);
            mOilCouponList.addAll(newList);
        }
        mSelectOilCouponAdapter.notifyDataSetChanged();
        if (couponSelRecyView != null)
        {
            couponSelRecyView.loadMoreComplete();
        }
        // No-more is set after loadMoreComplete, so the footer ends in the no-more state.
        if (isNoMore)
        {
            couponSelRecyView.setNoMore(true);
        }
    }

    /**
     * Marks an item selected when its oil card number equals that of any earlier choice. Items are
     * never unmarked here, and two null card numbers count as equal under TextUtils.equals.
     * Example: a page of 10 coupons checked against 2 earlier choices makes 20 comparisons.
     */
    public void setSelectState(List<MyOilCouponData> data,List<MyOilCouponData> selectData){
        for (MyOilCouponData myOilCouponData : data) {
            for(MyOilCouponData selectMyOilCouponData:selectData) {
                boolean equals =  TextUtils.equals(myOilCouponData.getOilCardNo(), selectMyOilCouponData.getOilCardNo());
                if(equals){
                    myOilCouponData.setSelect(true);
                }
            }
        }
    }

    /**
     * 选择完成
     */
    protected void onConfirm()
    {
        // 选择的要使用的优惠券
        mOilSelCouponList.clear();
        // The chosen list is rebuilt from the loaded rows only. An earlier choice that never
        // appeared in a loaded page is dropped.
        for (MyOilCouponData data : mOilCouponList)
        {
            if (data.isSelect())
            {
                mOilSelCouponList.add(data);
            }
        }

        // The screen closes only when the server accepts this list.
        requestCheckOilCoupon(mOilSelCouponList);
    }


    private void getListDataFromWeb(int page, String userDeviceId, String oilType, String oilOrderSn, String actualPayMoney, String cardId, String payWay, final WebResult<ArrayList<MyOilCouponData>> callBack)
    {
        MyHttpResponseHandler handler = new MyHttpResponseHandler()
        {
            @Override
            public void onMySuccess(JSONObject response)
            {
                ArrayList<MyOilCouponData> refreshList = null;
                try
                {
                    Type type = new TypeToken<ArrayList<MyOilCouponData>>()
                    {
                    }.getType();
                    // Parses data as a JSON array of coupons. If data is missing or is not an
                    // array, the JSONException path reports failure instead.
                    refreshList = GsonUtils.getInstance().getGson().fromJson(response.getJSONArray("data").toString(), type);
                    callBack.resultCallBack(refreshList, true);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                    callBack.resultCallBack(null, false);
                }
            }

            @Override
            public void onMyFailure(String errMsg)
            {
                ToastUtil.show(mContext, "加载失败");
                callBack.resultCallBack(null, false);
            }

            @Override
            protected void onServerStatusNotOk(String errMsg)
            {
                // After the base handling, a non-OK server status is passed on as a failure, so
                // the list still ends its refresh or load-more.
                super.onServerStatusNotOk(errMsg);
                callBack.resultCallBack(null, false);
            }
        };
        try
        {
            // All three branches post to the same endpoint and differ only in the body. A value of
            // 1 uses the basic builder, which takes no order number. A value of 2 uses the _JUHE
            // builder and any other value uses the _New builder, and both of these include
            // oilOrderSn.
            if(fromStore == 1) {
                Utils.httpPost("/https:/api/oilCoupon/availableOilCoupon", Protocol.availableOilCoupon(page, userDeviceId, oilType, actualPayMoney, cardId, cardId, payWay), handler);
            }else if(fromStore == 2){
                Utils.httpPost("/https:/api/oilCoupon/availableOilCoupon", Protocol.availableOilCoupon_JUHE(page, userDeviceId, oilOrderSn, oilType, actualPayMoney, cardId, cardId, payWay), handler);
            } else {
                Utils.httpPost("/https:/api/oilCoupon/availableOilCoupon", Protocol.availableOilCoupon_New(page, userDeviceId, oilOrderSn, oilType, actualPayMoney, cardId, cardId, payWay), handler);
            }
        }
        catch (JSONException e)
        {
            // When building the body throws, no request is sent and callBack is not invoked.
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 获得优惠券使用情况
     */
    private void requestCheckOilCoupon(final ArrayList<MyOilCouponData> oilCouponList)
    {
        MyHttpResponseHandler handler = new MyHttpResponseHandler()
        {
            @Override
            public void onMySuccess(JSONObject response)
            {
                try
                {
                    JSONObject data = response.getJSONObject("data");
                    final String describe = data.getString("describe");
                    Intent intent = new Intent();
                    // The result is returned under OIL_SEL_COUPON_LIST, and it is the same list
                    // object that was serialized into the request.
                    intent.putParcelableArrayListExtra(OIL_SEL_COUPON_LIST, oilCouponList);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailure(String errMsg)
            {
            }

        };
        try
        {
            // Unlike the list request, this always uses the _JUHE builder whatever fromStore is.
            // It passes fromStore and mDutyCode into that builder, sends the chosen coupons as a
            // Gson JSON string, and shows a progress indicator.
            Utils.httpPostWithProgress(mContext, "/https:/api/oilCoupon/checkOilCoupon", Protocol.checkOilCoupon_JUHE( mUserDeviceId,fromStore,mDutyCode, mOilType, mActualPayMoney, mCardId, mCardId, GsonUtils.getInstance().getGson().toJson(oilCouponList), mPayWay), handler, handler);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

}
