package com.synovel.shihua.mall.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.synovel.shihua.mall.model.GoodsModel;
import com.synovel.shihua.mall.ui.car.CarServiceOrderPage;
import com.synovel.shihua.mall.ui.goods.GoodsDialog;
import com.synovel.shihua.mall.util.ToastUtil;
import com.synovel.shop.common.util.ShihuaUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Displays a countdown for a timed goods sale and gates the buy action on the sale's phase.
 * setTime parses the sale's start, end and server-now times. A Runnable posted to the view then
 * ticks once a second, advancing its own copy of now by 1000 ms rather than reading the device
 * clock. Each tick sets canBuy to -1 before the start, 1 after the end, or 0 while the sale runs.
 * The click handler reads that field to either show a message or go on to the login, stock and
 * buying steps.
 */
public class TimerView extends TextView implements Runnable {

    private GoodsModel model;
    /**
     * Starts at -1, so clicks before the first tick are treated as not started.
     */
    private int canBuy = -1;

    public TimerView(Context context) {
        this(context, null);
    }

    public TimerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private long startTime;
    private long endTime;
    private long nowTime;

    public TimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (model != null) {
                    if (canBuy == -1) {
                        ToastUtil.show(context, "活动未开始");
                    } else if (canBuy == 1) {
                        ToastUtil.show(context, "活动已经结束");
                    } else {
                        if (ShihuaUtil.operateCheckIsLogin(context)) {
                            // While the sale runs, a logged-in user buying an item with no spec
                            // adds it straight to the cart. A service item first checks that stock
                            // is above zero and then opens the service order page. Anything else
                            // opens the GoodsDialog chooser.
                            if (TextUtils.isEmpty(model.getSpec())) {
                                GoodsDialog.addToCart(model, context);
                                return;
                            } else if (!TextUtils.isEmpty(model.getIs_service())) {
                                if (model.getStore() <= 0) {
                                    ToastUtil.show(context, "库存不足");
                                } else {
                                    Intent intent = new Intent(context, CarServiceOrderPage.class);
                                    intent.putExtra("goods", model);
                                    context.startActivity(intent);
                                }
                                return;
                            } else {
                                new GoodsDialog(context, model).builder().setCancelable(true).setCanceledOnTouchOutside(true).show();
                            }
                        } else {
                            ToastUtil.show(context, "请先登录");
                        }
                    }
                }
            }
        });
    }

    public void setTime(GoodsModel model) {
        this.model = model;
        startTime = praseTime(model.getStart_time());
        endTime = praseTime(model.getEnd_time());
        nowTime = praseTime(model.getNow_time());
        // Removing pending callbacks first keeps a single tick chain when setTime is called again
        // on the same view; the first tick then runs on the next pass of the message queue.
        removeCallbacks(this);
        postDelayed(this, 0);
    }

    private long praseTime(String timeText) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Text that fails to parse leaves this at 0, the epoch. A bad start time therefore never
        // holds the sale back, and a bad end time marks the sale ended as soon as the start has
        // passed.
        long time = 0;
        try {
            time = format.parse(timeText).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    @Override
    public void run() {
        // The clock moves forward before the check, so the first tick, run right after setTime,
        // already compares against server now plus one second.
        nowTime = nowTime + 1000;
        if (startTime > nowTime) {
            setText("活动未开始！");
            canBuy = -1;
            // Rechecks every 1 s while not started, matching the 1 s the clock advances per check.
            postDelayed(this, 1000);
        } else if (endTime < nowTime) {
            setText("活动已结束！");
            // Nothing is reposted here, so ticking stops once the sale has ended.
            canBuy = 1;
        } else {
            canBuy = 0;
            setText(getTimeStr(endTime - nowTime));
            postDelayed(this, 1000);
        }
    }

    private String getTimeStr(long time) {
        return printDifference(time);
    }

    public String printDifference(long different) {

        System.out.println("different : " + different);

        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;
        long daysInMilli = hoursInMilli * 24;

        // Example: 90,061,000 ms splits into 1 day (86,400,000), 1 hour (3,600,000), 1 minute
        // (60,000) and 1 second, shown as 1天1小时1分钟1秒; leftover milliseconds are dropped.
        long elapsedDays = different / daysInMilli;
        different = different % daysInMilli;

        long elapsedHours = different / hoursInMilli;
        different = different % hoursInMilli;

        long elapsedMinutes = different / minutesInMilli;
        different = different % minutesInMilli;

        long elapsedSeconds = different / secondsInMilli;

        return elapsedDays + "天" + elapsedHours + "小时" + elapsedMinutes + "分钟" + elapsedSeconds + "秒";
    }
}
