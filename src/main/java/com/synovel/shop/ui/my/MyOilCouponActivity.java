/*
 * Shows a list of oil coupons handed in through the launching intent and appends further pages
 * fetched from the server. actionStart packs the list as a parcelable extra, and onCreate binds
 * views, reads that list back and builds the adapter around it. mOilCouponList is shared by
 * reference with the adapter, so the success callback of requestMyOilCouponNextPage appends to it,
 * advances next_page and notifies the adapter. A nested item decoration spaces the rows apart.
 */
package com.synovel.shop.ui.my;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.reflect.TypeToken;
import com.synovel.shihua.R;
import com.synovel.shihua.mall.util.ToastUtil;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.entity.MyOilCouponData;
import com.synovel.shop.ui.adapter.MyOilCouponAdapter;
import com.synovel.shop.ui.adapter.SwipeToLoadHelper;
import com.solretra.activity.ActivityBase;
import com.solretra.util.GsonUtils;
import com.solretra.util.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MyOilCouponActivity extends ActivityBase implements SwipeToLoadHelper.LoadMoreListener
{
    @InjectView(R.id.oil_coupon_list)
    RecyclerView couponRecyView;

    /**
     * This is the same list instance the adapter displays, so new pages appear by appending here
     * and then notifying the adapter.
     */
    ArrayList<MyOilCouponData> mOilCouponList;
    MyOilCouponAdapter adapter;

    public static final String OIL_COUPON_LIST_PARAM = "oil_coupon_list_param";
    /**
     * Page number for the next request. It starts at 2, so the first load-more requests page 2,
     * and it only grows after a page has been parsed and appended.
     */
    private int next_page = 2;

    public static void actionStart(Context context, ArrayList<MyOilCouponData> list)
    {
        Intent starter = new Intent(context, MyOilCouponActivity.class);
        starter.putParcelableArrayListExtra(OIL_COUPON_LIST_PARAM, list);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_oil_coupon);
        ButterKnife.inject(this);
        // initVariables must run before initView, because the adapter is built around
        // mOilCouponList.
        initVariables();
        initView();
    }

    private void initVariables()
    {
        mOilCouponList = getIntent().getParcelableArrayListExtra(OIL_COUPON_LIST_PARAM);
    }

    private void initView()
    {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // Each row gets a 5 dp bottom gap, except the last row.
        couponRecyView.addItemDecoration(new DividerItemDecoration(5));
        couponRecyView.setLayoutManager(manager);
        adapter = new MyOilCouponAdapter(mOilCouponList, this);
        adapter.setNeedSelect(false);
        couponRecyView.setAdapter(adapter);
    }

    @Override
    public void onLoad()
    {
        // Callback of SwipeToLoadHelper.LoadMoreListener; each call sends one request for
        // next_page.
        requestMyOilCouponNextPage();
    }

    private void requestMyOilCouponNextPage()
    {
        MyHttpResponseHandler handler = new MyHttpResponseHandler()
        {
            @Override
            public void onMySuccess(JSONObject response)
            {
                try
                {
                    final Type gosnType = new TypeToken<ArrayList<MyOilCouponData>>()
                    {
                    }.getType();
                    // Parses the data array into coupons. A missing data key throws JSONException,
                    // which leaves both the list and next_page unchanged.
                    ArrayList<MyOilCouponData> couponList = GsonUtils.getInstance().getGson().fromJson(response.getJSONArray("data").toString(), gosnType);
                    mOilCouponList.addAll(couponList);
                    // This is advanced only after a successful append, so a failed or unparsable
                    // response makes the next load-more retry the same page.
                    next_page++;
                    adapter.notifyDataSetChangedNew();
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailure(String str)
            {
                // Shows a load-failure toast and leaves next_page unchanged.
                ToastUtil.show(MyOilCouponActivity.this, "加载失败");
            }

            @Override
            protected void onServerStatusNotOk(String status)
            {
                super.onServerStatusNotOk(status);
            }
        };

        try
        {
            Utils.httpPostWithProgress("/https:/api/oilCoupon/allOilCoupon", Protocol.myOilCoupon(next_page), handler, handler);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Adds mSpace dp below every row but the last. With space 5 and 10 items, rows 0 to 8 get the
     * gap and row 9 gets none.
     */
    class DividerItemDecoration extends RecyclerView.ItemDecoration
    {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
        {
            super.getItemOffsets(outRect, view, parent, state);
            if(parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount() - 1)
                outRect.bottom = (int) Utils.dpToPx(mSpace);
        }

        private int mSpace;

        DividerItemDecoration(int space)
        {
            mSpace = space;
        }
    }
}
