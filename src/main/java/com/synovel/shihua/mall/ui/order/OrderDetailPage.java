/*
 * Shows one order's details by posting the member id, and the order id from the launching intent,
 * to one of two server pages. The is_service extra is read in onCreate before the request starts,
 * and it picks both the endpoint and which parts of the response are drawn. Service orders get a
 * list of ticket codes, while other orders get the title, consignee, invoice and payment rows.
 * Each setter reads its own object out of the response's data and fills views found by id,
 * revealing layouts as it goes. The ticket list is held in a field that the inner adapter reads.
 */
package com.synovel.shihua.mall.ui.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.synovel.shihua.R;
import com.synovel.shihua.mall.Welcome;
import com.synovel.shihua.mall.base.BaseActivity;
import com.synovel.shihua.mall.model.GoodsModel;
import com.synovel.shihua.mall.model.TicketModel;
import com.synovel.shihua.mall.ui.adapter.OrderDetailGoodsListAdapter;
import com.synovel.shop.data.Config;
import com.solretra.util.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class OrderDetailPage extends BaseActivity {

    /**
     * Null until setProductcode receives a non-empty array; the ticket adapter is attached only
     * after it is filled.
     */
    List<TicketModel> ticketModels;
    boolean isService=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("订单详情");

        String isServiceExtra = getIntent().getStringExtra("is_service");
        // Any non-empty value other than the exact string "false" counts as a service order:
        // "true" or "1" give true, while a missing extra, "" or "false" give false.
        if(!TextUtils.isEmpty(isServiceExtra)&&!"false".equals(isServiceExtra)){
            isService=true;
        }else {
            isService=false;
        }
        setContentView(R.layout.activity_order_detail_page);

        // Must run after isService is set, since the request URL and the response handling both
        // depend on it.
        loadData();
    }

    private void setOrderInfo(JSONObject order_info) {
        TextView total_money_TextView = (TextView) findViewById(R.id.total_money);
        total_money_TextView.setText("￥"+order_info.optString("final_amount"));

        TextView order_create_time_TextView = (TextView) findViewById(R.id.order_create_time);
        order_create_time_TextView.setText(order_info.optString("time"));
        // For service orders only the total and creation time are filled; the payment, shipping,
        // fee, coupon and points rows are not made visible by this method.
        if(isService){

        }else {

            findViewById(R.id.pay_layout).setVisibility(View.VISIBLE);
            TextView pay_text = (TextView) findViewById(R.id.pay_text);
            pay_text.setText(order_info.optString("payinfo"));

            findViewById(R.id.send_layout).setVisibility(View.VISIBLE);
            TextView send_by = (TextView) findViewById(R.id.send_by);
            send_by.setText( order_info.optString("shipping"));

            findViewById(R.id.express_layout).setVisibility(View.VISIBLE);
            TextView express = (TextView) findViewById(R.id.express);
            express.setText( order_info.optString("express_amount"));

            findViewById(R.id.coupon_layout).setVisibility(View.VISIBLE);
            TextView coupon_text = (TextView) findViewById(R.id.coupon_text);
            coupon_text.setText( order_info.optString("coupon_amount"));

            findViewById(R.id.point_layout).setVisibility(View.VISIBLE);
            TextView point = (TextView) findViewById(R.id.point);
            point.setText( order_info.optString("score_amount"));
        }

    }

    private void setOrderTitle(JSONObject order_title) {
        TextView order_id = (TextView) findViewById(R.id.order_id);
        order_id.setText("订单ID:" + order_title.optString("id"));

        TextView seller_name = (TextView) findViewById(R.id.seller_name);
        seller_name.setText("商户:" + order_title.optString("seller_name"));

        TextView status = (TextView) findViewById(R.id.status);
        status.setText(order_title.optString("status") + "");
    }

    private void setReceiverInfo(JSONObject receiverInfo) {
        //receiver_layout
        findViewById(R.id.receiver_layout).setVisibility(View.VISIBLE);
        TextView receive_name = (TextView) findViewById(R.id.receive_name);
        receive_name.setText(receiverInfo.optString("name"));

        TextView mobile = (TextView) findViewById(R.id.mobile);
        mobile.setText(receiverInfo.optString("mobile"));

        TextView addr = (TextView) findViewById(R.id.addr);
        addr.setText(receiverInfo.optString("addr"));
    }

    private void setTaxInfo(JSONObject taxInfo) {
        findViewById(R.id.fapiao_layout).setVisibility(View.VISIBLE);
        TextView title = (TextView) findViewById(R.id.title);
        title.setText(taxInfo.optString("tax_title"));
        TextView memo = (TextView) findViewById(R.id.memo);
        memo.setText(taxInfo.optString("order_mark"));
    }

    /**
     * Converts each product object through GoodsModel into a list, in array order, and gives it to
     * a new adapter, replacing any earlier one.
     */
    private void setGoodsList(JSONArray products) {
        int length = products.length();
        List<GoodsModel> list = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            list.add(GoodsModel.jsonToOrderDetailGoodsModel(products.optJSONObject(i)));
        }
        ListView listView = (ListView) findViewById(R.id.goods_list);
        listView.setAdapter(new OrderDetailGoodsListAdapter(this, list));
    }

    /**
     * A missing or empty array returns early, so the ticket section is not shown by this method
     * and ticketModels stays null.
     */
    private void setProductcode(JSONArray productcode) {
        if(productcode==null){
            return;
        }
        int length = productcode.length();
        if(length<=0){
            return;
        }
        ticketModels = new ArrayList<>();
        Gson gson=new Gson();
        for (int i = 0; i < length; i++) {
            // Each element is turned back into JSON text so Gson can map it onto TicketModel
            // fields by name.
            ticketModels.add(gson.fromJson(productcode.optJSONObject(i).toString(),TicketModel.class));
        }
        findViewById(R.id.group_ticket_layout).setVisibility(View.VISIBLE);
        ListView listView = (ListView) findViewById(R.id.ticket_list);
        listView.setAdapter(new TicketAdapter());
    }

    private void loadData() {
        AsyncHttpClient client = HttpUtils.getAsyncHttpClient(this);
        RequestParams params = new RequestParams();
        params.put("member_id", Welcome.getMemberId());
        params.put("order_id", getIntent().getStringExtra("order_id"));
        // The path is appended to the configured mall server; service orders use the service
        // detail page instead.
        String url="/index.php/m/member-orderdetail.html";
        if(isService){
            url="/index.php/m/member-service_detail.html";
        }
        client.post(Config.MALL_SERVCER+url, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // Nothing is drawn when the response has no data object.
                JSONObject data = response.optJSONObject("data");
                if (null != data) {
                    if(isService){
                        setProductcode(data.optJSONArray("productcode"));
                    }else {
                        setOrderTitle(data.optJSONObject("order_title"));
                        setReceiverInfo(data.optJSONObject("consignee"));
                        setTaxInfo(data.optJSONObject("tax"));
                    }

                    // Both kinds of order fill the order info and the goods list, after the
                    // kind-specific parts.
                    setOrderInfo(data.optJSONObject("order_info"));
                    setGoodsList(data.optJSONArray("products"));
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Failures only go to the default handler, so the screen keeps whatever the layout
                // shows without data.
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        });
    }


   /**
    * Holds the three text views of one ticket row; ButterKnife fills the annotated fields through
    * the generated binding class, which assigns them directly, so they cannot be private.
    */
   static class ViewHolder{
       public ViewHolder(View view) {
           ButterKnife.bind(this,view);
       }
       @BindView(R.id.has_useed)
       TextView has_useed;
       @BindView(R.id.code)
       TextView code;
       @BindView(R.id.time)
       TextView time;
    }

    /**
     * Serves ticketModels to the ticket list; it is created only after that list is filled, so
     * getCount sees a non-null list.
     */
    class TicketAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return ticketModels.size();
        }

        @Override
        public TicketModel getItem(int i) {
            return ticketModels.get(i);
        }

        @Override
        public long getItemId(int i) {
            // All rows share id 0, so nothing should rely on item ids here.
            return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ViewHolder viewHolder ;
            // A recycled row already carries its holder as a tag, so the id lookups run only when
            // a new row is inflated.
            if(convertView!=null){
                viewHolder=(ViewHolder)convertView.getTag();
            }else {
                convertView=getLayoutInflater().inflate(R.layout.item_ticket,viewGroup,false);
                viewHolder=new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }
            viewHolder.code.setText(getItem(i).getCode());
            // The status text goes in the has_useed view.
            viewHolder.has_useed.setText(getItem(i).getStatus());
            viewHolder.time.setText(getItem(i).getTime());
            return convertView;
        }
    }
}
