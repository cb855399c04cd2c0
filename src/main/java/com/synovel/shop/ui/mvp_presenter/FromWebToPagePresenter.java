/*
 * Routes a link opened from a web page to an in-app screen or web page, chosen by its "type" query
 * parameter. judgeWebIn reads the type and an address embedded after "&url=". For most types that
 * need a signed-in user, it either opens the target or, when logged out, hands the whole Uri back
 * to the view through FromWebToPageRedirect. Several types first make an asynchronous model
 * request wrapped in showProgress, and their callbacks call hideProgress before navigating. The
 * card-charge path continues into intoIcOilCardPageBefore. The two mall paths sign an access token
 * with the stored location and reuse the embedded address only when isSameOrigin matches the
 * expected mall base.
 */
package com.synovel.shop.ui.mvp_presenter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.synovel.shop.common.util.MobclickUtil;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.data.Protocol;
import com.synovel.shop.data.entity.IcPreChargeData;
import com.synovel.shop.data.entity.PayWayData;
import com.synovel.shop.data.entity.UnDoneMessage;
import com.synovel.shop.interface_.ModelResult;
import com.synovel.shop.ui.activity.ViolationActivity;
import com.synovel.shop.ui.activity.applyic.ApplyCardActivityKyu;
import com.synovel.shop.ui.activity.applyic.IcProgressActivityKyu;
import com.synovel.shop.ui.activity.fuel.FuelConsumptionActivity;
import com.synovel.shop.ui.activity.icpay.IcPreChargeActivity;
import com.synovel.shop.ui.activity.my.BindCardBeforeActivity;
import com.synovel.shop.ui.activity.newscastpon.NewsActivity;
import com.synovel.shop.ui.activity.oilpay.OilPayTypeSelActivity;
import com.synovel.shop.ui.mvp_model.FromWebToPageModel;
import com.synovel.shop.ui.mvp_view.FromWebToPageView;
import com.solretra.util.DeviceInfoUtils;
import com.solretra.util.GsonUtils;
import com.solretra.util.L;
import com.solretra.util.SettingsManager;

import java.util.ArrayList;

/**
 * 网页跳转内部界面
 * 1.非登录跳转H5
 * 2.登录跳转固定界面或者新开网页
 */
public class FromWebToPagePresenter extends BasePresenter<FromWebToPageModel, FromWebToPageView> {
    /**
     * 申请卡状态
     */
    public enum ApplyIcConstant {
        /**
         * Ids 0 and 1 are compared with the number the server returns for the card-application
         * state. Ids 2 and 3 are compared with the local state returned by getLocalApplyCardState.
         */
        SERVER_PROGRESS("进度页_初次外所有", 0),
        SERVER_APPLY("申请页_初次", 1),
        LOCAL_APPLY("本地申请页", 2),
        LOCAL_PROGRESS("本地进度页", 3),

        /**
         * Not a state: its desc holds a preference key string, and no branch in judgeWebIn
         * compares against its id 4.
         */
        PREFERENCE_KEY("LOCAL_APPLY_CARD_STATE", 4);

        public final int id;
        public final String desc;

        /**
         * Arguments arrive as (desc, id), the reverse of the field order, so each constant lists
         * its text first and its number second.
         */
        ApplyIcConstant(String desc, int id) {
            this.id = id;
            this.desc = desc;
        }
    }

    /**
     * 判断跳转
     */
    public void judgeWebIn(Uri uri) {
        //跳转以及url获取
        String type = uri.getQueryParameter("type");
        String[] uriString = uri.toString().split("&url=");
        String url = "";
        if (uriString.length > 1) {
            url = uriString[1];
        }
        //类型->跳转
        switch (type == null ? "" : type) {
            case "0"://申请卡
                //是否登录
                if (SettingsManager.getInstance().isLoggedIn()) {
                    //请求从服务器获取用户的申请卡状态
                    if (getModel() != null) {
                        L.d("progressDialog", "showProgress");
                        // Two-step lookup: the server state decides first, and only server state 0
                        // asks the model for the locally stored state before choosing a screen.
                        showProgress(getModel().getOilCardState(new ModelResult() {
                            @Override
                            public void resultCallBack(String result, boolean isSuc, String errMsg) {
                                if (isSuc) {
                                    // The result must be a decimal string, for example "1" selects
                                    // SERVER_APPLY. A non-numeric result makes Integer.valueOf
                                    // throw NumberFormatException.
                                    int id = Integer.valueOf(result);
                                    if (id == ApplyIcConstant.SERVER_PROGRESS.id) {
                                        if (getModel() != null) {
                                            // The outer callback does not hide the progress on
                                            // this path. The inner callback calls hideProgress on
                                            // both of its outcomes, so one progress display covers
                                            // both requests.
                                            changeProgressModelCancel(getModel().getLocalApplyCardState(new ModelResult() {
                                                @Override
                                                public void resultCallBack(String result, boolean isSuc, String errMsg) {
                                                    if (isSuc) {
                                                        hideProgress();
                                                        int id = Integer.valueOf(result);
                                                        // Only local states 3 and 2 navigate. Any other
                                                        // local value just closes the progress.
                                                        if (id == ApplyIcConstant.LOCAL_PROGRESS.id) {
                                                            //去申请卡进度页面
                                                            if (getView() != null) {
                                                                getView().startSimpleActivity(IcProgressActivityKyu.class);
                                                            }
                                                        } else if (id == ApplyIcConstant.LOCAL_APPLY.id) {
                                                            //去申请卡页面
                                                            if (getView() != null) {
                                                                getView().startSimpleActivity(ApplyCardActivityKyu.class);
                                                            }
                                                        }
                                                    } else {
                                                        hideProgress();
                                                    }
                                                }
                                            }));
                                        }
                                    } else if (id == ApplyIcConstant.SERVER_APPLY.id) {
                                        hideProgress();
                                        if (getView() != null) {
                                            getView().startSimpleActivity(ApplyCardActivityKyu.class);
                                        }
                                    } else {
                                        // Server values other than 0 and 1 close the progress
                                        // without opening any screen.
                                        hideProgress();
                                    }
                                } else {
                                    hideProgress();
                                }
                            }
                        }));
                    }
                } else {
                    if (getView() != null) {
                        // Logged-out users are sent back through the view with the original Uri
                        // unchanged, type and url included.
                        getView().FromWebToPageRedirect(uri);
                    }
                }
                break;
            case "1":
                //是否登录
                if (SettingsManager.getInstance().isLoggedIn()) {
                    if (getModel() != null) {
                        showProgress(getModel().getOilChargePayWayList(new ModelResult() {
                            @Override
                            public void resultCallBack(String result, boolean isSuc, String errMsg) {
                                if (isSuc) {
                                    hideProgress();
                                    // The result is a JSON array parsed into an ArrayList, because
                                    // putParcelableArrayListExtra below needs that concrete type.
                                    ArrayList<PayWayData> payWayDataList = GsonUtils.getInstance().getGson().fromJson(result, new TypeToken<ArrayList<PayWayData>>() {
                                    }.getType());
                                    Intent intent = new Intent();
                                    // The target screen reads the list under the key
                                    // "payway_list". The extra type requires PayWayData to be
                                    // Parcelable.
                                    intent.putParcelableArrayListExtra("payway_list", payWayDataList);
                                    if (getView() != null) {
                                        getView().startSimpleActivityFromIntent(intent, OilPayTypeSelActivity.class);
                                    }
                                } else {
                                    hideProgress();
                                }
                            }
                        }));
                    }
                } else {
                    if (getView() != null) {
                        getView().FromWebToPageRedirect(uri);
                    }
                }
                break;
            case "2":
                //新闻
                if (getView() != null) {
                    // News opens without a login check or a model request.
                    getView().startSimpleActivity(NewsActivity.class);
                }
                break;
            case "3":
                //年检
                MobclickUtil.openVehicleInspectionClickStat();
                //是否登录
                if (SettingsManager.getInstance().isLoggedIn()) {
                    //根据地址跳转至H5
                    if (getView() != null) {
                        // Opens the fixed inspection address from Protocol; the embedded url is
                        // ignored for this type.
                        getView().intoWebViewActivity(Protocol.NEW_INSPECT_INTO, true);
                    }
                } else {
                    if (getView() != null) {
                        getView().FromWebToPageRedirect(uri);
                    }
                }
                break;
            case "4":
                //是否登录
                if (SettingsManager.getInstance().isLoggedIn()) {
                    if (getView() != null) {
                        // Fuel consumption needs login but no model request.
                        getView().startSimpleActivity(FuelConsumptionActivity.class);
                    }
                } else {
                    if (getView() != null) {
                        getView().FromWebToPageRedirect(uri);
                    }
                }
                break;
            case "5":
                //违章查询
                if (getView() != null) {
                    // The violation lookup opens without a login check.
                    getView().startSimpleActivity(ViolationActivity.class);
                }
                break;
            case "6":
                //卡充值
                MobclickUtil.iCardChargeClickStat();
                // The click statistic is recorded before this check, so logged-out taps are
                // counted too.
                if (SettingsManager.getInstance().isLoggedIn()) {
                    // A non-empty embedded url skips the unfinished-order check entirely and is
                    // opened directly.
                    if (!TextUtils.isEmpty(url)) {
                        //根据地址跳转至H5
                        if (getView() != null) {
                            getView().intoShopWebActivity(url);
                        }
                    } else {
                        //是否有未完成订单
                        if (getModel() != null) {
                            showProgress(getModel().haveOilCardUnDoneOrder(new ModelResult() {
                                @Override
                                public void resultCallBack(String result, boolean isSuc, String errMsg) {
                                    if (isSuc) {
                                        hideProgress();
                                        // Any count above 0 hands the whole message to the view. A
                                        // count of 0 or less goes on to intoIcOilCardPageBefore,
                                        // which makes a second model request.
                                        UnDoneMessage unDoneMessage = GsonUtils.getInstance().getGson().fromJson(result, UnDoneMessage.class);
                                        if (unDoneMessage.getCount() > 0) {
                                            //有未完成订单 跳转至未完成订单界面
                                            if (getView() != null) {
                                                getView().haveOilCardUnDoneOrder(unDoneMessage);
                                            }
                                        } else {
                                            //否->跳转绑卡前界面
                                            intoIcOilCardPageBefore();
                                        }
                                    } else {
                                        hideProgress();
                                    }
                                }
                            }));
                        }
                    }
                } else {
                    if (getView() != null) {
                        getView().FromWebToPageRedirect(uri);
                    }
                }
                break;
            case "7":
                if (SettingsManager.getInstance().isLoggedIn()) {
                    if (getModel() != null) {
                        // url is assigned twice above, so it is not effectively final. The
                        // anonymous callback can only capture this final copy.
                        final String finalUrl = url;
                        showProgress(getModel().getHxMallSn(new ModelResult() {
                            @Override
                            public void resultCallBack(String result, boolean isSuc, String errMsg) {
                                // Progress is closed before branching, so it ends on success and
                                // failure alike.
                                hideProgress();
                                if (isSuc) {
                                    // Location is stored as strings, and "0" is used for either
                                    // coordinate that was never saved.
                                    String lat = ShihuaUtil.sLocationSharedPref.getString("lat", "0");
                                    String lng = ShihuaUtil.sLocationSharedPref.getString("lng", "0");
                                    // The signature is the MD5 of token, lat, lng and a fixed
                                    // literal joined with no separators. For example, token "abc",
                                    // lat "31.2" and lng "121.5" hash
                                    // "abc31.2121.5SIGNATURE_SALT".
                                    String signature = DeviceInfoUtils.getMD5(String.format("%s%s%s%s", result, lat, lng, "SIGNATURE_SALT"));
                                    String mallUrl = finalUrl;
                                    // The embedded address is kept only when its scheme, host and
                                    // port equal those of HXMALL_EAPP_URL. Otherwise the base mall
                                    // address is used.
                                    if (TextUtils.isEmpty(finalUrl) || !isSameOrigin(finalUrl, Protocol.HXMALL_EAPP_URL)) {
                                        mallUrl = Protocol.HXMALL_EAPP_URL;
                                    }
                                    String openUrl = "";
                                    if (mallUrl.contains("?")) {
                                        openUrl = mallUrl + "&act=carhkeeper&eappact=6ub6uub0&lat=" + lat + "&lng=" + lng + "&accessToken=" + result + "&signature=" + signature;
                                    } else {
                                        openUrl = mallUrl + "?act=carhkeeper&eappact=6ub6uub0&lat=" + lat + "&lng=" + lng + "&accessToken=" + result + "&signature=" + signature;
                                    }
                                    if (getView() != null) {
                                        getView().intoWebViewActivity(openUrl, true);
                                    }
                                } else {
                                    // Only the exact failure result "needServiveAuthority" shows
                                    // the authority dialog. Any other failure just closes the
                                    // progress.
                                    if ("needServiveAuthority".equals(result) && getView() != null) {
                                        getView().showNeedAuthorityDialog();
                                    }
                                }
                            }
                        }));
                    }
                } else {
                    if (getView() != null) {
                        getView().FromWebToPageRedirect(uri);
                    }
                }
                break;
            case "8":
                // Same signing flow as type 7 but without a login check. It uses getStoreMallSn
                // and a fixed mall base, opens the page with false instead of true, and ignores
                // failures after hiding progress.
                if (getModel() != null) {
                    final String finalUrl = url;
                    showProgress(getModel().getStoreMallSn(new ModelResult() {
                        @Override
                        public void resultCallBack(String result, boolean isSuc, String errMsg) {
                            hideProgress();
                            if (isSuc) {
                                String lat = ShihuaUtil.sLocationSharedPref.getString("lat", "0");
                                String lng = ShihuaUtil.sLocationSharedPref.getString("lng", "0");
                                String signature = DeviceInfoUtils.getMD5(String.format("%s%s%s%s", result, lat, lng, "SIGNATURE_SALT"));
                                String mallUrl = finalUrl;
                                // The same origin rule as type 7, checked against the fixed mall
                                // base.
                                if (TextUtils.isEmpty(finalUrl) || !isSameOrigin(finalUrl, "https://mall.example/mapp/")) {
                                    mallUrl = "https://mall.example/mapp/";
                                }
                                String openUrl = "";
                                // The same "?" or "&" joining rule as type 7.
                                if (mallUrl.contains("?")) {
                                    openUrl = mallUrl + "&act=carhkeeper&eappact=6ub6uub0&lat=" + lat + "&lng=" + lng + "&accessToken=" + result + "&signature=" + signature;
                                } else {
                                    openUrl = mallUrl + "?act=carhkeeper&eappact=6ub6uub0&lat=" + lat + "&lng=" + lng + "&accessToken=" + result + "&signature=" + signature;
                                }
                                if (getView() != null) {
                                    getView().intoWebViewActivity(openUrl, false);
                                }
                            }
                        }
                    }));
                }

                break;
            // Types 9, 10 and 11 are accepted but do nothing, exactly like default.
            case "9":
                break;
            case "10":
                break;
            case "11":
                break;
            case "12"://第三方--e代驾
                // A fixed third-party address; the embedded url and login state are both ignored.
                String eDaiJiaUrl = "https://h5.edaijia.cn/app/index.html?from=01051527";
                if (getView() != null) {
                    getView().intoShopWebActivity(eDaiJiaUrl);
                }
                break;
            case "13"://第三方--快递100
                // Also a fixed address, opened the same way as type 12.
                String kuaiDi100Url = "http://www.kuaidi100.com/";
                if (getView() != null) {
                    getView().intoShopWebActivity(kuaiDi100Url);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 进入IC油卡界面之前
     */
    public void intoIcOilCardPageBefore() {
        // Makes no progress call of its own, so when reached from type 6, progress was already
        // hidden before this request starts. A failed request opens nothing.
        if (getModel() != null) {
            getModel().getIcCardChargeMessageByYL(new ModelResult() {
                @Override
                public void resultCallBack(String result, boolean isSuc, String errMsg) {
                    if (isSuc) {
                        IcPreChargeData icPreChargeData = GsonUtils.getInstance().getGson().fromJson(result, IcPreChargeData.class);
                        // A null or empty card list opens the bind screen without extras.
                        // Otherwise the parsed data is passed along.
                        if (icPreChargeData.getIcList() == null || icPreChargeData.getIcList().size() == 0) {
                            //没有卡用户->跳转至绑卡前页面
                            if (getView() != null) {
                                getView().startSimpleActivity(BindCardBeforeActivity.class);
                            }
                        } else {
                            //有卡用户->跳转至绑卡前页面：带上从服务器获得的数据
                            Intent intent = new Intent();
                            // The data is stored under the key constant declared by
                            // IcPreChargeActivity, although the screen started is
                            // BindCardBeforeActivity.
                            intent.putExtra(IcPreChargeActivity.IC_PRECHARGE_DATA, icPreChargeData);
                            if (getView() != null) {
                                getView().startSimpleActivityFromIntent(intent, BindCardBeforeActivity.class);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 授权请求
     */
    public void grantAuthority() {
        if (getModel() != null) {
            // Progress is hidden first, and the outcome is reported only as a success or failure
            // toast. The result and errMsg are not shown.
            showProgress(getModel().grantAuthority(new ModelResult() {
                @Override
                public void resultCallBack(String result, boolean isSuc, String errMsg) {
                    hideProgress();
                    if (isSuc) {
                        if (getView() != null) {
                            getView().showToast("授权成功");
                        }
                    } else {
                        if (getView() != null) {
                            getView().showToast("授权失败");
                        }
                    }
                }
            }));
        }
    }

    @Override
    protected void onViewDestroy() {

    }

    private Intent getIntent() {
        return null;
    }

    private static boolean isSameOrigin(String url, String base) {
        Uri target = Uri.parse(url);
        Uri reference = Uri.parse(base);
        String host = reference.getHost();
        String scheme = reference.getScheme();
        // A base without host or scheme never matches. A target without a host fails because
        // equalsIgnoreCase(null) returns false.
        return host != null && scheme != null
                && host.equalsIgnoreCase(target.getHost())
                && scheme.equalsIgnoreCase(target.getScheme())
                && reference.getPort() == target.getPort();
    }
}
