/*
 * Drives the "my" account screen: it asks the model for data and then either hands the reply to
 * the view or opens a native or web screen chosen from it. getMyMessage starts two user-info
 * requests, shows their results and saves a small copy of the user info through the model. The goX
 * methods each make one model call, or two in a chain, and in the callback choose which activity
 * to launch and what extras to pass. Only the two calls in getMyMessage are stored in requests, so
 * only those are cancelled by onViewDestroy or loadStop.
 */
package com.synovel.shop.ui.mvp_presenter;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.data.bean.UserInfoNew;
import com.synovel.shop.data.entity.ChinaPayBandCardData;
import com.synovel.shop.data.vo.IcData;
import com.synovel.shop.data.vo.UserInfoData;
import com.synovel.shop.interface_.ModelCancel;
import com.synovel.shop.interface_.ModelResult;
import com.synovel.shop.ui.activity.my.BindCardAgainActivity;
import com.synovel.shop.ui.activity.my.BindCardBeforeActivity;
import com.synovel.shop.ui.activity.my.ChinaPayBankCardActivity;
import com.synovel.shop.ui.activity.my.MyIcardActivity;
import com.synovel.shop.ui.activity.my.MyOilCardRechangeActivity;
import com.synovel.shop.ui.activity.my.MyRefuelCouponActivity;
import com.synovel.shop.ui.mvp_model.MyModel;
import com.synovel.shop.ui.mvp_view.MyView;
import com.synovel.shop.ui.web.ShopWebActivity;
import com.synovel.shop.ui.web.WebViewActivity;
import com.solretra.util.DeviceInfoUtils;
import com.solretra.util.GsonUtils;
import com.solretra.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的
 */
public class MyPresenter extends BasePresenter<MyModel, MyView> {
    /**
     * Cancel handles for the requests started by getMyMessage; onViewDestroy and loadStop cancel
     * every handle here and then empty the list.
     */
    private List<ModelCancel> requests = new ArrayList<>();

    /**
     * Sends two independent requests, base user info and additional user info, each with false as
     * the last argument; their replies can arrive in either order.
     */
    public void getMyMessage(){
        if(getModel()!=null){
            ModelCancel modelCancel = getModel().getMyUserInfo(new ModelResult() {
                @Override
                public void resultCallBack(String result, boolean success, String msg) {
                    if(success){
                        if(getView()!=null){
                            // The reply is parsed and its data object is handed to the view before
                            // the partial copy is built.
                            UserInfoData userInfoData = UserInfoData.fromJson(result);
                            getView().setCommonUserInfo(userInfoData.data);

                            // Only mob and userNo are copied into the saved JSON, and this save
                            // happens only while a view is attached, since it sits inside the view
                            // check.
                            UserInfoNew userInfoNew = new UserInfoNew();
                            userInfoNew.setMob(userInfoData.data.mob);
                            userInfoNew.setUserNo(userInfoData.data.userNo);
                            getModel().saveUserInfoNew(GsonUtils.getInstance().getGson().toJson(userInfoNew));
                        }
                    }else {
                        if (getModel() != null) {
                            // On failure the saved user info is cleared by passing null, so stale
                            // values from an earlier login are not kept.
                            getModel().saveUserInfoNew(null);
                        }
                    }
                }
            },false);

            // The handle is kept so this request can be cancelled if the view goes away before the
            // reply arrives.
            requests.add(modelCancel);
        }

        if(getModel()!=null){
            // Failure of the additional-info request is ignored; the view is only updated on
            // success.
            ModelCancel modelCancel = getModel().getMyAdditionUserInfo(new ModelResult() {
                @Override
                public void resultCallBack(String result, boolean success, String msg) {
                    if(success){
                        if(getView()!=null){
                            UserInfoData userInfoData = UserInfoData.fromJson(result);
                            getView().setAdditionUserInfo(userInfoData.data);
                        }
                    }
                }
            },false);

            requests.add(modelCancel);
        }
    }

    public void goMyReChargeCoupon(Activity activity) {
        MyOilCardRechangeActivity.actionStart(activity);
    }

    public void goMyRefuelCoupon(Activity activity) {
        MyRefuelCouponActivity.actionStart(activity);
    }

    @Override
    protected void onViewDestroy() {
        // Cancels each pending request and then clears the list, so a later call to getMyMessage
        // starts again with an empty list.
        for(ModelCancel item:requests){
            item.cancel();
        }
        requests.clear();
    }

    /**
     * 获取我的I卡
     */
    public void goMyIcCardActivity(Activity activity) {
        // Two-step lookup: if the user's own card list is present and non-empty, MyIcardActivity
        // opens with it under "data"; otherwise getAllMyIcCardData is asked, and at least one card
        // there opens BindCardAgainActivity, while none opens BindCardBeforeActivity. For example,
        // an own list of size 0 and a full list of size 2 leads to BindCardAgainActivity. A failed
        // request at either step opens nothing.
        if (getModel() != null) {
            getModel().getMyIcCardData(new ModelResult() {
                @Override
                public void resultCallBack(String result, boolean success, String msg) {
                    if (!success) {
                    } else {
                        IcData icData = GsonUtils.getInstance().getGson().fromJson(result, IcData.class);
                        // Each level of nesting is checked in turn, so a missing data object or
                        // list is treated the same as an empty list.
                        if (null == icData || null == icData.data || null == icData.data.list || icData.data.list.size() == 0) {
                            if (getModel() != null) {
                                getModel().getAllMyIcCardData(new ModelResult() {
                                    @Override
                                    public void resultCallBack(String result, boolean success, String msg) {
                                        if (!success) {
                                        } else {
                                            IcData AllIcData = GsonUtils.getInstance().getGson().fromJson(result, IcData.class);
                                            // list is null when the parse gave null or has no data
                                            // object, and that case falls through to
                                            // BindCardBeforeActivity.
                                            ArrayList<IcData.CardInfo> list = (null == AllIcData || null == AllIcData.data) ? null : AllIcData.data.list;
                                            if(null != list && list.size() >= 1) {
                                                Intent intent = new Intent(activity, BindCardAgainActivity.class);
                                                // The whole parsed IcData, not just the list, is
                                                // passed under the "data" key.
                                                intent.putExtra("data", AllIcData);
                                                activity.startActivity(intent);
                                            } else {
                                                Utils.startActivity(activity, BindCardBeforeActivity.class);
                                            }
                                        }
                                    }
                                });
                            }
                        } else {
                            Intent intent = new Intent(activity, MyIcardActivity.class);
                            intent.putExtra("data", icData);
                            Utils.startActivity(activity, intent);
                        }
                    }
                }
            });
        }
    }

    /**
     * 银联安全页面
     */
    public void goYLSafeWeb(FragmentActivity activity) {
        // Reads data.secureUrl and data.secureTitle from the reply and opens them in
        // ShopWebActivity; a failed request does nothing.
        if (getModel() != null) {
            getModel().getUnionPayData(new ModelResult() {
                @Override
                public void resultCallBack(String result, boolean success, String msg) {
                    if (success) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            jsonObject = jsonObject.getJSONObject("data");
                            String url = jsonObject.getString("secureUrl");
                            String title = jsonObject.getString("secureTitle");
                            // An empty URL shows the toast and returns without opening a page.
                            if (url.isEmpty()) {
                                if (getView() != null) {
                                    getView().showToast("\u6b64\u529f\u80fd\u6682\u672a\u5f00\u653e");
                                }
                                return;
                            }
                            ShopWebActivity.show(activity, url, title);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (getView() != null) {
                                getView().showToast("\u6b64\u529f\u80fd\u6682\u672a\u5f00\u653e");
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 银联我的卡页面
     */
    public void goYlCardWeb(Activity activity) {
        // Same flow as goYLSafeWeb over the same getUnionPayData reply, but it reads myCardUrl and
        // myCardTitle.
        if (getModel() != null) {
            getModel().getUnionPayData(new ModelResult() {
                @Override
                public void resultCallBack(String result, boolean success, String msg) {
                    if (success) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            jsonObject = jsonObject.getJSONObject("data");
                            String url = jsonObject.getString("myCardUrl");
                            String title = jsonObject.getString("myCardTitle");
                            if (url.isEmpty()) {
                                if (getView() != null) {
                                    getView().showToast("\u6b64\u529f\u80fd\u6682\u672a\u5f00\u653e");
                                }
                                return;
                            }
                            ShopWebActivity.show(activity, url, title);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (getView() != null) {
                                getView().showToast("\u6b64\u529f\u80fd\u6682\u672a\u5f00\u653e");
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 所有银行卡
     */
    public void goReChargeBandCardWeb(FragmentActivity activity) {
        // Parses the bank-card reply and passes its sign list and canSign value to
        // ChinaPayBankCardActivity; a failed request opens nothing.
        if (getModel() != null) {
            getModel().getUnionBankCardData(new ModelResult() {
                @Override
                public void resultCallBack(String result, boolean success, String msg) {
                    if (!success) {
                    } else {
                        ChinaPayBandCardData chinaPayBandCardData = GsonUtils.getInstance().getGson().fromJson(result, ChinaPayBandCardData.class);
                        ChinaPayBankCardActivity.actionStart(activity, chinaPayBandCardData.getSignList(), chinaPayBandCardData.getCanSign());
                    }
                }
            });
        }
    }

    /**
     * 跳转到商城
     *
     * @param activity
     */
    public void goLinMallWeb(Activity activity, String url) {
        // Gets an access token for url from the model and opens url in WebViewActivity with the
        // eappact, lat, lng, accessToken and signature query parameters added.
        if (getModel() != null) {
            getModel().getLinMallToken(url, new ModelResult() {
                @Override
                public void resultCallBack(String result, boolean success, String msg) {
                    if (!success) {
                    } else {
                        // Coordinates come from the location preferences as strings and default to
                        // "0" when none are stored.
                        String locationLat = ShihuaUtil.sLocationSharedPref.getString("lat", "0");
                        String locationLon = ShihuaUtil.sLocationSharedPref.getString("lng", "0");
                        // The signature is the MD5 of token, lat, lng and the salt joined in that
                        // order with no separators, so changing the order changes the signature.
                        String md5Sign = DeviceInfoUtils.getMD5(String.format("%s%s%s%s", result, locationLat, locationLon, "YOUR_SIGN_SALT"));
                        // If url already has a query, the parameters are joined with '&';
                        // otherwise '?' starts the query. For example, "a/b?c=1" gets
                        // "&eappact=..." appended, while "a/b" gets "?eappact=...".
                        if (url.contains("?")) {
                            WebViewActivity.show(activity, url + "&eappact=YOUR_EAPPACT&lat=" + locationLat + "&lng=" + locationLon
                                    + "&accessToken=" + result + "&signature=" + md5Sign, true);
                        } else {
                            WebViewActivity.show(activity, url + "?eappact=YOUR_EAPPACT&lat=" + locationLat + "&lng=" + locationLon
                                    + "&accessToken=" + result + "&signature=" + md5Sign, true);
                        }

                        // The token is stored in user preferences after the page is opened, under
                        // the SHOP_ACCESS_TOKEN name.
                        ShihuaUtil.saveStringToUserPreference(ShihuaUtil.UserInfoConstant.SHOP_ACCESS_TOKEN.name, result);
                    }

                }
            });
        }
    }


    /**
     * Cancels and clears the tracked requests in the same way as onViewDestroy, but the caller
     * decides when, so the view can stay alive.
     */
    public void loadStop() {
        for(ModelCancel item:requests){
            item.cancel();
        }
        requests.clear();
    }
}
