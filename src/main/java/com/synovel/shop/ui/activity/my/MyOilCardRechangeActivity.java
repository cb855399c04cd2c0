/*
 * Shows oil card charge tickets in a RecyclerView, with a gap below each row except the last.
 * Callers either pass the tickets in as a serializable list extra or start the screen without one.
 * Without the extra, the screen starts from an empty list, fetches the tickets itself and pushes
 * them into the adapter when the request succeeds. Variables are prepared before the view because
 * the adapter is built around that list.
 */
package com.synovel.shop.ui.activity.my;

import android.app.Activity;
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
import com.synovel.shop.data.entity.MyIcChargeTicketData;
import com.synovel.shop.interface_.ModelResult;
import com.synovel.shop.ui.adapter.MyIcChargeTicketAdatper;
import com.synovel.shop.ui.mvp_model.MyModelImpl;
import com.solretra.activity.ActivityBase;
import com.solretra.util.GsonUtils;
import com.solretra.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class MyOilCardRechangeActivity extends ActivityBase {
    @BindView(R.id.recylerView)
    RecyclerView mRecyclerView;
    MyIcChargeTicketAdatper mOilCardRechangeAdapter;
    /**
     * Intent extra key under which the list overload of actionStart passes the tickets.
     */
    public static String MY_OIL_CHARGE_TICKETS = "my_oil_charge_tickets";
    List<MyIcChargeTicketData> myIcChargeTicketDataList;

    public static void actionStart(Activity activity, ArrayList<MyIcChargeTicketData> myIcChargeTicketDatas) {
        Intent intent = new Intent(activity, MyOilCardRechangeActivity.class);
        intent.putExtra(MY_OIL_CHARGE_TICKETS, myIcChargeTicketDatas);
        activity.startActivity(intent);
    }

    /**
     * Opens the screen without a list: it loads the charge tickets itself.
     */
    public static void actionStart(Context context) {
        Utils.startActivity(context, MyOilCardRechangeActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_oil_card_rechange);
        ButterKnife.bind(this);
        initVariables();
        initView();
    }

    private void initVariables() {
        // This is null when the screen was opened through the Context overload, which adds no
        // extra.
        myIcChargeTicketDataList = (ArrayList) getIntent().getSerializableExtra(MY_OIL_CHARGE_TICKETS);
        if (myIcChargeTicketDataList == null) {
            myIcChargeTicketDataList = new ArrayList<>();
            // The callback refreshes the adapter that initView creates right after this method
            // returns. On failure nothing changes and the list stays empty.
            new MyModelImpl().getMyReChargeCouponData(new ModelResult() {
                @Override
                public void resultCallBack(String data, boolean isSuccess, String msg) {
                    if (isSuccess) {
                        List<MyIcChargeTicketData> list = GsonUtils.getInstance().getGson().fromJson(data,
                                new TypeToken<ArrayList<MyIcChargeTicketData>>() {
                                }.getType());
                        mOilCardRechangeAdapter.refresh(list);
                    }
                }
            });
        }
    }

    private void initView() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // 5 dp is converted to pixels once and used as the gap below each row.
        mRecyclerView.addItemDecoration(new DividerItemDecoration((int) Utils.dpToPx(5)));
        mOilCardRechangeAdapter = new MyIcChargeTicketAdatper(myIcChargeTicketDataList, this);
        mRecyclerView.setAdapter(mOilCardRechangeAdapter);
    }

    /**
     * Adds mSpace pixels below every item but the last. For example, with three items, positions 0
     * and 1 get a bottom gap and position 2 gets none.
     */
    class DividerItemDecoration extends RecyclerView.ItemDecoration {
        private int mSpace;

        DividerItemDecoration(int space) {
            this.mSpace = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // 最后一项不需要 bottom
            if (parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount() - 1) {
                // The base call clears the offsets before the bottom gap is set.
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = mSpace;
            }
        }
    }
}
