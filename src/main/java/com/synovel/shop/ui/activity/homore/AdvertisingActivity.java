/*
 * Full-screen splash ad that shows the first ad image with a skip button counting down from three
 * seconds, then opens ShihuaHomeActivity. The screen also leaves early when the skip button is
 * tapped, or when the image is tapped and a detail link exists, in which case that link is opened
 * after home. The countdown is one Runnable reposted on a main-thread Handler every second,
 * sharing intervalTime; removeTimer cancels it and runs on skip, on image tap and in onDestroy. As
 * a JumpCarkeeperInterface it can show an authorization prompt whose confirm posts a third-party
 * service authorization request.
 */
package com.synovel.shop.ui.activity.homore;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.synovel.shihua.R;
import com.synovel.shihua.mall.util.ToastUtil;
import com.synovel.shop.data.BasicUrl;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.dialog.PromptDialogFragment;
import com.synovel.shop.dialog.PromptListener;
import com.synovel.shop.interface_.JumpCarkeeperInterface;
import com.synovel.shop.jump.JumpCarkeeper;
import com.synovel.shop.jump.JumpShop;
import com.synovel.shop.ui.web.ShopWebActivity;
import com.solretra.activity.ActivityBase;
import com.solretra.util.Utils;

import java.io.Serializable;

import org.json.JSONObject;

public class AdvertisingActivity extends ActivityBase implements JumpCarkeeperInterface {
    @BindView(R.id.advertising_ad_img)
    ImageView img;

    /**
     * The countdown task created by setTimer; removeCallbacks needs this same instance to cancel
     * it.
     */
    Runnable runnable;
    @BindView(R.id.advertising_ad_next)
    TextView next;
    /**
     * Milliseconds left, lowered by 1000 on each tick; the button shows intervalTime / 1000 as
     * whole seconds.
     */
    private int intervalTime = 3000;//count down interval 3 S
    private DisplayImageOptions displayImageOptions = Utils.getDefaultDisplayImageOption();
    /**
     * Created on the main thread with the activity, so posted ticks run on the UI thread and may
     * update next directly.
     */
    Handler handler = new Handler();
    private Param mParam;

    /**
     * Carries ad image URLs and matching detail URLs; only index 0 of each array is read.
     */
    public static class Param implements Serializable {
        public String[] adUrl;
        public String[] detailUrl;

        public Param(String[] adUrl, String[] detailUrl) {
            this.adUrl = adUrl;
            this.detailUrl = detailUrl;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flag is added on every API level except 26.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        setContentView(R.layout.activity_advertising);
        mParam = (Param) getParam(savedInstanceState);
        ButterKnife.bind(this);
        // With no ad list the screen skips straight to home; views are already bound but no timer
        // is started, so there is nothing to cancel.
        if (mParam.adUrl == null) {
            startActivity(new Intent(this, ShihuaHomeActivity.class));
            finish();
            return;
        }
        String adUrl = mParam.adUrl[0];
        // Alpha 100 of 255 makes the skip button's background partly transparent while leaving its
        // text opaque.
        next.getBackground().setAlpha(100);
        Utils.imageLoader.displayImage(adUrl, img, displayImageOptions);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nextStep();
            }
        });
        // Starts the label at "3s" because 3000 / 1000 = 3.
        next.setText("跳过\n" + intervalTime / 1000 + "s");
        setTimer(3000);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With an empty detail link, taps on the image are ignored and the countdown keeps
                // running.
                if (TextUtils.isEmpty(mParam.detailUrl[0])) {
                    return;
                }

                // Cancels the pending tick first so the runnable cannot start home a second time
                // after this tap.
                handler.removeCallbacks(runnable);
                startActivity(new Intent(AdvertisingActivity.this, ShihuaHomeActivity.class));
                finish();
                // Routes the detail link by its content: mall links go to JumpShop, HXMALL links
                // go through the car-keeper request with this activity as callback, and anything
                // else opens in ShopWebActivity with the application context.
                if (mParam.detailUrl[0].contains("https://mall.example")) {
                    JumpShop.JumpShopWeb(Utils.appContext, mParam.detailUrl[0]);
                } else if (mParam.detailUrl[0].contains(BasicUrl.HXMALL)) {
                    JumpCarkeeper.requestcarServiceAndOpenActivity(mParam.detailUrl[0], AdvertisingActivity.this);
                } else {
                    ShopWebActivity.show(Utils.appContext, mParam.detailUrl[0], null);
                }
            }
        });
    }

    /**
     * set couont down time
     *
     */
    private void setTimer(int time) {
        // Worked trace from 3000: the first tick gives 2000 ("2s") and reposts, the second gives
        // 1000 ("1s") and reposts, the third gives 0 ("0s") and opens home, about three seconds
        // after the first post.
        runnable = new Runnable() {

            @Override
            public void run() {
                intervalTime -= 1000;
                next.setText("跳过\n" + intervalTime / 1000 + "s");
                // Because the value steps by 1000, this test behaves like intervalTime > 0.
                if (intervalTime > 1) {
                    handler.postDelayed(this, 1000);
                } else {
                    startActivity(new Intent(AdvertisingActivity.this, ShihuaHomeActivity.class));
                    finish();
                }
            }
        };
        handler.postDelayed(runnable, 1000);
    }

    /**
     * jump to {@link ShihuaHomeActivity}
     *
     */
    protected void nextStep() {
        // finish and removeTimer run in the same UI task, so no tick can run between them and
        // start home again.
        Utils.startActivity(this, ShihuaHomeActivity.class);
        finish();
        removeTimer();
    }

    /**
     * remove count down time
     *
     */
    public void removeTimer() {
        handler.removeCallbacks(runnable);
    }

    /**
     * The empty body swallows the Back key, so the ad can only be left through skip, image tap or
     * the countdown.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onDestroy() {
        // Cancels the pending tick before teardown so it cannot touch views or start home after
        // destruction.
        removeTimer();
        super.onDestroy();
        // Clears the image loader's in-memory cache after the ad image is no longer shown.
        Utils.imageLoader.clearMemoryCache();
    }

    @Override
    public void showPromptDialog() {
        // Called back through JumpCarkeeperInterface to ask the user for authorization.
        showCarKeeperPromptDialog();
    }


    public void showCarKeeperPromptDialog() {
        PromptDialogFragment fragment = new PromptDialogFragment();
        String content = "";
        fragment.setTitle("是否同意授权");
        content = "1. 由第三方提供的服务，需要" + "获取您的信息(手机号)，是否授权\n";
        fragment.setContent(content);
        fragment.setListener(new PromptListener() {

            @Override
            public void onFirmCompleteListener() {
                // Confirm sends the authorization request; cancel does nothing.
                requestcarServiceAuthority();
            }

            @Override
            public void onCancelCompleteListener() {

            }
        });
        fragment.show(getFragmentManager(), "promptDialog");
    }


    public void requestcarServiceAuthority() {
        MyHttpResponseHandler responseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {
                ToastUtil.show(Utils.appContext, "授权成功");
            }

            @Override
            public void onMyFailure(String message) {
                ToastUtil.show(Utils.appContext, "授权失败");
            }

            @Override
            public void getServiveAuthority() {
                showCarKeeperPromptDialog();
            }
        };
        try {
            // Any failure while building or sending the request is only printed; the user sees no
            // toast in that case.
            Utils.httpPostWithProgress("/https:/api/userInfo/openThirdServe", Protocol.hxMallSn(1), responseHandler, responseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
