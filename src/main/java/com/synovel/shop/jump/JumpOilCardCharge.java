/*
 * Singleton entry point to IC card recharge. Each goToIcPreChargeActivity logs an analytics event,
 * requires login, and then asks getUndoneOrderFromWeb for unpaid orders. If any exist, a dialog
 * either resumes the first unpaid order in IcChargeOrderActivity or skips to IcPreChargeActivity;
 * if none exist, IcPreChargeActivity opens directly. The second overload also passes the card
 * number to IcPreChargeActivity. When the lookup fails, nothing opens.
 */
package com.synovel.shop.jump;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.entity.UnDoneMessage;
import com.synovel.shop.data.vo.IcData;
import com.synovel.shop.dialog.TipDialogFragment;
import com.synovel.shop.interface_.Action;
import com.synovel.shop.ui.activity.icpay.IcChargeOrderActivity;
import com.synovel.shop.ui.activity.icpay.IcPreChargeActivity;
import com.synovel.shop.ui.activity.my.LoginActivity;
import com.umeng.analytics.MobclickAgent;
import com.solretra.util.GsonUtils;
import com.solretra.util.SettingsManager;
import com.solretra.util.Utils;

import org.json.JSONObject;

/**
 *  跳转到油卡页面的类
 */
public class JumpOilCardCharge {

    /**
     * Created lazily by getInstance.
     */
    private static JumpOilCardCharge instance;

    /**
     * The first null check skips locking once the instance exists. The second one, inside the
     * lock, stops two threads from each creating an instance.
     */
    public static JumpOilCardCharge getInstance() {
        if (instance == null) {
            synchronized (JumpOilCardCharge.class) {
                if (instance == null) {
                    instance = new JumpOilCardCharge();
                }
            }
        }
        return instance;
    }

    private JumpOilCardCharge() {
    }

    /**
     *  跳转到油卡页面，进行判断
     * @param activity
     */
    public void goToIcPreChargeActivity(final FragmentActivity activity) {
        // The event is logged before the login check, so clicks by users who are not logged in are
        // counted too.
        iCardChargeClickStat();
        if (SettingsManager.getInstance().isLoggedIn()) {
            getUndoneOrderFromWeb(new WebResult<UnDoneMessage>() {
                @Override
                public void resultCallBack(UnDoneMessage unDoneMessage, boolean isSuccess, String failMessage) {
                    // When the lookup failed, no screen opens and no message is shown.
                    if (isSuccess) {
                        if (unDoneMessage.getCount() > 0) {
                            showUnpaidOilDialog(activity, new Action() {
                                @Override
                                public void onAction(boolean isSuccess) {
                                    // Only the first undone order is resumed. payWay 1 maps to
                                    // YINLIAN and 3 maps to ALIPAY, and any other value starts
                                    // nothing.
                                    switch (unDoneMessage.getUndoneList().get(0).getPayWay()) {
                                        case 1:
                                            IcChargeOrderActivity.actionStart(activity, unDoneMessage.getUndoneList().get(0).getOrderSn(), IcChargeOrderActivity.YINLIAN);
                                            break;
                                        case 3:
                                            IcChargeOrderActivity.actionStart(activity, unDoneMessage.getUndoneList().get(0).getOrderSn(), IcChargeOrderActivity.ALIPAY);
                                            break;
                                    }
                                }

                            }, new Action() {
                                @Override
                                public void onAction(boolean input) {
                                    Utils.startActivity(activity, IcPreChargeActivity.class);
                                }
                            });
                        } else {
                            Utils.startActivity(activity, IcPreChargeActivity.class);
                        }
                    }
                }
            });
        } else {
            Utils.startActivity(activity, LoginActivity.class);
        }
    }

    /**
     *  跳转到油卡页面，进行判断
     * @param activity
     * @param cardInfo
     */
    public void goToIcPreChargeActivity(final FragmentActivity activity,final IcData.CardInfo cardInfo) {
        // Same flow as the one-argument overload, except that IcPreChargeActivity receives
        // cardInfo.cardNo under IC_CARD.
        iCardChargeClickStat();
        if (SettingsManager.getInstance().isLoggedIn()) {
            getUndoneOrderFromWeb(new WebResult<UnDoneMessage>() {
                @Override
                public void resultCallBack(UnDoneMessage unDoneMessage, boolean isSuccess, String failMessage) {
                    if (isSuccess) {
                        if (unDoneMessage.getCount() > 0) {
                            showUnpaidOilDialog(activity, new Action() {
                                @Override
                                public void onAction(boolean isSuccess) {
                                    switch (unDoneMessage.getUndoneList().get(0).getPayWay()) {
                                        case 1:
                                            IcChargeOrderActivity.actionStart(activity, unDoneMessage.getUndoneList().get(0).getOrderSn(), IcChargeOrderActivity.YINLIAN);
                                            break;
                                        case 3:
                                            IcChargeOrderActivity.actionStart(activity, unDoneMessage.getUndoneList().get(0).getOrderSn(), IcChargeOrderActivity.ALIPAY);
                                            break;
                                    }
                                }

                            }, new Action() {
                                @Override
                                public void onAction(boolean input) {
                                    Intent intent = new Intent(activity, IcPreChargeActivity.class);
                                    // A null cardInfo opens the screen with no card number extra.
                                    if (cardInfo != null) {
                                        intent.putExtra(IcPreChargeActivity.IC_CARD,cardInfo.cardNo);
                                    }
                                    Utils.startActivity(activity, intent);
                                }
                            });
                        } else {
                            Intent intent = new Intent(activity, IcPreChargeActivity.class);
                            if (cardInfo != null) {
                                intent.putExtra(IcPreChargeActivity.IC_CARD,cardInfo.cardNo);
                            }
                            Utils.startActivity(activity, intent);
                        }
                    }
                }
            });
        } else {
            Utils.startActivity(activity, LoginActivity.class);
        }
    }


    private void iCardChargeClickStat(){
        // Records the "iCardCharge" analytics event against the application context.
        MobclickAgent.onEvent(Utils.appContext, "iCardCharge");
    }

    /**
     *  展示未支付的油卡dialog消息
     * @param activity
     * @param confirmResult
     * @param cancelResult
     */
    private void showUnpaidOilDialog(FragmentActivity activity, final Action confirmResult, final Action cancelResult) {
        // Both buttons run their action with true and then dismiss the dialog.
        final TipDialogFragment dialogFragment = new TipDialogFragment();
        dialogFragment.setTitle("温馨提示");
        dialogFragment.setContent("您有一笔未完成支付的订单，是否继续完成未支付的订单？");
        dialogFragment.setConfirmText("进入");
        dialogFragment.setCancelText("跳过");
        dialogFragment.setConfirmOnclickListener(new TipDialogFragment.ConfirmOnclickListener() {
            @Override
            public void onClick(View view, DialogFragment dialog) {
                confirmResult.onAction(true);
                dialog.dismiss();
            }
        });
        dialogFragment.setCancelOnclickListener(new TipDialogFragment.CancelOnclickListener() {
            @Override
            public void onClick(View view, DialogFragment dialog) {
                cancelResult.onAction(true);
                dialog.dismiss();
            }
        });
        // Shown through the support fragment manager with the tag "TipDialogFragment".
        dialogFragment.show(activity.getSupportFragmentManager(), "TipDialogFragment");
    }

    /**
     * 查询是否有未支付订单
     *
     * @param webResult
     */
    public void getUndoneOrderFromWeb(final WebResult<UnDoneMessage> webResult) {
        // Only onMySuccess is overridden here, so webResult is called only when a success response
        // reaches this handler.
        MyHttpResponseHandler mHttpResponseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {
                JSONObject result;
                try {
                    // Any exception in this block triggers a second callback with false and null
                    // data, including one thrown by the success callback itself.
                    result = new JSONObject(response.toString()).getJSONObject("data");
                    UnDoneMessage unDoneMessage = GsonUtils.getInstance().getGson().fromJson(result.toString(), UnDoneMessage.class);
                    webResult.resultCallBack(unDoneMessage, true, "");
                } catch (Exception e) {
                    // failMessage is always empty in this class.
                    webResult.resultCallBack(null, false, "");
                    e.printStackTrace();
                }
            }
        };
        // The request is not wrapped in try, so an exception while sending reaches the caller, and
        // webResult is not called.
        Utils.httpPostWithProgress("/https:/api/shihuaPay/undoneICOrder", Protocol.basicEntity(), mHttpResponseHandler, mHttpResponseHandler);
    }


    /**
     * When isSuccess is false, data is null.
     */
    interface WebResult<T> {
        void resultCallBack(T data, boolean isSuccess, String failMessage);
    }
}
