/*
 * Shows the user's shop orders in two chained network steps. onCreate calls requestShopLogin, and
 * its success handler reads accessToken from the response's "data" object, stores it in a field,
 * and requests page 1 of the order list. The list handler copies the "data.list" array into the
 * list field and binds it through a new ShopAdapter. Tapping a row looks up the same list by
 * position and opens a trade-detail web page with that row's "tid" and the stored token. Because
 * list and accessToken are shared between the callbacks and the click handler, rows can only be
 * tapped after a successful load.
 */
package com.synovel.shop.ui.shopmall;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.synovel.shihua.R;
import com.synovel.shihua.mall.base.BaseActivity;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.ui.web.WebViewActivity;
import com.solretra.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopListActivity extends BaseActivity {

    private ListView listView;
    /**
     * Rows from the latest successful list response; null until then. The click handler indexes it
     * by row position, which matches the adapter because the adapter is filled from this same
     * list.
     */
    private List<JSONObject> list;
    public ImageLoader imageLoader = ImageLoader.getInstance();


    /**
     * Empty until login succeeds. It is appended to the detail-page URL on every row tap.
     */
    String accessToken="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle(getResources().getString(R.string.you_pin_hui));
        setContentView(R.layout.activity_shop_list);

        listView = (ListView) findViewById(R.id.activity_shop_list_view);
        listView.setOnItemClickListener(new ShopItemClickListener());
        // Only the login is started here; the list request is sent from the login success handler
        // once a token exists.
        requestShopLogin();
    }

    /*
     * 首先请求商城的登陆接口，获取accessToken
     */
    private void requestShopLogin() {
        MyHttpResponseHandler responseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {
                Log.d("tt", "onMySuccess");
                try {
                   // The response is re-parsed from its string form. A missing "data" object or
                   // "accessToken" key lands in the catch block and shows the login-failure toast,
                   // and no list request is made.
                   JSONObject mDataObj = new JSONObject(response.toString()).getJSONObject("data");
                    accessToken = mDataObj.getString("accessToken");
                    requestShopList(accessToken,1);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(ShopListActivity.this,"登录商城失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onMyFailure(String error_msg) {
                Toast.makeText(ShopListActivity.this,"网络连接可能不通畅11", Toast.LENGTH_SHORT).show();
            }
        };
        try {
            // Exceptions thrown while building or sending the request are only logged, so the user
            // sees no message in that case.
            Utils.httpPost("/https:/api/userInfo/newMallSn", Protocol.basicEntity(), responseHandler);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Posts the token, the page number and an empty trade-status value. On success it replaces the
     * shown rows with that page.
     */
    public void requestShopList(String access_token,int page_no){
        String tradestatus = "";
        MyHttpResponseHandler responseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {
                Log.d("tt", "onMySuccess: " + response.toString());
                try {
                    JSONObject mDataObj = new JSONObject(response.toString()).getJSONObject("data");
                    JSONArray mListObj = mDataObj.getJSONArray("list");
                    JsonParser mParser = new JsonParser();
                   Gson gson = new Gson();
                    List<JSONObject>  goodList= new ArrayList<JSONObject>();
                    int size = mListObj.length();
                    // Each array element is copied as a JSONObject. A non-object element throws,
                    // sends the whole load to the catch block, and leaves list and the current
                    // adapter unchanged.
                    for (int i=0;i<size;i++){
                        goodList.add(mListObj.getJSONObject(i));
                    }
                    list =  goodList;
                    // A new adapter is created for every response, so earlier rows are replaced
                    // rather than appended.
                    ShopAdapter adapter = new ShopAdapter(ShopListActivity.this, R.layout.adapter_shop_list_item);
                    adapter.addAll(list);
                    listView.setAdapter(adapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(ShopListActivity.this,"订单数据加载失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onMyFailure(String error_msg) {
                Toast.makeText(ShopListActivity.this,"网络连接可能不通畅", Toast.LENGTH_SHORT).show();
            }
        };
        try {
            Utils.httpPost("/https:/api/userInfo/shopexMallOrder", Protocol.shopListBody(access_token,page_no,tradestatus), responseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Fills one list row from one order JSONObject, reusing recycled row views.
     */
    class ShopAdapter extends ArrayAdapter<JSONObject> {
        private int mResourceId;

        public ShopAdapter(Context context,int resource){
            super(context,resource);
            mResourceId = resource;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final LayoutInflater inflater = getLayoutInflater();
            ViewHolder viewHolder;
            // A new row inflates the item layout and caches its four views in the tag. A recycled
            // row takes them back from the tag, so findViewById runs once per row view.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.adapter_shop_list_item, null);
                viewHolder = new ViewHolder();
                viewHolder.name = (TextView) convertView.findViewById(R.id.adapter_shop_list_item_name);
                viewHolder.staus = (TextView) convertView.findViewById(R.id.adapter_shop_list_item_status);
                viewHolder.payMoney = (TextView) convertView.findViewById(R.id.adapter_shop_list_item_pay);
                viewHolder.image = (ImageView) convertView.findViewById(R.id.adapter_shop_image);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            JSONObject item = getItem(position);
            String goodName = "";
            String goodStaus = "";
            String goodPrice = "";
            String imageUrl="";
            // Fields are read in order, and the first missing key stops the rest. For example, if
            // "payment" is absent, the name and status are shown while the price and image URL
            // stay empty. The image comes from "pic_path" of the first element of the "order"
            // array.
            try {
                goodName = item.getString("shopname");
                goodStaus = judgeGoodsStatus(item.getString("status"));
                goodPrice = item.getString("payment");
                imageUrl = item.getJSONArray("order").getJSONObject(0).getString("pic_path");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            viewHolder.name.setText(goodName);
            viewHolder.staus.setText(goodStaus);
            viewHolder.payMoney.setText(goodPrice);
            imageLoader.displayImage(imageUrl,viewHolder.image);
            return convertView;
        }

       class ViewHolder {
            TextView name;
            TextView staus;
            TextView payMoney;
            ImageView image;
        }

    }

    /**
     * Maps four known status codes to display text. Any other value is returned unchanged and
     * shown as it is.
     */
    private String judgeGoodsStatus(String origin){
        String target = origin;

        switch (origin){
            case "WAIT_BUYER_PAY":
                target = "等待付款";
                break;
            case "WAIT_SELLER_SEND_GOODS":
                target = "待发货";
                break;
            case "WAIT_BUYER_CONFIRM_GOODS":
                target = "等待确认收货";
                break;
            case "WAIT_RATE":
                target = "待评价";
                break;
        }

        return target;
    }

    private class ShopItemClickListener implements AdapterView.OnItemClickListener{

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // Stays empty if the row has no "tid"; the page is opened anyway.
            String tid = "";
            try {
                tid = list.get(position).getString("tid");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The token is added as a query parameter. The log line below writes the same URL
            // without it.
            WebViewActivity.show(ShopListActivity.this,"https://203.0.113.10/public/index.php/wap/trade-detail.html?tid=" +tid +"&accessToken="+accessToken);
            Log.d("ShopListActivity","https://203.0.113.10/public/index.php/wap/trade-detail.html?tid=" +tid);
        }
    }
}
