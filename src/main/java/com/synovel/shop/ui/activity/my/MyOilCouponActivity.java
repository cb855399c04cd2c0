/*
 * Lists the user's oil coupons in a RecyclerView and appends further pages on demand. actionStart
 * passes an initial list through the intent, and onCreate reads it into mOilCouponList, the list
 * given to the adapter. Later pages are appended to that list before the adapter is told to
 * refresh. onLoad fetches the page held in next_page, which advances only after a parsed success.
 */
package com.synovel.shop.ui.activity.my;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.synovel.shihua.R;
import com.synovel.shihua.mall.util.ToastUtil;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.entity.MyOilCouponData;
import com.synovel.shop.ui.adapter.MyOilCouponAdapter;
import com.synovel.shop.ui.adapter.SwipeToLoadHelper;
import com.solretra.activity.MyToolbarActivity;
import com.solretra.util.GsonUtils;
import com.solretra.util.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MyOilCouponActivity extends MyToolbarActivity implements SwipeToLoadHelper.LoadMoreListener {

    public static final String OIL_COUPON_LIST_PARAM = "oil_coupon_list_param";
    @BindView(R.id.oil_coupon_list)
    RecyclerView couponRecyView;

    ArrayList<MyOilCouponData> mOilCouponList;
    MyOilCouponAdapter adapter;
    /**
     * Next page to request; the intent's list fills the screen first, so it starts at 2 and rises
     * by one per successful load.
     */
    private int next_page = 2;

    public static void actionStart(Context context, ArrayList<MyOilCouponData> oilCouponList) {
        Intent intent = new Intent(context, MyOilCouponActivity.class);
        intent.putParcelableArrayListExtra(OIL_COUPON_LIST_PARAM, oilCouponList);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_oil_coupon);
        ButterKnife.bind(this);

        initVariables();
        initView();
    }

    private void initVariables() {
        // The list read here is the one handed to the adapter and appended to by later pages.
        mOilCouponList = getIntent().getParcelableArrayListExtra(OIL_COUPON_LIST_PARAM);
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        couponRecyView.addItemDecoration(new DividerItemDecoration(5));
        couponRecyView.setLayoutManager(layoutManager);
        adapter = new MyOilCouponAdapter(mOilCouponList, this);
        adapter.setNeedSelect(false);
        couponRecyView.setAdapter(adapter);
    }

    @Override
    public void onLoad() {
        requestMyOilCouponNextPage();
    }

    private void requestMyOilCouponNextPage() {
        MyHttpResponseHandler handler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {

                try {
                    // TypeToken keeps the element type that erasure would drop, so Gson builds
                    // MyOilCouponData items rather than generic maps.
                    Type gosnType = new TypeToken<ArrayList<MyOilCouponData>>() {
                    }.getType();
                    ArrayList<MyOilCouponData> couponList = GsonUtils.getInstance().getGson().fromJson(response.getJSONArray("data").toString(), gosnType);
                    // An empty data array adds nothing but still advances next_page; if "data" is
                    // not an array, the JSONException is printed and next_page stays as it was.
                    mOilCouponList.addAll(couponList);
                    adapter.notifyDataSetChangedNew();
                    next_page++;


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onMyFailure(String reason) {
                // On failure next_page stays put, so the next load asks for the same page again.
                ToastUtil.show(MyOilCouponActivity.this, "加载失败");
            }

            @Override
            protected void onServerStatusNotOk(String reason) {
                super.onServerStatusNotOk(reason);
            }
        };

        try {
            Utils.httpPostWithProgress("/https:/api/oilCoupon/allOilCoupon", Protocol.myOilCoupon(next_page), handler, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds mSpace dp of gap below every item but the last; with the 5 used in initView, each item
     * except the final one gets a 5 dp bottom offset converted to pixels.
     */
    class DividerItemDecoration extends RecyclerView.ItemDecoration {

        private int mSpace;

        DividerItemDecoration(int space) {
            this.mSpace = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                return;
            }
            outRect.bottom = (int) Utils.dpToPx(mSpace);
        }
    }
}
