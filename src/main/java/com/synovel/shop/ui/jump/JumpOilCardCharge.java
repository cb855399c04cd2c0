/*
 * Runs the oil-card recharge flow: a logged-in user's unfinished IC orders are checked first, then
 * a pluggable Actions strategy continues to the recharge page. getRequest builds a fresh instance
 * whose strategy defaults to the YinLian path, and asYL or asWeiX can replace it before request is
 * called. If an unfinished order exists, a dialog lets the user resume it in the result screen or
 * skip to the strategy; with none, the strategy runs directly. The YinLian path opens the
 * pre-charge screen when the server lists IC cards, or the bind-card screen when it lists none.
 */
package com.synovel.shop.ui.jump;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.synovel.shop.data.MyHttpResponseHandler;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.entity.IcPreChargeData;
import com.synovel.shop.data.entity.UnDoneMessage;
import com.synovel.shop.data.entity.Undone;
import com.synovel.shop.interface_.Action;
import com.synovel.shop.ui.activity.icpay.IcChargeResultActivity;
import com.synovel.shop.ui.activity.icpay.IcPreChargeActivity;
import com.synovel.shop.ui.dialog.TipDialogFragment;
import com.synovel.shop.ui.my.BindCardBeforeActivity;
import com.synovel.shop.ui.my.LoginActivity;
import com.umeng.analytics.MobclickAgent;
import com.solretra.util.GsonUtils;
import com.solretra.util.SettingsManager;
import com.solretra.util.Utils;

import org.json.JSONObject;

public class JumpOilCardCharge {

    /**
     * The field is read only when the undone-order response arrives, so changing the strategy on
     * the same instance before then affects a pending request.
     */
    private Actions actions = new YinLianAction();

    /**
     * Private, so instances come only from getRequest.
     */
    private JumpOilCardCharge() {
    }

    public JumpOilCardCharge asYL() {
        actions = new YinLianAction();
        return this;
    }

    public JumpOilCardCharge asWeiX() {
        actions = new WeiXinAction();
        return this;
    }

    public static JumpOilCardCharge getRequest() {
        return new JumpOilCardCharge();
    }

    public void request(FragmentActivity activity) {
        // The analytics event is recorded before the login check, so taps by logged-out users are
        // counted too.
        iCardChargeClickStat();
        if (SettingsManager.getInstance().isLoggedIn()) {
            requestChargeOilCardUnDoneOrder(activity);
        } else {
            Utils.startActivity(activity, LoginActivity.class);
        }
    }

    private void requestChargeOilCardUnDoneOrder(final FragmentActivity activity) {
        MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {
                try {
                    JSONObject mDataObj = new JSONObject(response.toString())
                            .getJSONObject("data");
                    final UnDoneMessage message = GsonUtils.getInstance().getGson()
                            .fromJson(mDataObj.toString(), UnDoneMessage.class);
                    // For example, a count of 2 shows the dialog, and resuming opens only the
                    // first entry of undoneList.
                    if (message.getCount() > 0) {
                        showUnpaidOilDialog(activity, new Action() {
                            @Override
                            public void onAction(boolean isSuccess) {
                                // The first list element is cast to Undone to read its order
                                // number; this runs later from the dialog, outside the surrounding
                                // try block.
                                IcChargeResultActivity.actionStart(activity, ((Undone) message.getUndoneList().get(0)).getOrderSn());
                            }
                        }, new Action() {
                            @Override
                            public void onAction(boolean isSuccess) {
                                actions.onAction(activity);
                            }
                        });
                    } else {
                        actions.onAction(activity);
                    }
                } catch (Exception e) {
                    // Any exception while parsing, including a missing data object, is printed and
                    // the flow stops without a message.
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyFailure(String errorMessage) {
                Toast.makeText(activity, "网络连接可能不通畅", Toast.LENGTH_SHORT).show();
            }

        };
        // This call is not wrapped in a try block, so an exception thrown while starting the
        // request reaches the caller of request.
        Utils.httpPostWithProgress("/https:/api/shihuaPay/undoneICOrder", Protocol.basicEntity(),
                myHttpResponseHandler, myHttpResponseHandler);
    }

    private void iCardChargeClickStat() {
        MobclickAgent.onEvent(Utils.appContext, "iCardCharge");
    }

    /**
     * Builds a two-button tip dialog asking whether to finish the unpaid order; "Enter" runs
     * confirmResult and "Skip" runs cancelResult, each with true, and the dialog is dismissed
     * after its action runs.
     */
    private void showUnpaidOilDialog(final FragmentActivity activity, final Action confirmResult, final Action cancelResult) {
        TipDialogFragment dialog = new TipDialogFragment();
        String content = "您有一笔未完成支付的订单，是否继续完成未支付的订单？";
        dialog.setTitle("温馨提示");
        dialog.setContent(content);
        dialog.setConfirmText("进入");
        dialog.setCancelText("跳过");
        dialog.setConfirmOnclickListener(new TipDialogFragment.ConfirmOnclickListener() {
            @Override
            public void onClick(View v, DialogFragment dialogFragment) {
                confirmResult.onAction(true);
                dialogFragment.dismiss();
            }
        });
        dialog.setCancelOnclickListener(new TipDialogFragment.CancelOnclickListener() {
            @Override
            public void onClick(View v, DialogFragment dialogFragment) {
                cancelResult.onAction(true);
                dialogFragment.dismiss();
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "TipDialogFragment");
    }

    /**
     * Reached through YinLianAction; asks the server for the recharge page data and picks the next
     * screen from its IC card list.
     */
    private void requestYLRechargePage(final FragmentActivity activity) {
        MyHttpResponseHandler myHttpResponseHandler = new MyHttpResponseHandler() {
            @Override
            public void onMySuccess(JSONObject response) {
                Gson gson = new Gson();
                JSONObject jsonObject = response.optJSONObject("data");
                IcPreChargeData icPreChargeData = gson.fromJson(jsonObject.toString(), IcPreChargeData.class);
                // A null or empty icList goes to BindCardBeforeActivity; one or more cards open
                // IcPreChargeActivity with the whole parsed data.
                if (icPreChargeData.getIcList() == null || icPreChargeData.getIcList().size() == 0) {
                    Utils.startActivity(activity, BindCardBeforeActivity.class);
                } else {
                    IcPreChargeActivity.actionStart(activity, icPreChargeData);
                }
            }

            @Override
            public void onMyFailure(String errorMessage) {
                Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
            }
        };
        Utils.httpPostWithProgress("/https:/api/shihuaNewICRecharge/rechargePage", Protocol.basicEntity(),
                myHttpResponseHandler, myHttpResponseHandler);
    }


    /**
     * Strategy run with the host activity once the unfinished-order check lets the flow continue.
     */
    public interface Actions {
        void onAction(FragmentActivity activity);
    }

    /**
     * An inner, non-static class, so it can call requestYLRechargePage on its enclosing instance.
     */
    class YinLianAction implements Actions {

        @Override
        public void onAction(FragmentActivity activity) {
            requestYLRechargePage(activity);
        }
    }

    class WeiXinAction implements Actions {

        @Override
        public void onAction(FragmentActivity activity) {
        }
    }

}
