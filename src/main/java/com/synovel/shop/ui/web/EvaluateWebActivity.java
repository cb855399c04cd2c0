/*
 * Opens a web page in a WebActivity2 subclass and lets the page's JavaScript read five strings
 * passed in by the caller. show packs the URL, the title and those strings into Intent extras and
 * starts the activity. onCreateParams later copies the five strings back into fields.
 * addJavascriptInterface exposes an EvaluateJsInterface as scApp, and its getters read those same
 * fields from the enclosing activity.
 */
package com.synovel.shop.ui.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.synovel.shop.data.Protocol;
import com.solretra.function.web.BaseJsInterface;
import com.solretra.function.web.WebActivity2;
import com.solretra.util.Utils;

public class EvaluateWebActivity extends WebActivity2 {

    /**
     * These extra keys are shared by show and onCreateParams; changing a key in only one place
     * makes that value arrive as null.
     */
    public static final String HADEVALUATE = "hadEvaluate";
    public static final String SHIHUABILLID = "shihuaBillId";
    public static final String CARDNO = "cardNo";
    public static final String ORDER_SN = "orderSn";
    public static final String EVALUATETYPE = "evaluateType";

    private String hadEvaluate = "";
    private String shihuaBillId = "";
    private String cardNo = "";
    private String orderSn = "";
    private String evaluateType = "";

    /**
     * @param mContext
     * @param url
     * @param title
     */
    public static void show(Context mContext, String url, String title,String hadEvaluate,String shihuaBillId,String cardNo,String orderSn,String evaluateType) {
        Intent it = new Intent(mContext, EvaluateWebActivity.class);
        it.putExtra(URL, url);
        it.putExtra(TITLE, title);
        it.putExtra(HADEVALUATE, hadEvaluate);
        it.putExtra(SHIHUABILLID, shihuaBillId);
        it.putExtra(CARDNO, cardNo);
        it.putExtra(ORDER_SN, orderSn);
        it.putExtra(EVALUATETYPE, evaluateType);
        Utils.startActivity(mContext, it);
    }

    @Override
    protected String customizeUA(String ua) {
        // Delegates to Protocol, so this page gets whatever user-agent handling Protocol defines
        // for the given string.
        return Protocol.customizeUA(ua);
    }

    @Override
    protected void addJavascriptInterface(WebView wv) {
        // Page scripts reach the getters as scApp, for example scApp.orderSn(). On API 17 and
        // later, only methods marked @JavascriptInterface can be called from JavaScript.
        wv.addJavascriptInterface(new EvaluateJsInterface(this), "scApp");
    }


    @Override
    public void onCreateParams(Intent intent) {
        // Reads from getIntent(), not from the intent parameter. A key that was never put yields
        // null, which replaces the empty-string default.
        hadEvaluate = getIntent().getStringExtra(HADEVALUATE);
        shihuaBillId = getIntent().getStringExtra(SHIHUABILLID);
        cardNo = getIntent().getStringExtra(CARDNO);
        orderSn = getIntent().getStringExtra(ORDER_SN);
        evaluateType = getIntent().getStringExtra(EVALUATETYPE);
    }
    /**
     * 提供给js的接口
     *
     */
    public class ParamsJsInterface extends BaseJsInterface {

        public ParamsJsInterface(Activity mActivity) {
            super(mActivity);
        }

        @android.webkit.JavascriptInterface
        public String hadEvaluate(){

            // Because this is an inner class, each call returns the activity's current field
            // value, as set by onCreateParams.
            return hadEvaluate;
        }


        @android.webkit.JavascriptInterface
        public String shihuaBillId(){

            return shihuaBillId;
        }

        @android.webkit.JavascriptInterface
        public String cardNo(){

            return cardNo;
        }
        @android.webkit.JavascriptInterface
        public String orderSn(){

            return orderSn;
        }
        @android.webkit.JavascriptInterface
        public String evaluateType(){

            return evaluateType;
        }

    }
    /*
    * JSI
    * */
     public class EvaluateJsInterface extends ParamsJsInterface {

        public EvaluateJsInterface(Activity mActivity) {
            super(mActivity);
        }

    }
}
