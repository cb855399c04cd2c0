/*
 * Fetches the web address of an order's evaluation page from the server and opens it in
 * ShopWebActivity. The instance is a stateless singleton created on first use through the nested
 * holder class. goToEvaluatePage posts the order number while showing a progress indicator, and
 * when the response arrives it reads data.pageUrl and opens the web screen from the calling
 * activity.
 */
package com.synovel.shop.ui.activity.oilpay;

import android.app.Activity;

import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.ui.web.ShopWebActivity;
import com.solretra.util.Utils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户评价处理
 */
public class EvaluateHandle
{

    private EvaluateHandle()
    {

    }

    public static EvaluateHandle getInstance()
    {
        return SingleHolder.instance;
    }

    /**
     * The JVM initializes this holder class only when getInstance first reads it, and class
     * initialization runs once, so every caller gets the same instance without explicit locking.
     */
    private static final class SingleHolder
    {
        private static final EvaluateHandle instance = new EvaluateHandle();
    }

    /**
     * 跳转到评价页面
     */
    public void goToEvaluatePage(Activity activity, String orderNo)
    {
        MyHttpResponseHandler handler = new MyHttpResponseHandler ()
        {
            @Override
            public void onMySuccess(JSONObject response)
            {
                try
                {
                    JSONObject data = response.getJSONObject("data");
                    final String pageUrl = data.getString("pageUrl");
                    // 加载H5评价页
                    ShopWebActivity.show(activity, pageUrl,null);
                }catch (JSONException e)
                {
                    // A response without data or pageUrl is only logged, so no page opens and the
                    // user sees no message.
                    e.printStackTrace();
                }
            }
        };
        try
        {
            // 获取评价页面地址
            Utils.httpPostWithProgress("/https:/api/orderEvaluate/evaluatePage", Protocol.getEvaluateBody(orderNo), handler, handler);
        }catch (JSONException e)
        {
            e.printStackTrace();
        }catch (IOException e)
        {
            e.printStackTrace();
        }

    }
}
