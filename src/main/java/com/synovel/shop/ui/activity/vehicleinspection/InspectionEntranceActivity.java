/*
 * The entry screen for vehicle inspection. It offers two service buttons and a tip text with a
 * hotline that comes from the server. onCreate binds the views, sets the button labels, requests
 * the tip and then attaches the click listener. A successful reply fills the tip text and stores
 * the number that the hotline click dials. Each service button opens InspectionSelActivity with a
 * "type" extra that tells the two services apart.
 */
package com.synovel.shop.ui.activity.vehicleinspection;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.synovel.data.MyHttpResponseHandler;
import com.synovel.shihua.R;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.ui.view.ImageBt;
import com.solretra.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class InspectionEntranceActivity extends InspectionBaseActivity implements View.OnClickListener {


    @BindView(R.id.designate_btn)
    ImageBt designate_btn;
    @BindView(R.id.myself_btn)
    ImageBt myself_btn;
    @BindView(R.id.inspection_entrance_tip_content)
    TextView content;
    @BindView(R.id.inspection_entrance_tip_tel)
    TextView tel;

    /**
     * Starts as an empty string and holds the hotline number only after a successful reminder
     * response, so a tap before that dials with an empty number.
     */
    private String telNumber = ""; //客服电话

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspection_entrance);

        // Must run before initView, because that method uses the bound buttons.
        ButterKnife.bind(this);
        //设置初始化视图
        initView();
        //获取提示语
        requestRemind();
        //设置监听
        initLinster();
    }



    /**
     * 初始化视图
     */
    private void initView() {
        designate_btn.setTextViewText("接车代办");
        designate_btn.setImageResource(R.drawable.designate_drive);
        myself_btn.setTextViewText("到站年检");
        myself_btn.setImageResource(R.drawable.myself_drive);
    }

    /**
     * 获取提示语内容
     */
    private void requestRemind() {
        MyHttpResponseHandler handler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {
                new Gson();
                // A reply without a "data" object leaves the tip text and hotline unchanged.
                JSONObject object = response.optJSONObject("data");//将页面取回数据转换为json对象
                if (object == null) {
                    return;
                }
                // Content is set first; if "tel" is missing, getString throws, so the content is
                // shown but the hotline text and telNumber stay as they were.
                try {
                    content.setText(object.getString("content"));
                    // The number is wrapped in an HTML font tag so that only the number appears in
                    // the highlight color.
                    tel.setText(Html.fromHtml(" 客服热线：<font color='#007aff'>" + object.getString("tel") + "</font>"));
                    telNumber  = object.getString("tel");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailure(String error) {
                Toast.makeText(InspectionEntranceActivity.this, "网络连接可能不通畅", Toast.LENGTH_SHORT).show();
            }
        };
        try {
            Utils.httpGetWithToken(com.synovel.shop.data.BasicUrl.NEW_NIAN_JIAN_URL + "/customer/surveys/reminder?a=", Protocol.basicParam(), handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置监听
     */
    private void initLinster() {
        designate_btn.setOnClickListener(this);
        myself_btn.setOnClickListener(this);
        tel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The station inspection button sends type "1" and the pick-up button sends type "0";
            // InspectionSelActivity reads this string.
            case R.id.myself_btn:   //到站年检
                Intent intentMyself = new Intent(this, InspectionSelActivity.class);
                intentMyself.putExtra("type", "1");
                Utils.startActivity(this, intentMyself);
                break;
            case R.id.designate_btn:   //接车代办
                Intent intentDesignate = new Intent(this, InspectionSelActivity.class);
                intentDesignate.putExtra("type", "0");
                Utils.startActivity(this, intentDesignate);
                break;
            case R.id.inspection_entrance_tip_tel:
                Utils.openCallView(telNumber);
                break;
        }

    }


}
