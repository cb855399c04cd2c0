/*
 * Shows a vertical list of car-wash shops fetched from the server, and tapping a row passes that
 * shop's index URL to WashCarMachine. onCreate binds the RecyclerView, adds a spacing decoration,
 * attaches an adapter over the shared mWashCarShops list, and then starts a POST request. On
 * success the JSON reply is parsed with Gson and handed to a callback, which appends the shops to
 * that same list and refreshes the adapter. The activity and the adapter must therefore keep
 * sharing one list instance.
 */
package com.synovel.shop.ui.activity.washcar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.synovel.shihua.R;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.entity.MyWashCarShopsData;
import com.synovel.shop.engine.WashCarMachine;
import com.synovel.shop.interface_.WebResult;
import com.solretra.activity.MyToolbarActivity;
import com.solretra.util.GsonUtils;
import com.solretra.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class WashCarListActivity extends MyToolbarActivity {
    @BindView(R.id.my_wash_car_shop_list)
    RecyclerView mMyWashCarShopsView;

    /**
     * Holds the activity itself: Glide loads row images against it, and the row click casts it
     * back to Activity.
     */
    Context mContext = this;
    WashCarShopAdapter mWashCarShopAdapter;
    /**
     * The adapter keeps a reference to this exact list, so rows appear only after addAll on it
     * followed by notifyDataSetChanged. Assigning a new list here would leave the adapter showing
     * the old one.
     */
    List<MyWashCarShopsData.WashCarShops> mWashCarShops = new ArrayList<>();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_wash_car_list);
        // Runs after setContentView so the list view already exists in the window; the required
        // lookup would throw otherwise.
        ButterKnife.bind(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mMyWashCarShopsView.setLayoutManager(linearLayoutManager);
        // Adds two dp of space under every row except the last.
        mMyWashCarShopsView.addItemDecoration(new DividerItemDecoration(2));
        mWashCarShopAdapter = new WashCarShopAdapter(mWashCarShops);
        mMyWashCarShopsView.setAdapter(mWashCarShopAdapter);
        getWashCardShopsFromWeb(new WebResult<MyWashCarShopsData>() {
            @Override
            public void resultCallBack(MyWashCarShopsData data, boolean success) {
                // Skips the update when the request failed, the reply did not parse, or it had no
                // list, which leaves the list empty.
                if(success && data != null && data.getList() != null){
                    mWashCarShops.addAll(data.getList());
                    mWashCarShopAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * The handler overrides only the success path, so webResult is called only there and always
     * with true.
     */
    public void getWashCardShopsFromWeb(WebResult<MyWashCarShopsData> webResult){
        MyHttpResponseHandler httpResponseHandler = new MyHttpResponseHandler(){
            @Override
            protected void onMySuccess(JSONObject data) {
                super.onMySuccess(data);
                // Turns the JSONObject back into text and lets Gson map it onto
                // MyWashCarShopsData.
                MyWashCarShopsData myWashCarShopsData = GsonUtils.getInstance().getGson().fromJson(data.toString(), MyWashCarShopsData.class);
                webResult.resultCallBack(myWashCarShopsData,true);
            }
        };
        Utils.httpPostWithProgress(this, "/https:/api/cleanCar/CleanCarShopList", Protocol.basicEntity(), httpResponseHandler, httpResponseHandler);
    }
    /**
     * An inner class, so rows can use the activity's mContext both for Glide and as the click
     * target.
     */
    public class WashCarShopAdapter extends RecyclerView.Adapter<WashCarShopAdapter.MyViewHolder> {
        private List<MyWashCarShopsData.WashCarShops> washCarShops;

        public WashCarShopAdapter(List<MyWashCarShopsData.WashCarShops> washCarShops) {
            this.washCarShops = washCarShops;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wash_car_list, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            // Each bind sets the image, name and description, overwriting whatever a recycled
            // holder showed before.
            Glide.with(mContext).load(washCarShops.get(position).getLogo()).into(holder.imageView);
            holder.text1View.setText(washCarShops.get(position).getName());
            holder.text2View.setText(washCarShops.get(position).getDesc());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured at bind time to choose the shop whose index URL
                    // is passed on.
                    WashCarMachine.getInstance().useWashCarTicket(washCarShops.get(position).getIndexUrl(), (Activity) mContext);
                }
            });
        }

        @Override
        public int getItemCount() {
            return washCarShops.size();
        }

        /**
         * ButterKnife fills these fields in the constructor from the inflated row layout.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            @BindView(com.solretra.app.R.id.image)
            ImageView imageView;
            @BindView(R.id.text1)
            TextView text1View;
            @BindView(butterknife.R.id.text2)
            TextView text2View;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * 底部间隔 dp
     */
    class DividerItemDecoration extends RecyclerView.ItemDecoration{
        /**
         * 底部间隔 dp
         */
        private int mSpace;

        /**
         * @param space 底部间隔 dp
         */
        DividerItemDecoration(int space){
            // Stored in dp and converted to pixels each time it is used.
            mSpace = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            //小于列表长度，添加尾部间距
            if(parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount() - 1){
                // With mSpace 2 the bottom offset is dpToPx(2). The item at the adapter's last
                // position gets no offset, so no gap trails the list.
                outRect.bottom = (int)Utils.dpToPx(mSpace);
            }
        }
    }
}
