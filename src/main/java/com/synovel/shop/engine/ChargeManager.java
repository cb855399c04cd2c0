/*
 * Runs IC card recharge payments through PaymentManager and reacts to the outcome. Each
 * payOperation variant builds Payment.Args from the application context, the event's serial number
 * and its union-pay mode. Every result first passes through updateOrderStateAfterIcPaid, which
 * records the status locally and, 500 ms later, posts a refreshOrderStatus request for the order.
 * After that the variants differ: one opens the order screen and calls the event's callbacks, one
 * opens a result web page, one tells an open web view to load or reload, and PayResult shows a
 * recharge notice dialog. A single, lazily created instance is shared through getInstance.
 */
package com.synovel.shop.engine;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.synovel.shop.common.util.MathUtils;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.event.ICRechargeEvent;
import com.synovel.shop.data.event.ICRechargeWithRewardEvent;
import com.synovel.shop.data.event.ICRechargeWithRewardOnActionEvent;
import com.synovel.shop.data.event.ShopWebActivityCloseEvent;
import com.synovel.shop.data.event.WebViewLoadEvent;
import com.synovel.shop.data.event.WebViewReloadEvent;
import com.synovel.shop.ui.activity.icpay.IcChargeOrderActivity;
import com.synovel.shop.ui.activity.my.MyBillActivity;
import com.synovel.shop.ui.web.ShopWebActivity;
import com.solretra.activity.MonitoredActivity;
import com.solretra.function.pay.Payment;
import com.solretra.function.pay.PaymentManager;
import com.solretra.function.web.WebActivity;
import com.solretra.util.EventDispatcher;
import com.solretra.util.Utils;
import com.solretra.widget.IosDialog;

import java.io.IOException;

import org.json.JSONException;

public class ChargeManager {
    private static ChargeManager sInstance;

    private ChargeManager() {
    }

    /**
     * Synchronized, so concurrent first calls still create and init only one instance.
     */
    public synchronized static ChargeManager getInstance() {
        if (sInstance == null) {
            sInstance = new ChargeManager();
            sInstance.init();
        }

        return sInstance;
    }

    /**
     * Variant that receives an Activity. Whatever the outcome, it calls getOrderStatus with true
     * when that callback is set. On success it opens IcChargeOrderActivity with the YINLIAN
     * marker; on success, failure and cancel alike it calls backCall.
     */
    public void payOperation(final ICRechargeWithRewardOnActionEvent icRechargeWithRewardOnActionEvent, final Activity activity) {
        Payment.Args args = new Payment.Args(Utils.appContext, icRechargeWithRewardOnActionEvent.orderTn, icRechargeWithRewardOnActionEvent.unionPayMode);
        PaymentManager.getInstance().pay(args, new Payment.Listener() {
            @Override
            public void onResult(Payment.Result result) {
                // 更新订单状态
                updateOrderStateAfterIcPaid(result, icRechargeWithRewardOnActionEvent.orderSn);

                // getOrderStatus is optional. backCall below is called without a null check, so
                // callers must set it.
                if (icRechargeWithRewardOnActionEvent.getOrderStatus != null) {
                    icRechargeWithRewardOnActionEvent.getOrderStatus.onAction(true);
                }

                if (result == Payment.Result.Succeed && icRechargeWithRewardOnActionEvent != null) {
                    //跳转
                    IcChargeOrderActivity.actionStart(activity, icRechargeWithRewardOnActionEvent.orderSn, IcChargeOrderActivity.YINLIAN);
                    // backCall receives true for success, failure and cancel alike, so the value
                    // reports that the flow ended, not how it ended.
                    icRechargeWithRewardOnActionEvent.backCall.onAction(true);
                }else if(result == Payment.Result.Failed){
                    icRechargeWithRewardOnActionEvent.backCall.onAction(true);
                }else if(result == Payment.Result.Canceled){
                    icRechargeWithRewardOnActionEvent.backCall.onAction(true);
                }
            }
        });
    }

    /**
     * Only success acts here: it opens urlData's URL in ShopWebActivity through WebActivity.show
     * with the application context, then posts ShopWebActivityCloseEvent. Failure and cancel do
     * nothing beyond the status update.
     */
    public void payOperation(final ICRechargeWithRewardEvent icRechargeWithRewardEvent) {
        Payment.Args args = new Payment.Args(Utils.appContext, icRechargeWithRewardEvent.orderTn, icRechargeWithRewardEvent.unionPayMode);
        PaymentManager.getInstance().pay(args, new Payment.Listener() {
            @Override
            public void onResult(Payment.Result result) {
                // 更新订单状态
                updateOrderStateAfterIcPaid(result, icRechargeWithRewardEvent.orderSn);

                if (result == Payment.Result.Succeed && icRechargeWithRewardEvent != null) {
                    //跳转
                    if (icRechargeWithRewardEvent.urlData == null) {
                        // A null urlData skips both opening the page and posting the close event.
                        return;
                    }
                    WebActivity.show(Utils.appContext, icRechargeWithRewardEvent.urlData.getUrl(), null,
                            ShopWebActivity.class, new String[]{"ICRechargeWithRewardEvent"});
                    EventDispatcher.post(new ShopWebActivityCloseEvent());
                }else if(result == Payment.Result.Failed){

                }else if(result == Payment.Result.Canceled){

                }
            }
        });
    }

    /**
     * For a payment started from a web view. On success, failure and cancel it posts
     * WebViewLoadEvent with urlData's URL, or WebViewReloadEvent when that URL is null or empty.
     * Only success also posts ShopWebActivityCloseEvent. Example: URL "result" leads to a load of
     * "result"; URL "" leads to a reload.
     */
    public void payOperationFromWebViewActivity(final ICRechargeWithRewardEvent icRechargeWithRewardEvent) {
        Payment.Args args = new Payment.Args(Utils.appContext, icRechargeWithRewardEvent.orderTn, icRechargeWithRewardEvent.unionPayMode);
        PaymentManager.getInstance().pay(args, new Payment.Listener() {
            @Override
            public void onResult(Payment.Result result) {
                // 更新订单状态
                updateOrderStateAfterIcPaid(result, icRechargeWithRewardEvent.orderSn);

                if (result == Payment.Result.Succeed && icRechargeWithRewardEvent != null) {
                    //跳转
                    if (icRechargeWithRewardEvent.urlData == null) {
                        return;
                    }
                    // TextUtils.isEmpty treats null and "" the same, so either one triggers a
                    // reload.
                    if (TextUtils.isEmpty(icRechargeWithRewardEvent.urlData.getUrl())) {
                        EventDispatcher.post(new WebViewReloadEvent());
                    } else {
                        EventDispatcher.post(new WebViewLoadEvent(icRechargeWithRewardEvent.urlData.getUrl()));
                    }

                    // Posted after the load or reload event, and only on success.
                    EventDispatcher.post(new ShopWebActivityCloseEvent());
                }else if(result == Payment.Result.Failed){
                    if (icRechargeWithRewardEvent.urlData == null) {
                        return;
                    }
                    if (TextUtils.isEmpty(icRechargeWithRewardEvent.urlData.getUrl())) {
                        EventDispatcher.post(new WebViewReloadEvent());
                    } else {
                        EventDispatcher.post(new WebViewLoadEvent(icRechargeWithRewardEvent.urlData.getUrl()));
                    }
                }else if(result == Payment.Result.Canceled){
                    if (icRechargeWithRewardEvent.urlData == null) {
                        return;
                    }
                    if (TextUtils.isEmpty(icRechargeWithRewardEvent.urlData.getUrl())) {
                        EventDispatcher.post(new WebViewReloadEvent());
                    } else {
                        EventDispatcher.post(new WebViewLoadEvent(icRechargeWithRewardEvent.urlData.getUrl()));
                    }
                }
            }
        });
    }

    /**
     * Uses paymentTn rather than orderTn, and hands the outcome to PayResult, which holds on to
     * the event until the result arrives.
     */
    public void payOperation(final ICRechargeEvent icRechargeEvent) {
        Payment.Args args = new Payment.Args(Utils.appContext, icRechargeEvent.paymentTn, icRechargeEvent.unionPayMode);
        PaymentManager.getInstance().pay(args, new PayResult(icRechargeEvent));
    }

    /**
     * Maps the SDK result to a payment status and passes it, with the order number, to
     * getOrderStatus. It then schedules the server refresh on the main handler.
     */
    private void updateOrderStateAfterIcPaid(Payment.Result result, final String orderSn) {
        //更新数据状态
        ShihuaUtil.getOrderStatus(orderSn, ShihuaUtil.getPaymentStatus(result));

        // Runs on the main thread 500 ms after the local status call above.
        Utils.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
                    };
                    // The anonymous handler overrides nothing, so the response gets only
                    // MyHttpResponseHandler's default handling. JSON and IO errors are printed and
                    // swallowed and never reach the caller.
                    Utils.httpPost("/https:/webapp/shihuaICBenefit/refreshOrderStatus", Protocol.refreshOrderStatusBody(orderSn), myHttpResponseHandler);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }, 500);
    }

    private void init() {

    }

    /**
     * 加油卡充值支付结果回调
     */
    class PayResult implements Payment.Listener {
        /**
         * Read in onResult for orderSn, accountNo and chargeMoney.
         */
        private ICRechargeEvent mICRechargeEvent;

        public PayResult(ICRechargeEvent mICRechargeEvent) {
            this.mICRechargeEvent = mICRechargeEvent;
        }

        /**
         * On success it builds a notice from getCardNo4 of the account number, the current time,
         * the amount and the order number. Failure and cancel end after the status update.
         */
        @Override
        public void onResult(Payment.Result result) {
            // 更新订单状态
            updateOrderStateAfterIcPaid(result, mICRechargeEvent.orderSn);

            if (result == Payment.Result.Succeed && mICRechargeEvent != null) {
                // 提示充值的加油卡和金额
                String message = "充值提醒：您尾号为" + MathUtils.getCardNo4(mICRechargeEvent.accountNo) + "的加油卡于"
                        + MathUtils.getCurrentTime() + "完成充值，充值金额为" + mICRechargeEvent.chargeMoney + "元，1-10分钟左右将会到账，订单号："
                        + mICRechargeEvent.orderSn;
                String positive = "好的";

                // The dialog appears on MonitoredActivity.getCurrent(), not on a caller-supplied
                // Activity. Its cancel does nothing.
                IosDialog.showNoTitleInfoDialog(MonitoredActivity.getCurrent(),
                        message
                        , ""
                        , positive,
                        new IosDialog.DialogClickListener() {
                            @Override
                            public void cancel() {

                            }

                            @Override
                            public void confirm() {
                                // Confirm opens MyBillActivity by class name through the
                                // login-checking helper, then posts ShopWebActivityCloseEvent.
                                ShihuaUtil.startNeedOpenCheckActivityOrWebViewWithLoginCheck(Utils.appContext,
                                        MyBillActivity.class.getName());
                                EventDispatcher.post(new ShopWebActivityCloseEvent());
                            }
                        });
            } else if (result == Payment.Result.Failed) {
            } else if (result == Payment.Result.Canceled) {
            }
        }
    }
}
