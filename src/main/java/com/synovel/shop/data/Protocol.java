/*
 * Builds the request data for the app's HTTP calls: endpoint path constants, static form-body
 * builders and the logout flows that clear the local session. Most path constants are relative
 * strings behind URL_PREFIX_HTTPS, and a smaller set are absolute addresses. Each builder fills a
 * loopj RequestParams and turns it into an HttpEntity with getEntity(null). Most builders start
 * from basicBody(), which adds the shared session fields. The rest start from an empty
 * RequestParams and carry only their own fields. Session state is read from Config at the moment a
 * body is built, so a body built after clearDataWhenLogout carries the cleared token, and the two
 * logout paths differ in whether they clear before or after the server call.
 */
package com.synovel.shop.data;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.synovel.NativeBridge;
import com.synovel.data.LoggedOutEvent;
import com.synovel.shop.common.Globals;
import com.synovel.shop.common.util.ShihuaUtil;
import com.synovel.shop.common.util.TransBaiduGaodePoint;
import com.synovel.shop.data.entity.LatLngData;
import com.synovel.shop.engine.LoginRedirectFactory;
import com.synovel.shop.interface_.Action;
import com.synovel.shop.ui.activity.account.AccountInfoActivity;
import com.synovel.shop.ui.activity.icpay.IcPreChargeActivity;
import com.synovel.shop.ui.activity.my.LoginActivity;
import com.solretra.util.DeviceInfoUtils;
import com.solretra.util.EventDispatcher;
import com.solretra.util.SettingsManager;
import com.solretra.util.SharePreferenceUtil;
import com.solretra.util.Utils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class Protocol extends com.synovel.data.Protocol {
	/**
	 * Initialised once when the class loads, so Utils.appContext must already be set by the time
	 * any member of Protocol is first touched. Within this class, basicBody is the only reader,
	 * and it adds the value only for https servers.
	 */
	private static final String CLIENT_SECRET = NativeBridge.a(Utils.appContext);
	private static final String URL_PREFIX = "";
	/**
	 * Prefix for most endpoint paths below. The results are relative strings, not absolute URLs,
	 * and nothing in this class joins them to a host. Editing this value changes every constant
	 * concatenated from it, but it does not change ZUAN_QU_INDEX, which spells the same text out
	 * literally.
	 */
	public static final String URL_PREFIX_HTTPS = "/https:";
	public static final String NEW_INSPECT_URL_PREFIX =  BasicUrl.NEW_NIAN_JIAN_URL ;//new 年检url
	/**
	 * Absolute base for the INSPECT_URL_* constants, which name their own host instead of using
	 * URL_PREFIX_HTTPS. Note that INSPECT_URL_SUBMIT_UPDATE and INSPECT_URL_SUBSCRIBE_LIST
	 * concatenate to the very same string.
	 */
	public static final String INSPECT_URL_PREFIX = "https://cs.vendor.example";
	public static final String INSPECT_URL_PROXY = INSPECT_URL_PREFIX + "/customer/surveys/basicInfo";
	public static final String INSPECT_URL_REMIND = INSPECT_URL_PREFIX + "/customer/surveys/reminder";
	public static final String INSPECT_URL_SUBSCRIBE_TIME = INSPECT_URL_PREFIX + "/customer/subscribe/getTimes";
	public static final String INSPECT_URL_SUBMIT_SUBSCRIBE = INSPECT_URL_PREFIX + "/customer/subscribe/subscribe";
	public static final String INSPECT_URL_SUBMIT_UPDATE = INSPECT_URL_PREFIX + "/customer/subscribes";
	public static final String INSPECT_URL_SUBSCRIBE_PROGRESS = INSPECT_URL_PREFIX + "/customer/subscribe/last";
	public static final String INSPECT_URL_PAY_SYNC = INSPECT_URL_PREFIX + "/customer/pay/sync";
	public static final String INSPECT_URL_FEE = INSPECT_URL_PREFIX + "/customer/surveys/fee";
	/**
	 * This path has no prefix and uses the segment "Img" with a capital letter. It is therefore a
	 * different string from PIC_UPLOAD_WATERMARK, even though both end in uploadWatermark.
	 */
	public static final String INSPECT_PIC_UPLOAD_WATERMARK = "/api/Img/uploadWatermark";
	public static final String INSPECT_URL_INSPECTION_SCHEDULE = INSPECT_URL_PREFIX + "/customer/subscribe/log";
	public static final String INSPECT_URL_SUBSCRIBE_LIST = INSPECT_URL_PREFIX + "/customer/subscribes";
	public static final String INSPECT_URL_INSPECT_CANCEL = INSPECT_URL_PREFIX + "/customer/subscribe/cancel";
	public static final String INSPECT_URL_INSPECT_CANCEL_PROMPT = INSPECT_URL_PREFIX + "/customer/subscribe/preCancel";
	public static final String INSPECT_URL_SURVEYS_RELIEF = INSPECT_URL_PREFIX + "/customer/surveys/relief";
	public static final String INSPECT_GET_COUPON = INSPECT_URL_PREFIX + "/customer/subscribe/getCoupon";
	public static final String INSPECT_URL_PAY_SERVE = INSPECT_URL_PREFIX + "/customer/subscribe/payServeFee";
	public static final String INSPECT_URL_PAY_SURVEY = INSPECT_URL_PREFIX + "/customer/subscribe/paySurveyFee";
	public static final String INSPECT_URL_INSPECT_STATION = INSPECT_URL_PREFIX + "/customer/subscribe/getStationsByTime";
	public static final String HOME_SETTING = URL_PREFIX_HTTPS + "/api/shihuaBgIcon/newlist";
	public static final String SPEED_TEST_URL = URL_PREFIX_HTTPS + "/api/app/measuredSpeed";
     /**
      * Appends a fragment route to the base from BasicUrl. Under standard URL rules, everything
      * after "#" stays in the page and is not sent to the server as part of the path.
      */
     public static final String NEW_INSPECT_INTO = NEW_INSPECT_URL_PREFIX + "/#/addCarInfo";
	public static final String SHOP_LOGIN = URL_PREFIX_HTTPS + "/api/userInfo/storeMallSn";
	
	/**
	 * Built from BasicUrl.HXMALL, and HXMALL_EAPP_URL extends it by one more segment. By contrast,
	 * HXMALL_THIRDSERVE_URL and HXMALL_ACCESSTOKEN_URL are relative paths on the app's own
	 * URL_PREFIX_HTTPS.
	 */
	public static final String HXMALL_URL = BasicUrl.HXMALL + "/eapp";
	public static final String HXMALL_EAPP_URL = HXMALL_URL + "/eapp.php";
	public static final String HXMALL_THIRDSERVE_URL = URL_PREFIX_HTTPS + "/api/userInfo/openThirdServe";
	public static final String HXMALL_ACCESSTOKEN_URL = URL_PREFIX_HTTPS + "/api/userInfo/hxMallSn";
	public static final String APPLY_CARD = URL_PREFIX_HTTPS + "/api/shihuaCard/postCardApply";
	public static final String POST_ANDROID_INFO = URL_PREFIX_HTTPS + "/api/appManage/androidInfo";
	public static final String MY_OIL_COUPON = URL_PREFIX_HTTPS + "/api/oilCoupon/allOilCoupon";//我的油卡页面(所有)(新)
	public static final String MY_OIL_COUPON_USED = URL_PREFIX_HTTPS + "/api/oilCoupon/myNotAvaList";//我的油卡页面(已使用)(新)
	public static final String MY_OIL_COUPON_NO_USED = URL_PREFIX_HTTPS + "/api/oilCoupon/myAvaList";//我的油卡页面(未使用)(新)
	public static final String AGENT_GET_SHARE_LIST_URL = URL_PREFIX_HTTPS + "/api/agentApp/getShareList";
	public static final String AGENT_GET_CARD_LIST_URL = URL_PREFIX_HTTPS + "/api/agentApp/getCardList";
	public static final String SHOP_GET_SHARE_LIST_URL = URL_PREFIX_HTTPS + "/api/shopApp/getShareList";
	public static final String SHOP_GET_CARD_LIST_URL = URL_PREFIX_HTTPS + "/api/shopApp/getCardList";
	public static final String AGENT_GET_INFO_URL = URL_PREFIX_HTTPS + "/api/agentApp/getAgentInfo";
	public static final String SHOP_GET_INFO_URL = URL_PREFIX_HTTPS + "/api/userInfo/userInfo";
	public static final String IS_CARD_RECHARGEABLE = URL_PREFIX_HTTPS + "/webapp/shihuaICBenefit/isCardRechargeable";
	public static final String WRITE_OFF = URL_PREFIX_HTTPS + "/api/user/destroyUser";//注销账户
	public static final String CLIENT_INFO_UPLOAD_URL = URL_PREFIX_HTTPS + "/api/app/noticeDevice";
	public static final String PIC_UPLOAD = URL_PREFIX_HTTPS + "/api/img/upload";
	public static final String OIL_HISTORY_ITEM_DETAIL = URL_PREFIX_HTTPS + "/api/car/Show";
	public static final String DELETE_HISTORY_ITEM = URL_PREFIX_HTTPS + "/api/car/Del";
	public static final String MY_WASH_CAR_SHOP_LIST = URL_PREFIX_HTTPS + "/api/cleanCar/CleanCarShopList";
	public static final String SHOP_INTO = "https://bbc2.mall.example/mapp/";
	public static final String NEW_SHOP_INTO = "https://sbbc.mall.example/cwap/";
	public static final String BANK_CARD_ADD = URL_PREFIX_HTTPS + "/api/shihuaActivity/bindCard";
	public static final String BANK_CARD_DEL = URL_PREFIX_HTTPS + "/api/shihuaActivity/delCard";
	public static final String BANK_CARD_LIST = URL_PREFIX_HTTPS + "/api/shihuaActivity/cardList";
	public static final String BANK_CARD_STATUS = URL_PREFIX_HTTPS + "/api/shihuaActivity/cardStatus";
	/**
	 * Unlike its neighbours, this path carries no prefix, so whoever uses it has to supply the
	 * base. SHI_HUA_WALLET_IS_OPEN and ZUAN_QU_CONTAIN are written the same way.
	 */
	public static final String YI_JIE_HOME = "/api/yijieApi/yijieHome";
	public static final String CANCELLATION_RISK = URL_PREFIX_HTTPS + "/api/user/promptList";
	public static final String SHOP_CART = "https://sbbc.mall.example/cwap//cwap_cart.html";
	public static final String SHOP_ORDER = "https://sbbc.mall.example/cwap/cwap_order_list.html";
	public static final String SHOP_FAVORITES = "https://sbbc.mall.example/cwap//cwap_favorites.html";
	public static final String PRODUCT_SEARCH = "https://sbbc.mall.example/cwap/cwap_pro_search.html";
	public static final String GET_VERIFICATION_CODE_URL = URL_PREFIX_HTTPS + "/default/verifyCode/sendVerifyCodeWithSign";
	public static final String VERIFY_VERIFICATION_CODE_URL  = URL_PREFIX_HTTPS + "/default/verifyCode/verifyCode";
	public static final String CHECK_BEFORE_REGISTER = URL_PREFIX_HTTPS + "/api/user/isRegistered";
	public static final String CHANGE_PASSWORD_URL = URL_PREFIX_HTTPS + "/api/setting/modPasswordEn";
	public static final String STATION_COUPONS_LIST = URL_PREFIX_HTTPS + "/api/shop/saleList";
	public static final String COUPON_DETAIL = URL_PREFIX_HTTPS + "/webapp/siteSale/detail";
	public static final String GET_CARD_DETAIL_URL = URL_PREFIX_HTTPS + "/webapp/siteSale/detailApp";
	public static final String LOGIN_URL = URL_PREFIX_HTTPS + "/api/user/shihuaAppLogin";
	public static final String LOGOUT_URL = URL_PREFIX_HTTPS + "/api/user/logout";
	public static final String MY_ACCOUNT_INFO = URL_PREFIX_HTTPS + "/api/userInfo/shihuaUserInfo";
	public static final String MY_ADDIITION_INFO = URL_PREFIX_HTTPS + "/api/userInfo/shihuaAdditionUserInfo";
	public static final String REFRESH_ORDER_STATUS = URL_PREFIX_HTTPS + "/webapp/shihuaICBenefit/refreshOrderStatus";
	public static final String STATION_LIST = URL_PREFIX_HTTPS + "/api/shop/shopList";
	public static final String SITE_LIST = URL_PREFIX_HTTPS + "/api/shop/nearbyShop";
	public static final String NEW_PAY_MESSAGE = URL_PREFIX_HTTPS + "/api/headOilPay/oilPay";
	  //获取所有交通罚单，可以通过此接口获得车的违章
	public static final String VIOLATION_SEARCH = "https://mtop.online.17bxw.com/router/com.bxw.insurance.api.service.ViolationService.searchViolation/v1/";
	public static final String GET_APP_BANNER = URL_PREFIX_HTTPS + "/api/appAd/appAd";

	/**
	 * 加油卡绑定
	 */
	public static final String YIN_LIAN_OIL_BIND_CARD = URL_PREFIX_HTTPS + "/api/userInfo/qrBindUrl";
	public static final String YIN_LIAN_OIL_PAY_INFO = URL_PREFIX_HTTPS + "/api/shihuaUnionPay/oilPayInfo";
	public static final String GET_ORDER_SN_BY_AK = URL_PREFIX_HTTPS + "/api/headOilPay/GetOrderSnByAk";
	public static final String QR_PAY_BAND_CARD_INFO = URL_PREFIX_HTTPS + "/api/shihuaScannedPay/OilPayInfo";
	public static final String GET_GUN_NO = URL_PREFIX_HTTPS + "/api/headOilPay/getGunNo";
	public static final String IC_CHARGE_YIN_LIAN_IC_ACTIVITY = URL_PREFIX_HTTPS + "/api/ShihuaPayCommon/IcActivity";
	public static final String WHASH_CAR_TICKET_URL = "https://wechat.1kmxc.com/sinopec/index.html";
	public static final String WHASH_CAR_TICKET_TOKEN = URL_PREFIX_HTTPS + "/api/cleanCar/accessKey";
	public static final String MY_WASH_COUPON = URL_PREFIX_HTTPS + "/api/washApp/allWashCoupon";
	public static final String CAN_APPLY = URL_PREFIX_HTTPS + "/api/shihuaCard/canApply";
	public static final String BIND_CARD_BEFORE = URL_PREFIX_HTTPS + "/api/shihuaCard/getCardMob";
	//获取所有团购列表
	public static final String ALL_COUPONS_LIST = URL_PREFIX_HTTPS + "/api/sale/list";
	public static final String CITY_CODE = URL_PREFIX_HTTPS + "/api/appManage/city";
	public static final String ALL_APPCONF_VERSION = URL_PREFIX_HTTPS + "/api/appManage/conf";
	public static final String CIRCLE = URL_PREFIX_HTTPS + "/webapp/circle/index";
	public static final String START_ADVERTISEMENT= URL_PREFIX_HTTPS + "/api/advertisementApp/GetPicure";
	public static final String PHONE_CHARGE = "http://h5.vendor.example/apptelonline/";
	public static final String COMPLAIN = URL_PREFIX_HTTPS + "/api/advice/addadvice";
	public static final String ZHUO_BANG_MALL = "http://testbbcsld.vendor.example/cwap";
	public static final String ZHUO_BANG_MALL_SN = URL_PREFIX_HTTPS + "/api/userInfo/sldMallSn";
	public static final String YIN_LIAN_CHECK_OIL_COUPON = URL_PREFIX_HTTPS + "/api/oilCoupon/checkOilCoupon";
	public static final String POINTS_PAY_DONE = URL_PREFIX_HTTPS + "/webapp/siteSale/payDone";
	public static final String GET_APP_ICON = URL_PREFIX_HTTPS + "/api/appIcon/get";
	public static final String HOME_ADVERTISEMENT = URL_PREFIX_HTTPS + "/api/homePageAdvertisementApp/GetPicure";

	public static final String GET_MY_PAY_QR_CODE = URL_PREFIX_HTTPS + "/api/aggPay/getAk";
	public static final String CHECK_USER = URL_PREFIX_HTTPS + "/api/washApp/checkUser";
	public static final String GET_WASH_USER = URL_PREFIX_HTTPS + "/api/washApp/userWash";
	public static final String GET_WASH_NOTE = URL_PREFIX_HTTPS + "/api/washApp/deviceNote";
	public static final String USE_WASH_COUPON = URL_PREFIX_HTTPS + "/api/washApp/useCode";
	public static final String GET_UNUSED_WASH_COUPON = URL_PREFIX_HTTPS + "/api/washApp/availableWashCoupon";
	public static final String STOP_DEVICE = URL_PREFIX_HTTPS + "/api/washApp/stopDevice";
	public static final String GET_SALE_WASH_COUPON = URL_PREFIX_HTTPS + "/api/washApp/washSale";
	public static final String GET_WASH_TRIAL_STORE = URL_PREFIX_HTTPS + "/api/washApp/getCodeStation";
	public static final String SALE_PAY = URL_PREFIX_HTTPS + "/api/washApp/salePay";
	public static final String SALE_QUERY = URL_PREFIX_HTTPS + "/api/washApp/saleQuery";
	public static final String GET_MACHINE_INFO = URL_PREFIX_HTTPS + "/api/washApp/checkDevice";
	public static final String GET_WASH_PAY_TYPE = URL_PREFIX_HTTPS + "/api/washApp/payTypeList";

	public static final String PIC_UPLOAD_WATERMARK = URL_PREFIX_HTTPS + "/api/img/uploadWatermark";
	public static final String GET_OIL_PRICE = URL_PREFIX_HTTPS + "/api/oilPrice/get";



	//修改头像
	public static final String MOD_HEAD_PHOTO = URL_PREFIX_HTTPS + "/api/setting/modImg";

	//修改昵称
	public static final String MOD_ALIAS = URL_PREFIX_HTTPS + "/api/setting/modAlias";

	/**
	 * Already carries its own query string, so any further parameters must be joined with "&".
	 * That is the form basicParam returns: OIL_PAY_TIP + basicParam() gives
	 * "...getConf?param=payWayTaps&token=...&_uuid=...".
	 */
	public static final String OIL_PAY_TIP = URL_PREFIX_HTTPS + "/api/appManage/getConf?param=payWayTaps";

	public static final String IC_BILL_LIST = URL_PREFIX_HTTPS + "/webapp/shihuaICBenefitCommon/ICBillList";

	public static final String APP_GUIDE = URL_PREFIX_HTTPS + "/webapp/shihua/appGuide";

	public static final String OIL_COUPON = URL_PREFIX_HTTPS + "/webapp/crm/couponPage";
	public static final String NEWS_DETAIL = URL_PREFIX_HTTPS + "/webapp/NewsPreview/NewsPreview";
	public static final String APP_DAIJIA = "https://h5.edaijia.cn/app/index.html?from=01051527";
	public static final String APP_INSURANCE_HOUSE = "https://h5.online.17bxw.com/bxw-car-h5/index.html";
	public static final String APP_SECOND_CAR = "https://xqtjresc.souche.com";
	public static final String APP_EXPRESS = "http://www.kuaidi100.com/";

	//服务规则
	public static final String SERVICE_REGULATIONS = URL_PREFIX_HTTPS + "/webapp/pages/shihua_service_rule.html";
	//签约须知
	public static final String SHI_HUA_CONTRACT = URL_PREFIX_HTTPS + "/webapp/pages/shihua_signup_rule.html";
	//加油卡开通协议
	public static final String IC_CONTRACT = URL_PREFIX_HTTPS + "/webapp/pages/shihuaRegulation.html";
	//隐私政策
	public static final String SHIHUA_PRIVACY_RULE = URL_PREFIX_HTTPS + "/webapp/pages/shihua_privacy_rule.html";
	//积分使用说明
	public static final String SCORE_RULE = URL_PREFIX_HTTPS + "/webapp/shihua/scoreRule";
	//优惠券
	public static final String INDEX_COUPONS = URL_PREFIX_HTTPS + "/webapp/inviteActivity/myCoupons";
	//礼包
	public static final String INDEX_GIFT = URL_PREFIX_HTTPS + "/webapp/inviteActivity/index";

	public static final String GET_AVAILABLE_COUNT = URL_PREFIX_HTTPS + "/api/oilCoupon/availableCount";
	public static final String GET_COUPON = URL_PREFIX_HTTPS + "/webapp/siteSale/get";
	public static final String NEWS_LIST = URL_PREFIX_HTTPS + "/api/NewsApp/NewsList";
	public static final String PAY_HAS_EVALUATE = URL_PREFIX_HTTPS + "/api/orderEvaluate/hadEvaluate";//是否已评论
	public static final String GET_ORDER_EVALUATE = URL_PREFIX_HTTPS + "/api/orderEvaluate/evaluatePage";//获取评论页
	public static final String GET_BANK_CARD_LIST = URL_PREFIX_HTTPS + "/api/headOilPay/getBankCards";
	public static final String GET_SCANNED_BANK_CARDS = URL_PREFIX_HTTPS + "/api/headOilPay/getScannedBankCards";

	public static final String ORDER_STATUS = URL_PREFIX_HTTPS + "/webapp/shihuaICBenefit/OrderStatus";
	public static final String MY_AVAILABLE_OIL_COUPON = URL_PREFIX_HTTPS + "/api/oilCoupon/availableOilCoupon";
	public static final String FILLING_GAS_UNDONEORDER = URL_PREFIX_HTTPS + "/api/shihuaPay/undoneICOrder";
	public static final String MY_IC_CARD = URL_PREFIX_HTTPS + "/api/shihuaCard/myIC";
	public static final String MONEY_SALE_LIST = URL_PREFIX_HTTPS + "/api/sale/MoneySaleList";
	public static final String TAO_BAO_LIST = URL_PREFIX_HTTPS + "/api/promotion/bmList";
	public static final String SHOP_HOME = URL_PREFIX_HTTPS + "/api/promotion/newList";
	public static final String POINTS_RELATED = URL_PREFIX_HTTPS + "/api/sale/ScoreSaleList";
	public static final String POINTS_IS_USED = URL_PREFIX_HTTPS + "/api/score/isUsed";
	public static final String SHIHUA_DOWNLOAD_LINK = URL_PREFIX_HTTPS + "/api/shihuaCompanyApp/AppDownload";
	public static final String CHARGE_DOWNLOAD_LINK = URL_PREFIX_HTTPS + "/api/ShihuaCompanyApp/DownLink";
	public static final String ROAD_RESCUE = URL_PREFIX_HTTPS + "/api/ShihuaCompanyApp/PhoneNumShow";
	public static final String SLIDER_ITEMS = URL_PREFIX_HTTPS + "/api/carousel/newCarouselList";
	public static final String OIL_COIN_RULE = URL_PREFIX_HTTPS + "/webapp/oilCoin/OilCoinRule";
	public static final String MY_OIL_COIN = URL_PREFIX_HTTPS + "/api/oilCoin/UserOilCoin";
	public static final String MY_OIL_COIN_HISTORY = URL_PREFIX_HTTPS + "/api/oilCoin/GetScoresLog";
	public static final String MY_POINTS_HISTORY = URL_PREFIX_HTTPS + "/api/score/GetScoresLog";
	public static final String PAY = URL_PREFIX_HTTPS + "/api/sale/pay";
	public static final String PAY_DONE = URL_PREFIX_HTTPS + "/api/sale/payDone";
	public static final String PAY_FOR_GAS_FILLING = URL_PREFIX_HTTPS + "/api/shihuaPay/pay";
	public static final String TODAY_PRICE = URL_PREFIX_HTTPS + "/api/OilPrice/oilPrice";
	public static final String UNFROZEN_POINTS = URL_PREFIX_HTTPS + "/api/order/GetOrderStatus";
	public static final String UNDONEORDER = URL_PREFIX_HTTPS + "/api/shihuaPay/undoneOrder";
	public static final String RETURN_SCORE = URL_PREFIX_HTTPS + "/api/score/returnScore";
	public static final String COMMENT_COUNT = URL_PREFIX_HTTPS + "/api/comment/commentapplist";
	public static final String RATING = URL_PREFIX_HTTPS + "/api/comment/commentadd";
	public static final String IS_LOGIN = URL_PREFIX + "/api/user/isLogin";
	public static final String MY_SCORES = URL_PREFIX_HTTPS + "/api/score/userScore";
	public static final String MY_DISCOUNTS = URL_PREFIX_HTTPS + "/webapp/siteSale/myCardList";
	public static final String IC_RECHARGE = URL_PREFIX_HTTPS + "/webapp/shihuaICBenefit/ICRecharge";
	public static final String CAN_RECHARGE = URL_PREFIX_HTTPS + "/webapp/shihuaICBenefit/CanRecharge";
	public static final String OIL_PRICE_WEB = URL_PREFIX_HTTPS + "/webapp/rtOilPrice/OilPrice";
	public static final String IC_RECHARGE_PAGE = URL_PREFIX_HTTPS + "/webapp/shihuaICBenefit/rechargeSelect";
	public static final String REFUND = URL_PREFIX_HTTPS + "/webapp/shihuaICBenefit/Refund";
	public static final String OIL_BILL_DETAIL = URL_PREFIX + "/api/shihuaCard/oilBillDetail";
	public static final String IC_BENEFIT_QUESTION = URL_PREFIX_HTTPS + "/webapp/shihuaICBenefit/question";
	public static final String OIL_PAY_INFO = URL_PREFIX_HTTPS + "/webapp/shihua/oilPayInfo";
	/**
	 * Like OIL_PAY_TIP, it fixes walletPay=1 inside the constant, so callers cannot send a
	 * different walletPay value through this path without building a new string.
	 */
	public static final String OIL_PAY_WAY = URL_PREFIX_HTTPS + "/api/ShihuaPayCommon/PayWay?walletPay=1";
	public static final String OIL_PAY_BILL_LIST = URL_PREFIX_HTTPS + "/api/shihuaPay/getPayListForUser";
	public static final String APP_UPDATE_INFO = URL_PREFIX_HTTPS + "/api/newAppVersion/AppUpdate";
	public static final String BILL = URL_PREFIX_HTTPS + "/api/shihuaCard/getICBill";
	public static final String PROGRESS_STATE = URL_PREFIX_HTTPS + "/api/shihuaCard/OperateLog";
	public static final String BIND_CARD = URL_PREFIX_HTTPS + "/api/shihuaCard/bindCard";
	public static final String UNBIND_CARD = URL_PREFIX_HTTPS + "/api/shihuaCard/unbindCard";
	public static final String GET_OIL_ORDER = URL_PREFIX_HTTPS + "/api/stationOrder/getAppOrder";

	public static final String MOBILEREFUEL = URL_PREFIX_HTTPS + "/webapp/mobileRefuel/mobileRefuel";//手机加油入口
	public static final String COUPON_LIST_URL = URL_PREFIX_HTTPS + "/api/shopApp/getVerifyList";
	public static final String GET_QRCODE_URL = URL_PREFIX_HTTPS + "/api/shopApp/queryQrCode";
	public static final String CONFIRM_USING_COUPON = URL_PREFIX_HTTPS + "/api/shopApp/confirmCode";
	public static final String CANCEL_USING_COUPON = URL_PREFIX_HTTPS + "/api/shopApp/cancelCode";
	public static final String FETCH_COUPON_INFO = URL_PREFIX_HTTPS + "/api/shopApp/getCode";

	public static final String GET_BENEFITS = URL_PREFIX_HTTPS + "/api/car/GetBenefits";

	public static final String ADD_CAR_INFO = URL_PREFIX_HTTPS + "/api/car/EditCar";
	public static final String ADD_OIL_RECORD = URL_PREFIX_HTTPS + "/api/car/AddRecord";
	public static final String FUEL_MAIN = URL_PREFIX_HTTPS + "/api/car/MonthRecord";
	public static final String OIL_HISTORY_LIST = URL_PREFIX_HTTPS + "/api/car/OilRecord";
	public static final String OIL_RANKING = URL_PREFIX_HTTPS + "/api/car/TopRecent";

	public static final String APP_REGISTER = URL_PREFIX_HTTPS + "/api/user/AppRegisterEn";
	public static final String RESET_PASSWORD_URL = URL_PREFIX_HTTPS + "/api/setting/setPasswordEn";
	public static final String MOBILE_BEFORE = URL_PREFIX_HTTPS + "/api/setting/modMobBefore";
	public static final String MOD_MOBILE = URL_PREFIX_HTTPS + "/api/setting/modMob";
	public static final String APP_SHARE_LOGO = URL_PREFIX_HTTPS + "/webapp/img/shihua_share_logo.png";
	/**
	 * The activity list type is fixed at 4 inside the constant, while DISHIACTICITY below uses
	 * type 5.
	 */
	public static final String CAROWNERDIVER = URL_PREFIX_HTTPS + "/webapp/carousel/activityList?type=4";
	/**
	 * Ends with an empty "cityCode=" on purpose, so the caller appends the code directly. For
	 * example, DISHIACTICITY + "310100" ends in "type=5&cityCode=310100".
	 */
	public static final String DISHIACTICITY = URL_PREFIX_HTTPS + "/webapp/carousel/activityList?type=5&cityCode=";
	public static final String GET_CHECK_PICTURE_LIST = URL_PREFIX_HTTPS + "/api/img/checkList";
	public static final String GET_PRIVACY = URL_PREFIX_HTTPS + "/api/appManage/privacy";
	public static final String H5_PACKAGE_DOWNLAOD = URL_PREFIX_HTTPS + "/api/h5Package/download";
	public static final String INCOME_DRAW_LIST_URL = URL_PREFIX_HTTPS + "/api/income/drawlist";
	public static final String INCOME_LIST_URL = URL_PREFIX_HTTPS + "/api/income/incomelist";
	public static final String INCOME_TOTAL_URL = URL_PREFIX_HTTPS + "/api/income/total";
	public static final String WITHDRAW_URL = URL_PREFIX_HTTPS + "/webapp/withdraw/draw";
	public static final String LUBRICATING_OIL_INFO = URL_PREFIX_HTTPS + "/api/codeGoods/getInfo";
	public static final String MSG_ALL_READ = URL_PREFIX_HTTPS + "/api/message/clsPushMes";
	public static final String MSG_DELETE = URL_PREFIX_HTTPS + "/api/message/delete";
	public static final String MSG_LIST = URL_PREFIX_HTTPS + "/api/message/list";
	public static final String MSG_READ = URL_PREFIX_HTTPS + "/api/message/read";
	public static final String MSG_UNREAD_COUNT = URL_PREFIX_HTTPS + "/api/message/getUnRead";
	public static final String SALE_INTRO = URL_PREFIX_HTTPS + "/webapp/shihua/saleIntro";
	public static final String SHOP_MALL_ORDER_LIST = URL_PREFIX_HTTPS + "/api/userInfo/shopexMallOrder";

	public static final String ZUAN_QU = URL_PREFIX_HTTPS + "/app/life-on-wheel";
	/**
	 * The same path as ZUAN_QU but without URL_PREFIX_HTTPS, so it matches the bare segment
	 * wherever that segment appears.
	 */
	public static final String ZUAN_QU_CONTAIN = "/app/life-on-wheel";
	/**
	 * Writes the URL_PREFIX_HTTPS text out by hand instead of concatenating it. It equals ZUAN_QU
	 * + "/index.html#/" only while that prefix keeps its current value.
	 */
	public static final String ZUAN_QU_INDEX = "/https:/app/life-on-wheel/index.html#/";
	public static final String MY_RIGHTS = URL_PREFIX_HTTPS + "/webapp/shihua/benefits"; //权益列表
	public static final String SHI_HUA_WALLET_IS_OPEN = "/api/sinopecWallet/isOpen";
	public static final String YIN_LIAN_PAY_CONFIRM = URL_PREFIX_HTTPS + "/api/shihuaUnionPay/pay";
	public static final String YIN_LIAN_PAY_CANCEL_ORDER = URL_PREFIX_HTTPS + "/api/shihuaUnionPay/cancelConfirmPay";

	public static final String YIN_LIAN_PAY = URL_PREFIX_HTTPS + "/api/userInfo/getSiraNo";

	public static final String YIN_LIAN_PAY_STATION_MESSAGE = URL_PREFIX_HTTPS + "/api/shihuaUnionPay/OilPay";
	public static final String YIN_LIAN_PAY_ORDER_MESSAGE = URL_PREFIX_HTTPS + "/api/shihuaUnionPay/confirmOilPay";
	public static final String WX_PREPAY_MESSAGE = URL_PREFIX_HTTPS + "/api/shihuaWxPay/Pay";
	public static final String WX_PAY_STATION_MESSAGE = URL_PREFIX_HTTPS + "/api/shihuaWxPay/OilPay";
	public static final String WX_PAY_ORDER_MESSAGE = URL_PREFIX_HTTPS + "/api/shihuaWxPay/confirmOilPay";
	public static final String WX_PAY_ORDER_DONE_MESSAGE = URL_PREFIX_HTTPS + "/api/shihuaWxPay/OilPayDone";
	public static final String WX_PAY_ORDER_CANCEL = URL_PREFIX_HTTPS + "/api/shihuaWxPay/CancelConfirmPay";

	public static final String BESTPAY_PAY = URL_PREFIX_HTTPS + "/api/shihuaBestPay/pay";
	public static final String BESTPAY_PAY_CONFIRM_OILPAY = URL_PREFIX_HTTPS + "/api/shihuaBestPay/confirmOilPay";
	public static final String BESTPAY_PAY_CANCEL_ORDER = URL_PREFIX_HTTPS + "/api/shihuaBestPay/cancelConfirmPay";
	public static final String BESTPAY_OR_ALIPAY_OIL_PAY_INDEX = URL_PREFIX_HTTPS + "/bestPay/index.html#/";
	public static final String BESTPAY_PAY_ORDER_DETAIL = URL_PREFIX_HTTPS + "/bestPay/index.html#/orderDetail";
	public static final String BESTPAY_PAY_ORDER_EVALUATE = URL_PREFIX_HTTPS + "/bestPay/index.html#/evaluate";
	public static final String BESTPAY_ORDER_DONE_MESSAGE = URL_PREFIX_HTTPS + "/api/shihuaBestPay/OilPayDone";

	public static final String ALIPAY_PAY = URL_PREFIX_HTTPS + "/api/shihuaAliPay/pay";
	public static final String ALIPAY_PAY_CONFIRM_OILPAY = URL_PREFIX_HTTPS + "/api/shihuaAliPay/confirmOilPay";
	public static final String ALIPAY_PAY_CANCEL_ORDER = URL_PREFIX_HTTPS + "/api/shihuaAliPay/cancelConfirmPay";
	public static final String ALIPAY_ORDER_DONE_MESSAGE = URL_PREFIX_HTTPS + "/api/shihuaAliPay/OilPayDone";

	public static final String INVOICE_ENTRANCE_PAGE = URL_PREFIX_HTTPS + "/ticket/index.html#/";
	public static final String INVOICE_ENTRANCE_IS_OPEN = URL_PREFIX_HTTPS + "/api/billTicket/open";

	public static final String IC_CHARGE_ALI_IC_BILL_DETAIL = URL_PREFIX_HTTPS + "/api/shihuaICAliRecharge/billDetail";
	public static final String IC_CHARGE_ALI_PAY_IC_RECHARGE = URL_PREFIX_HTTPS + "/api/shihuaICAliRecharge/confirm";
	public static final String IC_CHARGE_WX_IC_BILL_DETAIL = URL_PREFIX_HTTPS + "/api/shihuaICWxRecharge/billDetail";
	public static final String IC_CHARGE_WX_PAY_IC_RECHARGE = URL_PREFIX_HTTPS + "/api/shihuaICWxRecharge/confirm";
	public static final String IC_CHARGE_IC_TICKET = URL_PREFIX_HTTPS + "/api/ShihuaPayCommon/getICTicket";
	public static final String IC_CHARGE_IC_TICKET_CHECK = URL_PREFIX_HTTPS + "/api/ShihuaPayCommon/useICTicket";
	public static final String IC_CHARGE_YIN_LIAN_IC_BILL_DETAIL = URL_PREFIX_HTTPS + "/api/shihuaNewICRecharge/billDetail";
	public static final String IC_CHARGE_YIN_LIAN_IC_PRECHEKC = URL_PREFIX_HTTPS + "/api/shihuaNewICRecharge/ICPreCheck";
	public static final String IC_CHARGE_YIN_LIAN_IC_RECHARGE = URL_PREFIX_HTTPS + "/api/shihuaNewICRecharge/ICPreRecharge";
	public static final String IC_CHARGE_MY_TICKET_LIST = URL_PREFIX_HTTPS + "/api/reCoupon/list";
	public static final String IC_CHARGE_YIN_LIAN_IC_RECHARGE_PAY_YINLIAN = URL_PREFIX_HTTPS + "/api/shihuaNewICRecharge/RecheckCompany";
	public static final String IC_CHARGE_YIN_LIAN_IC_RECHARGE_CANCEL_YINLIAN = URL_PREFIX_HTTPS + "/api/shihuaNewICRecharge/cancel";
	public static final String IC_CHARGE_YIN_LIAN_IC_RECHARGE_PAY_ALI = URL_PREFIX_HTTPS + "/api/shihuaICAliRecharge/pay";
	public static final String IC_CHARGE_YIN_LIAN_IC_RECHARGE_CANCEL_ALI_PAY = URL_PREFIX_HTTPS + "/api/shihuaICAliRecharge/cancel";
	public static final String IC_CHARGE_YIN_LIAN_IC_RECHARGE_PAY_WX = URL_PREFIX_HTTPS + "/api/shihuaICWxRecharge/pay";
	public static final String IC_CHARGE_YIN_LIAN_IC_RECHARGE_CANCEL_WX_PAY = URL_PREFIX_HTTPS + "/api/shihuaICWxRecharge/cancel";
	public static final String IC_CHARGE_YIN_LIAN_PAY_SMS = URL_PREFIX_HTTPS + "/api/shihuaNewICRecharge/paySms";
	public static final String IC_CHARGE_YIN_LIAN_PAY_SMS_SEND = URL_PREFIX_HTTPS + "/api/shihuaNewICRecharge/pay";
	public static final String IC_CHARGE_YIN_LIAN_PAY_JUMP_UNION = URL_PREFIX_HTTPS + "/api/chinaPaySign/GetSignUrl";

	public static final String CHINA_PAY_BAND_CARD = URL_PREFIX_HTTPS + "/api/chinaPaySign/getSignList";
	public static final String CHINA_PAY_UN_BAND_CARD = URL_PREFIX_HTTPS + "/api/chinaPaySign/unSignBankCard";


	public static final String IC_CHARGE_YIN_LIAN_PAY_RE_CHARGE_PAGE = URL_PREFIX_HTTPS + "/api/shihuaNewICRecharge/rechargePage";


	public static final String IC_CHARGE_YIN_LIAN_PAY_RE_CHARGE_PAGE_NEW = URL_PREFIX_HTTPS + "/api/headICRecharge/recharge";
	/**
	 * Builds a query-string tail for GET-style URLs. Only the token is URL-encoded, while
	 * Config.UUID is appended as is. A null Config.SERVER_TOKEN throws NullPointerException on the
	 * first statement, before anything is built.
	 */
	public static String basicParam() {
		Config.SERVER_TOKEN.getBytes();

		String token;
		try {
			// Worked example: token "a b+c" and UUID "u1" give "&token=a+b%2Bc&_uuid=u1". The
			// leading "&" means the target URL must already have a "?". UTF-8 is a charset every
			// Java platform must provide, so the catch branch that returns an empty tail is not
			// expected to run.
			token = "&token=" + URLEncoder.encode(Config.SERVER_TOKEN, "UTF-8") + "&_uuid=" + Config.UUID;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			token = "";
		}
		return token;
	}

	public final static String CAR_SLIDER_ITEMS = Config.MALL_SERVCER + "/index.php/m/home-recommend.html";

	/**
	 * Common request parameters; the client secret is only sent when the server uses https.
	 */
	public static RequestParams basicBody() {
		// Creates a fresh RequestParams on each call, so every builder can add or overwrite fields
		// without affecting other requests. Config is read now, so a body built after login or
		// logout reflects the token current at that moment.
		RequestParams requestParams = new RequestParams();
		requestParams.put("ajax", "1");
		requestParams.put("companyKey", Config.COMPANY_KEY);
		requestParams.put("token", Config.SERVER_TOKEN);
		requestParams.put("_uuid", Config.UUID);
		boolean isHttps = Config.SERVER.startsWith("https:");
		requestParams.put("https", !isHttps ? "0" : "1");
		if (isHttps) {
			requestParams.put("secret", CLIENT_SECRET);
		}
		return requestParams;
	}

	/**
	 * Sends the ticket code, money, payType and bankCard strings on top of the shared session
	 * fields. payType is a String here, whereas iCTicket takes an Integer for the same key.
	 */
	public static HttpEntity checkIcChargeTicket(String ticketCode, String money, String payType, String bankCard) throws JSONException, IOException {
		RequestParams requestParams = basicBody();
		requestParams.put("ticketCode", ticketCode);
		requestParams.put("money", money);
		requestParams.put("payType", payType);
		requestParams.put("bankCard", bankCard);
		return requestParams.getEntity(null);
	}

	/**
	 * Sends only orderSn on top of the session fields. ICOrderSn, PaySms, OrderSn,
	 * ICPreRechargePay, BestPay_Pay and AliPay_Pay build exactly the same body, so the endpoint
	 * posted to is what tells these requests apart.
	 */
	public static HttpEntity ICPreRechargeCancel(String orderSn) throws JSONException, IOException {
		RequestParams requestParams = basicBody();
		requestParams.put("orderSn", orderSn);
		return requestParams.getEntity(null);
	}

	/**
	 * Same body as ICPreRechargeCancel: session fields plus orderSn.
	 */
	public static HttpEntity ICOrderSn(String orderSn) throws JSONException, IOException {
		RequestParams requestParams = basicBody();
		requestParams.put("orderSn", orderSn);
		return requestParams.getEntity(null);
	}

	/**
	 * Same body as ICPreRechargeCancel. SendPaySms is the variant that adds the vCode field.
	 */
	public static HttpEntity PaySms(String orderSn) throws JSONException, IOException {
		RequestParams requestParams = basicBody();
		requestParams.put("orderSn", orderSn);
		return requestParams.getEntity(null);
	}

	/**
	 * Converts the caller's coordinates with TransBaiduGaodePoint.gaodeToBaidu before building, so
	 * lat and lng go out in the converted form rather than as passed in. distance, lastId and
	 * shopName are each left out when null or empty, which lets a first page omit lastId
	 * altogether.
	 */
	public static HttpEntity StationList(String shopName, String distance, String lastId, String latitude, String longitude) throws JSONException, IOException {
		RequestParams requestParams = basicBody();
		LatLngData baiduPoint = TransBaiduGaodePoint.gaodeToBaidu(latitude, longitude);
		if (!TextUtils.isEmpty(distance)) {
			requestParams.put("distance", distance);
		}
		if (!TextUtils.isEmpty(lastId)) {
			requestParams.put("lastId", lastId);
		}
		if (!TextUtils.isEmpty(shopName)) {
			requestParams.put("shopName", shopName);
		}
		// The converted point, not the raw latitude and longitude arguments, fills lat and lng.
		// stationObtainBody and getTimeBody, by contrast, send their coordinates unconverted.
		requestParams.put("lat", baiduPoint.getLatitude());
		requestParams.put("lng", baiduPoint.getLongitude());
		return requestParams.getEntity(null);
	}

	/**
	 * lastId is optional and is dropped when null or empty. type and limit are put on every call,
	 * so paging callers must pass both.
	 */
	public static HttpEntity PointList(String lastId, String type, String limit) throws JSONException, IOException {
		RequestParams requestParams = basicBody();
		if (!TextUtils.isEmpty(lastId)) {
			requestParams.put("lastId", lastId);
		}
		requestParams.put("type", type);
		requestParams.put("limit", limit);
		return requestParams.getEntity(null);
	}

	/**
	 * Builds the same body as oilBillList: lastId and appMore are each sent only when non-empty,
	 * so a first page with both empty sends just the session fields.
	 */
	public static HttpEntity IcChargeBillList(String lastId, String appMore) throws JSONException, IOException {
		RequestParams requestParams = basicBody();
		if (!TextUtils.isEmpty(lastId)) {
			requestParams.put("lastId", lastId);
		}
		if (!TextUtils.isEmpty(appMore)) {
			requestParams.put("appMore", appMore);
		}
		return requestParams.getEntity(null);
	}

	/**
	 * Pages with the key billLastId rather than lastId, and drops it when empty. shihuaICId and
	 * limit are put unconditionally.
	 */
	public static HttpEntity oilBillPayList(String shihuaICId, String billLastId, String limit) throws JSONException, IOException {
		RequestParams requestParams = basicBody();
		if (!TextUtils.isEmpty(billLastId)) {
			requestParams.put("billLastId", billLastId);
		}
		requestParams.put("shihuaICId", shihuaICId);
		requestParams.put("limit", limit);
		return requestParams.getEntity(null);
	}

	/**
	 * Same body as IcChargeBillList; only the endpoint it is paired with differs.
	 */
	public static HttpEntity oilBillList(String lastId, String appMore) throws JSONException, IOException {
		RequestParams requestParams = basicBody();
		if (!TextUtils.isEmpty(lastId)) {
			requestParams.put("lastId", lastId);
		}
		if (!TextUtils.isEmpty(appMore)) {
			requestParams.put("appMore", appMore);
		}
		return requestParams.getEntity(null);
	}

	/**
	 * Same session-plus-orderSn body as ICOrderSn.
	 */
	public static HttpEntity OrderSn(String orderSn) throws JSONException, IOException {
		RequestParams requestParams = basicBody();
		requestParams.put("orderSn", orderSn);
		return requestParams.getEntity(null);
	}

	/**
	 * The signature argument goes out under the key "signture", spelled exactly as written here,
	 * next to uuid and info.
	 */
	public static HttpEntity PostAndroidInfo(String uuid, String info, String signature) throws JSONException, IOException {
		RequestParams requestParams = basicBody();
		requestParams.put("uuid", uuid);
		requestParams.put("info", info);
		requestParams.put("signture", signature);
		return requestParams.getEntity(null);
	}

	/**
	 * Same session-plus-orderSn body as ICOrderSn.
	 */
	public static HttpEntity ICPreRechargePay(String orderSn) throws JSONException, IOException {
		RequestParams requestParams = basicBody();
		requestParams.put("orderSn", orderSn);
		return requestParams.getEntity(null);
	}

	/**
	 * Adds the SMS code as vCode next to orderSn. Otherwise the body matches PaySms.
	 */
	public static HttpEntity SendPaySms(String orderSn, String vCode) throws JSONException, IOException {
		RequestParams requestParams = basicBody();
		requestParams.put("orderSn", orderSn);
		requestParams.put("vCode", vCode);
		return requestParams.getEntity(null);
	}

	/**
	 * payStatus is an int here, and RequestParams stores int values as their decimal string, so 1
	 * goes out as "1". payDownBody sends the same key from a String.
	 */
	public static HttpEntity GetOrderStatus(String orderSn, int payStatus) throws JSONException, IOException {
		RequestParams requestParams = basicBody();
		requestParams.put("orderSn", orderSn);
		requestParams.put("payStatus", payStatus);
		return requestParams.getEntity(null);
	}

	/**
	 * Builds the ticket lookup body from money, bankCard and an Integer payType, on top of the
	 * session fields.
	 */
	public static HttpEntity iCTicket(String money, String bankCard, Integer payType) throws JSONException, IOException {
		RequestParams requestParams = basicBody();
		requestParams.put("money", money);
		requestParams.put("bankCard", bankCard);
		requestParams.put("payType", payType);
		return requestParams.getEntity(null);
	}

	/**
	 * payType is a primitive int, so it cannot be null. money and unionCardNo are put
	 * unconditionally.
	 */
	public static HttpEntity IcActivity(int payType, String money, String unionCardNo) throws JSONException, IOException {
		RequestParams requestParams = basicBody();
		requestParams.put("payType", payType);
		requestParams.put("money", money);
		requestParams.put("unionCardNo", unionCardNo);
		return requestParams.getEntity(null);
	}

	/**
	 * Same session-plus-orderSn body as ICOrderSn.
	 */
	public static HttpEntity BestPay_Pay(String orderSn) throws JSONException, IOException {
		RequestParams requestParams = basicBody();
		requestParams.put("orderSn", orderSn);
		return requestParams.getEntity(null);
	}

	/**
	 * Same session-plus-orderSn body as ICOrderSn.
	 */
	public static HttpEntity AliPay_Pay(String orderSn) throws JSONException, IOException {
		RequestParams requestParams = basicBody();
		requestParams.put("orderSn", orderSn);
		return requestParams.getEntity(null);
	}

	/**
	 * Puts the card, account, amount, timestamp and snake_case option fields unconditionally.
	 * ticket is added only when non-empty. unType is forwarded only when it equals
	 * IcPreChargeActivity.YL_PAY_NEW: any other value, null included, is dropped, and the isEmpty
	 * guard keeps equals from running on null. iCPreCheck builds an identical body, so a change
	 * here should be mirrored there.
	 */
	public static HttpEntity ICPreRecharge(String cardNo, String accountNo, int payType, int money, String timeStamp,
										   String noUseMoney, String ticket, String noUseCard, String choosePayment,
										   String unType) throws JSONException, IOException {
		RequestParams requestParams = basicBody();
		requestParams.put("cardNo", cardNo);
		requestParams.put("accountNo", accountNo);
		requestParams.put("payType", payType);
		requestParams.put("money", money);
		requestParams.put("timeStamp", timeStamp);
		requestParams.put("no_use_money", noUseMoney);
		if (!TextUtils.isEmpty(ticket)) {
			requestParams.put("ticket", ticket);
		}
		requestParams.put("no_use_card", noUseCard);
		requestParams.put("choose_payment", choosePayment);
		if (!TextUtils.isEmpty(unType) && unType.equals(IcPreChargeActivity.YL_PAY_NEW)) {
			requestParams.put("unType", unType);
		}
		return requestParams.getEntity(null);
	}

	/**
	 * Unlike ICPreRecharge, this puts ticket even when it is empty, and it adds icPayType.
	 * ICPreRecharge_WX builds exactly the same fields.
	 */
	public static HttpEntity ICPreRecharge_ALI(String icPayType, String cardNo, String money, String timeStamp, String ticket) throws JSONException, IOException {
		RequestParams requestParams = basicBody();
		requestParams.put("icPayType", icPayType);
		requestParams.put("cardNo", cardNo);
		requestParams.put("money", money);
		requestParams.put("timeStamp", timeStamp);
		requestParams.put("ticket", ticket);
		return requestParams.getEntity(null);
	}

	/**
	 * Identical to ICPreRecharge_ALI; only the endpoint it is posted to distinguishes the two.
	 */
	public static HttpEntity ICPreRecharge_WX(String icPayType, String cardNo, String money, String timeStamp, String ticket) throws JSONException, IOException {
		RequestParams requestParams = basicBody();
		requestParams.put("icPayType", icPayType);
		requestParams.put("cardNo", cardNo);
		requestParams.put("money", money);
		requestParams.put("timeStamp", timeStamp);
		requestParams.put("ticket", ticket);
		return requestParams.getEntity(null);
	}

	/**
	 * Field for field the same as ICPreRecharge, including the optional ticket and the
	 * YL_PAY_NEW-only unType. Keep the two in step.
	 */
	public static HttpEntity iCPreCheck(String cardNo, String accountNo, int payType, int money, String timeStamp,
										String noUseMoney, String ticket, String noUseCard, String choosePayment,
										String unType) throws JSONException, IOException {
		RequestParams requestParams = basicBody();
		requestParams.put("cardNo", cardNo);
		requestParams.put("accountNo", accountNo);
		requestParams.put("payType", payType);
		requestParams.put("money", money);
		requestParams.put("timeStamp", timeStamp);
		requestParams.put("no_use_money", noUseMoney);
		if (!TextUtils.isEmpty(ticket)) {
			requestParams.put("ticket", ticket);
		}
		requestParams.put("no_use_card", noUseCard);
		requestParams.put("choose_payment", choosePayment);
		if (!TextUtils.isEmpty(unType) && unType.equals(IcPreChargeActivity.YL_PAY_NEW)) {
			requestParams.put("unType", unType);
		}
		return requestParams.getEntity(null);
	}

	/**
	 * Adds the int openSer flag to the session fields. The int is stored as its decimal string.
	 */
	public static HttpEntity hxMallSn(int openSer) throws JSONException, IOException {
		RequestParams requestParams = basicBody();
		requestParams.put("openSer", openSer);
		return requestParams.getEntity(null);
	}

	/**
	 * Produces the bare session body with no extra fields. If building the entity throws
	 * IOException, it prints the trace and returns null, and the logout methods pass whatever
	 * comes back straight to the HTTP helpers.
	 */
	public static HttpEntity basicEntity() {
		try {
			return basicBody().getEntity(null);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Starts from an empty RequestParams, so the body carries only bankCard and none of the
	 * session fields that basicBody would add.
	 */
	public static HttpEntity unSignBankCard(String bankCard) throws JSONException, IOException {
		RequestParams requestParams = new RequestParams();
		requestParams.put("bankCard", bankCard);
		return requestParams.getEntity(null);
	}

	/**
	 * Identifies the pump or order by deviceUserId and dutyCode on top of the session fields.
	 */
	public static HttpEntity scanPayOrder(String deviceUserId, String dutyCode) throws JSONException, IOException {
		RequestParams requestParams = basicBody();
		requestParams.put("deviceUserId", deviceUserId);
		requestParams.put("dutyCode", dutyCode);
		return requestParams.getEntity(null);
	}

	/**
	 * This method does not assemble signSource; it only hashes it. The caller decides what goes
	 * into the string that is signed.
	 */
	public static HttpEntity enforceScanPayOrder(String deviceUserId, String dutyCode, String payMode, String timestamp,
												 String signSource) throws JSONException, IOException {
		RequestParams requestParams = basicBody();
		requestParams.put("deviceUserId", deviceUserId);
		requestParams.put("dutyCode", dutyCode);
		requestParams.put("payMode", payMode);
		requestParams.put("timestamp", timestamp);
		// sign is DeviceInfoUtils.getMD5 applied to signSource as passed. For example, "abc"
		// yields getMD5("abc"), so any change to the caller's source string changes the signature.
		requestParams.put("sign", DeviceInfoUtils.getMD5(signSource));
		return requestParams.getEntity(null);
	}

	/**
	 * Fetches with a fixed limit of 50 and no page field. The int overload below pages with a
	 * limit of 20 instead. Neither overload starts from basicBody.
	 */
	public static HttpEntity myOilCoupon() throws JSONException, IOException {
		RequestParams requestParams = new RequestParams();
		requestParams.put("limit", 50);
		return requestParams.getEntity(null);
	}

	/**
	 * Pages through coupons 20 at a time, with the caller's page number. For example, page 2 sends
	 * limit=20 and page=2.
	 */
	public static HttpEntity myOilCoupon(int page) throws JSONException, IOException {
		RequestParams requestParams = new RequestParams();
		requestParams.put("limit", 20);
		requestParams.put("page", page);
		return requestParams.getEntity(null);
	}

	/**
	 * Sends a fixed limit of 10 and no oilOrderSn. The _JUHE and _New variants do the reverse:
	 * they add oilOrderSn and send no limit. None of the three carries the basicBody session
	 * fields.
	 */
	public static HttpEntity availableOilCoupon(int page, String deviceUserId, String oilType, String payMoney,
												String cardNo, String cardId, String payWay) throws JSONException, IOException {
		RequestParams requestParams = new RequestParams();
		requestParams.put("deviceUserId", deviceUserId);
		requestParams.put("oilType", oilType);
		requestParams.put("payMoney", payMoney);
		requestParams.put("cardNo", cardNo);
		requestParams.put("cardId", cardId);
		requestParams.put("payWay", payWay);
		requestParams.put("page", page);
		requestParams.put("limit", 10);
		return requestParams.getEntity(null);
	}

	/**
	 * Identical to availableOilCoupon_New. It differs from availableOilCoupon by carrying
	 * oilOrderSn and leaving limit out.
	 */
	public static HttpEntity availableOilCoupon_JUHE(int page, String deviceUserId, String oilOrderSn, String oilType,
													 String payMoney, String cardNo, String cardId, String payWay) throws JSONException, IOException {
		RequestParams requestParams = new RequestParams();
		requestParams.put("deviceUserId", deviceUserId);
		requestParams.put("oilType", oilType);
		requestParams.put("payMoney", payMoney);
		requestParams.put("cardNo", cardNo);
		requestParams.put("cardId", cardId);
		requestParams.put("payWay", payWay);
		requestParams.put("oilOrderSn", oilOrderSn);
		requestParams.put("page", page);
		return requestParams.getEntity(null);
	}

	/**
	 * Same fields as availableOilCoupon_JUHE.
	 */
	public static HttpEntity availableOilCoupon_New(int page, String deviceUserId, String oilOrderSn, String oilType,
													String payMoney, String cardNo, String cardId, String payWay) throws JSONException, IOException {
		RequestParams requestParams = new RequestParams();
		requestParams.put("deviceUserId", deviceUserId);
		requestParams.put("oilType", oilType);
		requestParams.put("payMoney", payMoney);
		requestParams.put("cardNo", cardNo);
		requestParams.put("cardId", cardId);
		requestParams.put("payWay", payWay);
		requestParams.put("oilOrderSn", oilOrderSn);
		requestParams.put("page", page);
		return requestParams.getEntity(null);
	}

	/**
	 * Starts from basicBody and adds the card fields, payType and the caller's amounts.
	 * payModeToken is read from Globals.getPayModeToken() at build time, so the token current at
	 * that moment is the one sent.
	 */
	public static HttpEntity confirmYlOilPay(String oilType, String cardId, String userDeviceId, String dutyCode,
											 String payType, String actualPayMoney, String cardNo, String oilCouponList,
											 String oilMoney, String payMode, String tranNo) throws JSONException, IOException {
		RequestParams requestParams = basicBody();
		requestParams.put("oilType", oilType);
		requestParams.put("cardId", cardId);
		requestParams.put("userDeviceId", userDeviceId);
		requestParams.put("dutyCode", dutyCode);
		requestParams.put("payType", payType);
		requestParams.put("actualPayMoney", actualPayMoney);
		requestParams.put("cardNo", cardNo);
		requestParams.put("oilCouponList", oilCouponList);
		requestParams.put("oilMoney", oilMoney);
		requestParams.put("tranNo", tranNo);
		requestParams.put("payMode", payMode);
		requestParams.put("payModeToken", Globals.getPayModeToken());
		return requestParams.getEntity(null);
	}

	/**
	 * Same as confirmYlOilPay plus oilOrderSn. confirmYlOilPay_New builds an identical body.
	 */
	public static HttpEntity confirmYlOilPay_JUHE(String oilType, String cardId, String userDeviceId, String oilOrderSn,
												  String dutyCode, String payType, String actualPayMoney, String cardNo,
												  String oilCouponList, String oilMoney, String payMode, String tranNo) throws JSONException, IOException {
		RequestParams requestParams = basicBody();
		requestParams.put("oilType", oilType);
		requestParams.put("cardId", cardId);
		requestParams.put("userDeviceId", userDeviceId);
		requestParams.put("dutyCode", dutyCode);
		requestParams.put("payType", payType);
		requestParams.put("actualPayMoney", actualPayMoney);
		requestParams.put("cardNo", cardNo);
		requestParams.put("oilCouponList", oilCouponList);
		requestParams.put("oilMoney", oilMoney);
		requestParams.put("oilOrderSn", oilOrderSn);
		requestParams.put("payMode", payMode);
		requestParams.put("tranNo", tranNo);
		requestParams.put("payModeToken", Globals.getPayModeToken());
		return requestParams.getEntity(null);
	}

	/**
	 * Identical to confirmYlOilPay_JUHE.
	 */
	public static HttpEntity confirmYlOilPay_New(String oilType, String cardId, String userDeviceId, String oilOrderSn,
												 String dutyCode, String payType, String actualPayMoney, String cardNo,
												 String oilCouponList, String oilMoney, String payMode, String tranNo) throws JSONException, IOException {
		RequestParams requestParams = basicBody();
		requestParams.put("oilType", oilType);
		requestParams.put("cardId", cardId);
		requestParams.put("userDeviceId", userDeviceId);
		requestParams.put("dutyCode", dutyCode);
		requestParams.put("payType", payType);
		requestParams.put("actualPayMoney", actualPayMoney);
		requestParams.put("cardNo", cardNo);
		requestParams.put("oilCouponList", oilCouponList);
		requestParams.put("oilMoney", oilMoney);
		requestParams.put("oilOrderSn", oilOrderSn);
		requestParams.put("payMode", payMode);
		requestParams.put("tranNo", tranNo);
		requestParams.put("payModeToken", Globals.getPayModeToken());
		return requestParams.getEntity(null);
	}

	/**
	 * Starts from an empty RequestParams, so unlike the confirmYlOilPay family, no token,
	 * companyKey or _uuid travels in this body. It also has no cardId, cardNo or payType;
	 * payModeToken is still read from Globals.
	 */
	public static HttpEntity confirmWxOilPay(String oilType, String userDeviceId, String dutyCode, String actualPayMoney,
											 String oilCouponList, String oilMoney, String payMode, String tranNo) throws JSONException, IOException {
		RequestParams requestParams = new RequestParams();
		requestParams.put("oilType", oilType);
		requestParams.put("userDeviceId", userDeviceId);
		requestParams.put("dutyCode", dutyCode);
		requestParams.put("actualPayMoney", actualPayMoney);
		requestParams.put("oilCouponList", oilCouponList);
		requestParams.put("oilMoney", oilMoney);
		requestParams.put("tranNo", tranNo);
		requestParams.put("payMode", payMode);
		requestParams.put("payModeToken", Globals.getPayModeToken());
		return requestParams.getEntity(null);
	}

	/**
	 * Same as confirmWxOilPay plus oilOrderSn, and the same as confirmWxOilPay_New.
	 */
	public static HttpEntity confirmWxOilPay_JUHE(String oilType, String userDeviceId, String oilOrderSn, String dutyCode,
												  String actualPayMoney, String oilCouponList, String oilMoney,
												  String payMode, String tranNo) throws JSONException, IOException {
		RequestParams requestParams = new RequestParams();
		requestParams.put("oilType", oilType);
		requestParams.put("userDeviceId", userDeviceId);
		requestParams.put("dutyCode", dutyCode);
		requestParams.put("actualPayMoney", actualPayMoney);
		requestParams.put("oilCouponList", oilCouponList);
		requestParams.put("oilMoney", oilMoney);
		requestParams.put("oilOrderSn", oilOrderSn);
		requestParams.put("payMode", payMode);
		requestParams.put("tranNo", tranNo);
		requestParams.put("payModeToken", Globals.getPayModeToken());
		return requestParams.getEntity(null);
	}

	/**
	 * Identical to confirmWxOilPay_JUHE.
	 */
	public static HttpEntity confirmWxOilPay_New(String oilType, String userDeviceId, String oilOrderSn, String dutyCode,
												 String actualPayMoney, String oilCouponList, String oilMoney,
												 String payMode, String tranNo) throws JSONException, IOException {
		RequestParams requestParams = new RequestParams();
		requestParams.put("oilType", oilType);
		requestParams.put("userDeviceId", userDeviceId);
		requestParams.put("dutyCode", dutyCode);
		requestParams.put("actualPayMoney", actualPayMoney);
		requestParams.put("oilCouponList", oilCouponList);
		requestParams.put("oilMoney", oilMoney);
		requestParams.put("oilOrderSn", oilOrderSn);
		requestParams.put("payMode", payMode);
		requestParams.put("tranNo", tranNo);
		requestParams.put("payModeToken", Globals.getPayModeToken());
		return requestParams.getEntity(null);
	}

	/**
	 * Carries no oilCouponList, unlike the Wx and AliPay confirm bodies, and no session fields
	 * either, because it starts from an empty RequestParams.
	 */
	public static HttpEntity confirmBestPayOilPay(String oilType, String userDeviceId, String dutyCode, String actualPayMoney,
												  String oilMoney, String payMode, String tranNo) throws JSONException, IOException {
		RequestParams requestParams = new RequestParams();
		requestParams.put("oilType", oilType);
		requestParams.put("userDeviceId", userDeviceId);
		requestParams.put("dutyCode", dutyCode);
		requestParams.put("actualPayMoney", actualPayMoney);
		requestParams.put("oilMoney", oilMoney);
		requestParams.put("tranNo", tranNo);
		requestParams.put("payMode", payMode);
		requestParams.put("payModeToken", Globals.getPayModeToken());
		return requestParams.getEntity(null);
	}

	/**
	 * Same as confirmBestPayOilPay plus oilOrderSn, and identical to confirmBestPayOilPay_New.
	 */
	public static HttpEntity confirmBestPayOilPay_JUHE(String oilType, String userDeviceId, String oilOrderSn, String dutyCode,
													   String actualPayMoney, String oilMoney, String payMode,
													   String tranNo) throws JSONException, IOException {
		RequestParams requestParams = new RequestParams();
		requestParams.put("oilType", oilType);
		requestParams.put("userDeviceId", userDeviceId);
		requestParams.put("dutyCode", dutyCode);
		requestParams.put("actualPayMoney", actualPayMoney);
		requestParams.put("oilMoney", oilMoney);
		requestParams.put("oilOrderSn", oilOrderSn);
		requestParams.put("payMode", payMode);
		requestParams.put("tranNo", tranNo);
		requestParams.put("payModeToken", Globals.getPayModeToken());
		return requestParams.getEntity(null);
	}

	/**
	 * Identical to confirmBestPayOilPay_JUHE.
	 */
	public static HttpEntity confirmBestPayOilPay_New(String oilType, String userDeviceId, String oilOrderSn, String dutyCode,
													  String actualPayMoney, String oilMoney, String payMode,
													  String tranNo) throws JSONException, IOException {
		RequestParams requestParams = new RequestParams();
		requestParams.put("oilType", oilType);
		requestParams.put("userDeviceId", userDeviceId);
		requestParams.put("dutyCode", dutyCode);
		requestParams.put("actualPayMoney", actualPayMoney);
		requestParams.put("oilMoney", oilMoney);
		requestParams.put("oilOrderSn", oilOrderSn);
		requestParams.put("payMode", payMode);
		requestParams.put("tranNo", tranNo);
		requestParams.put("payModeToken", Globals.getPayModeToken());
		return requestParams.getEntity(null);
	}

	/**
	 * The body holds only vCode, with no session fields.
	 */
	public static HttpEntity writeOffUser(String vCode) throws JSONException, IOException {
		RequestParams requestParams = new RequestParams();
		requestParams.put("vCode", vCode);
		return requestParams.getEntity(null);
	}

	/**
	 * Includes oilCouponList, which the BestPay bodies lack, and no session fields.
	 */
	public static HttpEntity confirmAliPayOilPay(String oilType, String userDeviceId, String dutyCode, String actualPayMoney,
												 String oilMoney, String oilCouponList, String payMode,
												 String tranNo) throws JSONException, IOException {
		RequestParams requestParams = new RequestParams();
		requestParams.put("oilType", oilType);
		requestParams.put("userDeviceId", userDeviceId);
		requestParams.put("dutyCode", dutyCode);
		requestParams.put("actualPayMoney", actualPayMoney);
		requestParams.put("oilMoney", oilMoney);
		requestParams.put("oilCouponList", oilCouponList);
		requestParams.put("payMode", payMode);
		requestParams.put("tranNo", tranNo);
		requestParams.put("payModeToken", Globals.getPayModeToken());
		return requestParams.getEntity(null);
	}

	/**
	 * Same as confirmAliPayOilPay plus oilOrderSn, and identical to confirmAliPayOilPay_New.
	 */
	public static HttpEntity confirmAliPayOilPay_JUHE(String oilType, String userDeviceId, String oilOrderSn, String dutyCode,
													  String actualPayMoney, String oilMoney, String oilCouponList,
													  String payMode, String tranNo) throws JSONException, IOException {
		RequestParams requestParams = new RequestParams();
		requestParams.put("oilType", oilType);
		requestParams.put("userDeviceId", userDeviceId);
		requestParams.put("dutyCode", dutyCode);
		requestParams.put("actualPayMoney", actualPayMoney);
		requestParams.put("oilMoney", oilMoney);
		requestParams.put("oilOrderSn", oilOrderSn);
		requestParams.put("oilCouponList", oilCouponList);
		requestParams.put("payMode", payMode);
		requestParams.put("tranNo", tranNo);
		requestParams.put("payModeToken", Globals.getPayModeToken());
		return requestParams.getEntity(null);
	}

	/**
	 * Identical to confirmAliPayOilPay_JUHE.
	 */
	public static HttpEntity confirmAliPayOilPay_New(String oilType, String userDeviceId, String oilOrderSn, String dutyCode,
													 String actualPayMoney, String oilMoney, String oilCouponList,
													 String payMode, String tranNo) throws JSONException, IOException {
		RequestParams requestParams = new RequestParams();
		requestParams.put("oilType", oilType);
		requestParams.put("userDeviceId", userDeviceId);
		requestParams.put("dutyCode", dutyCode);
		requestParams.put("actualPayMoney", actualPayMoney);
		requestParams.put("oilMoney", oilMoney);
		requestParams.put("oilOrderSn", oilOrderSn);
		requestParams.put("oilCouponList", oilCouponList);
		requestParams.put("payMode", payMode);
		requestParams.put("tranNo", tranNo);
		requestParams.put("payModeToken", Globals.getPayModeToken());
		return requestParams.getEntity(null);
	}

	/**
	 * Validates a chosen coupon list against the pump, oil type, amount and card. It starts from
	 * an empty RequestParams, so no session fields are sent.
	 */
	public static HttpEntity checkOilCoupon(String deviceUserId, String dutyCode, String oilType, String payMoney,
											String cardNo, String cardId, String oilCouponList, String payWay) throws JSONException, IOException {
		RequestParams requestParams = new RequestParams();
		requestParams.put("deviceUserId", deviceUserId);
		requestParams.put("dutyCode", dutyCode);
		requestParams.put("oilType", oilType);
		requestParams.put("payMoney", payMoney);
		requestParams.put("cardNo", cardNo);
		requestParams.put("cardId", cardId);
		requestParams.put("oilCouponList", oilCouponList);
		requestParams.put("payWay", payWay);
		return requestParams.getEntity(null);
	}

	/**
	 * Same fields as checkOilCoupon plus the Integer fromStore.
	 */
	public static HttpEntity checkOilCoupon_JUHE(String deviceUserId, Integer fromStore, String dutyCode, String oilType,
												 String payMoney, String cardNo, String cardId, String oilCouponList,
												 String payWay) throws JSONException, IOException {
		RequestParams requestParams = new RequestParams();
		requestParams.put("deviceUserId", deviceUserId);
		requestParams.put("dutyCode", dutyCode);
		requestParams.put("oilType", oilType);
		requestParams.put("payMoney", payMoney);
		requestParams.put("cardNo", cardNo);
		requestParams.put("cardId", cardId);
		requestParams.put("oilCouponList", oilCouponList);
		requestParams.put("payWay", payWay);
		requestParams.put("fromStore", fromStore);
		return requestParams.getEntity(null);
	}

	/**
	 * Unlike the other oil-pay cancel and info bodies next to it, this one starts from basicBody,
	 * so it carries the session fields along with the order and payment identifiers.
	 */
	public static HttpEntity oilYlPay(String orderSnId, String paymentTnId, String typeId, String msgId, String payType) throws JSONException, IOException {
		RequestParams requestParams = basicBody();
		requestParams.put("orderSnId", orderSnId);
		requestParams.put("paymentTnId", paymentTnId);
		requestParams.put("typeId", typeId);
		requestParams.put("msgId", msgId);
		requestParams.put("payType", payType);
		return requestParams.getEntity(null);
	}

	/**
	 * The body holds only orderSnId. oilPayCancel_YINLIAN builds the same thing.
	 */
	public static HttpEntity cancelOilPay(String orderSnId) throws JSONException, IOException {
		RequestParams requestParams = new RequestParams();
		requestParams.put("orderSnId", orderSnId);
		return requestParams.getEntity(null);
	}

	/**
	 * The body holds only orderSn. oilBestPay, oilPayDone and oilPayCancel build the same body.
	 */
	public static HttpEntity ylOilPayInfo(String orderSn) throws JSONException, IOException {
		RequestParams requestParams = new RequestParams();
		requestParams.put("orderSn", orderSn);
		return requestParams.getEntity(null);
	}

	/**
	 * Keyed by paymentSn rather than orderSn, with no session fields.
	 */
	public static HttpEntity oilWxPay(String paymentSn) throws JSONException, IOException {
		RequestParams requestParams = new RequestParams();
		requestParams.put("paymentSn", paymentSn);
		return requestParams.getEntity(null);
	}

	/**
	 * The body holds only orderSn, the same as ylOilPayInfo.
	 */
	public static HttpEntity oilBestPay(String orderSn) throws JSONException, IOException {
		RequestParams requestParams = new RequestParams();
		requestParams.put("orderSn", orderSn);
		return requestParams.getEntity(null);
	}

	/**
	 * The body holds only orderSn.
	 */
	public static HttpEntity oilPayDone(String orderSn) throws JSONException, IOException {
		RequestParams params = new RequestParams();
		params.put("orderSn", orderSn);
		return params.getEntity(null);
	}

	/**
	 * The same orderSnId-only body as cancelOilPay.
	 */
	public static HttpEntity oilPayCancel_YINLIAN(String orderSnId) throws JSONException, IOException {
		RequestParams params = new RequestParams();
		params.put("orderSnId", orderSnId);
		return params.getEntity(null);
	}

	/**
	 * The same orderSn-only body as ylOilPayInfo.
	 */
	public static HttpEntity oilPayCancel(String orderSn) throws JSONException, IOException {
		RequestParams params = new RequestParams();
		params.put("orderSn", orderSn);
		return params.getEntity(null);
	}

	/**
	 * 获取所有交通罚单，可以通过此接口获得车的违章信息
	 */
	public static HttpEntity violationSearch(long t, String appKey, String sign, String data) throws JSONException, IOException {
		RequestParams params = new RequestParams();
		params.put("t", t);
		params.put("appKey", appKey);
		params.put("sign", sign);
		params.put("data", data);
		return params.getEntity(null);
	}

	/**
	 * Sends only the four caller-supplied values and no session fields.
	 */
	public static HttpEntity shopHome(String format, String v, String fields, String method) throws JSONException, IOException {
		RequestParams params = new RequestParams();
		params.put("format", format);
		params.put("v", v);
		params.put("fields", fields);
		params.put("method", method);
		return params.getEntity(null);
	}

	/**
	 * Session fields plus cityCode. homeAdBody and bannerListBody build exactly the same body.
	 */
	public static HttpEntity startAdBody(String cityCode) throws JSONException, IOException {
		RequestParams params = basicBody();
		params.put("cityCode", cityCode);
		return params.getEntity(null);
	}

	/**
	 * Same body as startAdBody.
	 */
	public static HttpEntity homeAdBody(String cityCode) throws JSONException, IOException {
		RequestParams params = basicBody();
		params.put("cityCode", cityCode);
		return params.getEntity(null);
	}

	/**
	 * Same body as startAdBody.
	 */
	public static HttpEntity bannerListBody(String cityCode) throws JSONException, IOException {
		RequestParams requestParams = basicBody();
		requestParams.put("cityCode", cityCode);
		return requestParams.getEntity(null);
	}

	/**
	 * Pages with the key page_no, whose underscore differs from the page key used elsewhere. The
	 * int page is stored as its decimal string.
	 */
	public static HttpEntity shopListBody(String accessToken, int pageNo, String status) throws JSONException, IOException {
		RequestParams requestParams = basicBody();
		requestParams.put("accessToken", accessToken);
		requestParams.put("page_no", pageNo);
		requestParams.put("status", status);
		return requestParams.getEntity(null);
	}

	/**
	 * The bracketed keys are sent literally as form field names, so the server receives them as
	 * CyLoginForm[...]. rememberMe is fixed to "1", client to "android" and en to 1. basicBody
	 * still adds the current token, which before login is whatever Config.SERVER_TOKEN holds.
	 */
	public static HttpEntity loginBody(String username, String password, String deviceToken) throws JSONException, IOException {
		RequestParams params = basicBody();
		params.put("CyLoginForm[username]", username);
		params.put("CyLoginForm[password]", password);
		params.put("CyLoginForm[rememberMe]", "1");
		params.put("CyLoginForm[client]", "android");
		params.put("CyLoginForm[deviceToken]", deviceToken);
		params.put("en", 1);
		return params.getEntity(null);
	}

	/**
	 * subscribeId and pickUpAddress are skipped only when they equal ""; a null in either throws
	 * NullPointerException at equals. Every other field, including couponCode, is put
	 * unconditionally.
	 */
	public static HttpEntity subscribeInspectionBody(String pickUpLatitude, String pickUpLongitude, String type,
													 String subscribeId, String mob, String name, String plateNo,
													 String drivingLicenseTop, String drivingLicenseBottom, String pickUpAddress,
													 String subscribeTime, String carRegisterDate, String couponCode) throws JSONException, IOException {
		RequestParams requestParams = basicBody();
		requestParams.put("pickUpLatitude", pickUpLatitude);
		requestParams.put("pickUpLongitude", pickUpLongitude);
		requestParams.put("type", type);
		if (!subscribeId.equals("")) {
			requestParams.put("subscribeId", subscribeId);
		}
		if (!pickUpAddress.equals("")) {
			requestParams.put("pickUpAddress", pickUpAddress);
		}
		requestParams.put("mob", mob);
		requestParams.put("name", name);
		requestParams.put("plateNo", plateNo);
		requestParams.put("drivingLicenseTop", drivingLicenseTop);
		requestParams.put("drivingLicenseBottom", drivingLicenseBottom);
		requestParams.put("subscribeTime", subscribeTime);
		requestParams.put("carRegisterDate", carRegisterDate);
		requestParams.put("couponCode", couponCode);
		return requestParams.getEntity(null);
	}

	/**
	 * Sends the latitude and longitude strings exactly as given, with no gaodeToBaidu conversion.
	 * This is unlike StationList and stopDeviceBody.
	 */
	public static HttpEntity stationObtainBody(String timeStart, String timeStop, String latitude, String longitude, String type) throws JSONException, IOException {
		RequestParams requestParams = basicBody();
		requestParams.put("timeStart", timeStart);
		requestParams.put("timeStop", timeStop);
		requestParams.put("latitude", latitude);
		requestParams.put("longitude", longitude);
		requestParams.put("type", type);
		return requestParams.getEntity(null);
	}

	/**
	 * Like stationObtainBody, it sends the raw coordinates, plus the date and type to look up.
	 */
	public static HttpEntity getTimeBody(String date, String latitude, String longitude, String type) throws JSONException, IOException {
		RequestParams requestParams = basicBody();
		requestParams.put("date", date);
		requestParams.put("latitude", latitude);
		requestParams.put("longitude", longitude);
		requestParams.put("type", type);
		return requestParams.getEntity(null);
	}

	public static HttpEntity cityCodeBody(String level, String del) throws JSONException, IOException {
		RequestParams requestParams = basicBody();
		requestParams.put("level", level);
		requestParams.put("del", del);
		return requestParams.getEntity(null);
	}

	/**
	 * Returns an entity with no fields at all: not even the session fields, because it never calls
	 * basicBody.
	 */
	public static HttpEntity cityCodeVersionBody() throws JSONException, IOException {
		RequestParams requestParams = new RequestParams();
		return requestParams.getEntity(null);
	}

	public static HttpEntity requestCouponInfoBody(String code) throws JSONException, IOException {
		RequestParams requestParams = basicBody();
		requestParams.put("code", code);
		return requestParams.getEntity(null);
	}

	public static HttpEntity getPointsBackBody(String codeId, String reason) throws JSONException, IOException {
		RequestParams requestParams = basicBody();
		requestParams.put("codeId", codeId);
		requestParams.put("reason", reason);
		return requestParams.getEntity(null);
	}

	/**
	 * Hard-codes type 2 and app 1, and sends the installed version name from DeviceInfoUtils.
	 * appUpdateInfo sends the same app and type values but no version.
	 */
	public static HttpEntity getAppUpdateBody() throws JSONException, IOException {
		RequestParams requestParams = basicBody();
		requestParams.put("type", 2);
		requestParams.put("app", 1);
		requestParams.put("version", DeviceInfoUtils.getVersionName(Utils.appContext));
		return requestParams.getEntity(null);
	}

	/**
	 * Session fields plus orderSn.
	 */
	public static HttpEntity getChargeDetailsBody(String orderSn) throws JSONException, IOException {
		RequestParams requestParams = basicBody();
		requestParams.put("orderSn", orderSn);
		return requestParams.getEntity(null);
	}

	public static HttpEntity pointsIsUsedBody(String codeId) throws JSONException, IOException {
		RequestParams requestParams = basicBody();
		requestParams.put("codeId", codeId);
		return requestParams.getEntity(null);
	}

	/**
	 * goodsArr is passed through as a ready-made string. This method does not serialise it.
	 */
	public static HttpEntity payBody(String goodsArr, String useScore, String actualPayMoney, String city) throws JSONException, IOException {
		RequestParams requestParams = basicBody();
		requestParams.put("goodsArr", goodsArr);
		requestParams.put("useScore", useScore);
		requestParams.put("actualPayMoney", actualPayMoney);
		requestParams.put("city", city);
		return requestParams.getEntity(null);
	}

	/**
	 * The argument order differs from the order in which the fields are put, but each value goes
	 * under its own matching key.
	 */
	public static HttpEntity payForGasFillingBody(String userDeviceId, String oilType, String dutyCode,
												  String actualPayMoney) throws JSONException, IOException {
		RequestParams requestParams = basicBody();
		requestParams.put("userDeviceId", userDeviceId);
		requestParams.put("actualPayMoney", actualPayMoney);
		requestParams.put("oilType", oilType);
		requestParams.put("dutyCode", dutyCode);
		return requestParams.getEntity(null);
	}

	/**
	 * Same keys as unFrozenPointBody: orderSn and payStatus as strings.
	 */
	public static HttpEntity payDownBody(String orderSn, String payStatus) throws JSONException, IOException {
		RequestParams requestParams = basicBody();
		requestParams.put("orderSn", orderSn);
		requestParams.put("payStatus", payStatus);
		return requestParams.getEntity(null);
	}

	public static HttpEntity commentCountBody(String dataId) throws JSONException, IOException {
		RequestParams requestParams = basicBody();
		requestParams.put("dataId", dataId);
		return requestParams.getEntity(null);
	}

	/**
	 * "-1" marks the first page: for that value lastId is omitted, while any other value,
	 * including "", is sent.
	 */
	public static HttpEntity pointRelatedBody(String lastId) throws JSONException, IOException {
		RequestParams requestParams = basicBody();
		if (!TextUtils.equals(lastId, "-1")) {
			requestParams.put("lastId", lastId);
		}
		return requestParams.getEntity(null);
	}

	/**
	 * Sends all four values unconditionally on top of the session fields.
	 */
	public static HttpEntity icRechargeBody(String cardNo, String payType, String money, String accountNo) throws JSONException, IOException {
		RequestParams requestParams = basicBody();
		requestParams.put("cardNo", cardNo);
		requestParams.put("payType", payType);
		requestParams.put("money", money);
		requestParams.put("accountNo", accountNo);
		return requestParams.getEntity(null);
	}

	/**
	 * Session fields plus orderSn.
	 */
	public static HttpEntity icRefundBody(String orderSn) throws JSONException, IOException {
		RequestParams requestParams = basicBody();
		requestParams.put("orderSn", orderSn);
		return requestParams.getEntity(null);
	}

	/**
	 * Shared by the confirm and cancel coupon calls. Only the endpoint chosen by the caller
	 * decides which action the code and comment go to.
	 */
	public static HttpEntity confirmOrCancelUseCouponBody(String code, String comment) throws JSONException, IOException {
		RequestParams requestParams = basicBody();
		requestParams.put("code", code);
		requestParams.put("comment", comment);
		return requestParams.getEntity(null);
	}

	/**
	 * Only null omits lastId; an empty string is still sent. This differs from the
	 * TextUtils.isEmpty checks used by the other list builders.
	 */
	public static HttpEntity requestCouponListBody(String lastId) throws JSONException, IOException {
		RequestParams requestParams = basicBody();
		if (lastId != null) {
			requestParams.put("lastId", lastId);
		}
		return requestParams.getEntity(null);
	}

	/**
	 * The new password fills both p_wd and p_wdRepeat, so the repeat field matches the new value
	 * on every call. The old one goes under p_wdOld.
	 */
	public static HttpEntity changePasswordBody(String oldPassword, String newPassword) throws JSONException, IOException {
		RequestParams requestParams = basicBody();
		requestParams.put("UserModel[p_wdOld]", oldPassword);
		requestParams.put("UserModel[p_wd]", newPassword);
		requestParams.put("UserModel[p_wdRepeat]", newPassword);
		return requestParams.getEntity(null);
	}

	/**
	 * Sends the phone number under the bracketed UserModel[mob] key rather than mob.
	 */
	public static HttpEntity getCheckBeforeRegisterBody(String mob) throws JSONException, IOException {
		RequestParams requestParams = basicBody();
		requestParams.put("UserModel[mob]", mob);
		return requestParams.getEntity(null);
	}

	//sign= MD5((手机号) + "signedzb");
	public static HttpEntity getVerificationCodeBody(String mob, String retry) throws JSONException, IOException {
		RequestParams requestParams = basicBody();
		requestParams.put("mob", mob);
		requestParams.put("retry", retry);
		requestParams.put("signature", DeviceInfoUtils.getMD5(mob + "signedzb"));
		return requestParams.getEntity(null);
	}


	/**
	 * Session fields plus the record id rid.
	 */
	public static HttpEntity deleteHistoryItemBody(String rid) throws JSONException, IOException {
		RequestParams requestParams = basicBody();
		requestParams.put("rid", rid);
		return requestParams.getEntity(null);
	}

	/**
	 * All twelve applicant fields are put unconditionally. The two ID image values are keys of
	 * images uploaded earlier, not image data.
	 */
	public static HttpEntity getApplyCardBody(String type, String userName, String userIDNum, String userIDFrontImgKey,
											  String userIDBackImgKey, String mob, String way, String serviceStationId,
											  String province, String city, String district, String address) throws JSONException, IOException {
		RequestParams requestParams = basicBody();
		requestParams.put("type", type);
		requestParams.put("userName", userName);
		requestParams.put("userIDNum", userIDNum);
		requestParams.put("userIDFrontImgKey", userIDFrontImgKey);
		requestParams.put("userIDBackImgKey", userIDBackImgKey);
		requestParams.put("mob", mob);
		requestParams.put("way", way);
		requestParams.put("serviceStationId", serviceStationId);
		requestParams.put("province", province);
		requestParams.put("city", city);
		requestParams.put("district", district);
		requestParams.put("address", address);
		return requestParams.getEntity(null);
	}

	/**
	 * addUser="0" is added only when isExist is true; otherwise the field is left out entirely
	 * rather than sent with another value.
	 */
	public static HttpEntity checkVerificationCodeBody(String code, String mob, boolean isExist) throws JSONException, IOException {
		RequestParams requestParams = basicBody();
		if (isExist) {
			requestParams.put("addUser", "0");
		}
		requestParams.put("code", code);
		requestParams.put("mob", mob);
		return requestParams.getEntity(null);
	}

	/**
	 * Session fields plus the verification code.
	 */
	public static HttpEntity mobileBeforeBody(String code) throws JSONException, IOException {
		RequestParams requestParams = basicBody();
		requestParams.put("code", code);
		return requestParams.getEntity(null);
	}

	/**
	 * Sends the new number with its verification code.
	 */
	public static HttpEntity modMobileBody(String mob, String code) throws JSONException, IOException {
		RequestParams requestParams = basicBody();
		requestParams.put("code", code);
		requestParams.put("mob", mob);
		return requestParams.getEntity(null);
	}

	/**
	 * Fills p_wd and p_wdRepeat with the same value. Unlike changePasswordBody, there is no old
	 * password.
	 */
	public static HttpEntity resetPasswordBody(String password) throws JSONException, IOException {
		RequestParams requestParams = basicBody();
		requestParams.put("UserModel[p_wdRepeat]", password);
		requestParams.put("UserModel[p_wd]", password);
		return requestParams.getEntity(null);
	}

	/**
	 * Uses the same bracketed UserModel keys as the password bodies, with the password repeated
	 * into p_wdRepeat. code and inviteCode are plain keys.
	 */
	public static HttpEntity registerBody(String mob, String password, String code, String inviteCode) throws JSONException, IOException {
		RequestParams requestParams = basicBody();
		requestParams.put("UserModel[mob]", mob);
		requestParams.put("UserModel[p_wd]", password);
		requestParams.put("UserModel[p_wdRepeat]", password);
		requestParams.put("code", code);
		requestParams.put("inviteCode", inviteCode);
		return requestParams.getEntity(null);
	}

	/**
	 * Session fields plus dataId and score.
	 */
	public static HttpEntity ratingBody(String dataId, String score) throws JSONException, IOException {
		RequestParams requestParams = basicBody();
		requestParams.put("dataId", dataId);
		requestParams.put("score", score);
		return requestParams.getEntity(null);
	}

	/**
	 * Same id and appId body as msgDeleteBody and msgReadBody.
	 */
	public static HttpEntity msgListBody(String id, String appId) throws JSONException, IOException {
		RequestParams requestParams = basicBody();
		requestParams.put("appId", appId);
		requestParams.put("id", id);
		return requestParams.getEntity(null);
	}

	/**
	 * Pages by a pages value instead of an id.
	 */
	public static HttpEntity msgListBodyKyu(String pages) throws JSONException, IOException {
		RequestParams requestParams = basicBody();
		requestParams.put("pages", pages);
		return requestParams.getEntity(null);
	}

	/**
	 * Same body as msgListBody.
	 */
	public static HttpEntity msgDeleteBody(String id, String appId) throws JSONException, IOException {
		RequestParams requestParams = basicBody();
		requestParams.put("appId", appId);
		requestParams.put("id", id);
		return requestParams.getEntity(null);
	}

	/**
	 * Sends just the session fields; the endpoint alone says which messages are affected.
	 */
	public static HttpEntity allMessageIsReadBody() throws JSONException, IOException {
		RequestParams requestParams = basicBody();
		return requestParams.getEntity(null);
	}

	/**
	 * Identical to delBankCardBody: session fields plus cardId.
	 */
	public static HttpEntity BankCardDeleteBody(String cardId) throws JSONException, IOException {
		RequestParams requestParams = basicBody();
		requestParams.put("cardId", cardId);
		return requestParams.getEntity(null);
	}

	/**
	 * Identical to BankCardDeleteBody.
	 */
	public static HttpEntity delBankCardBody(String cardId) throws JSONException, IOException {
		RequestParams requestParams = basicBody();
		requestParams.put("cardId", cardId);
		return requestParams.getEntity(null);
	}

	/**
	 * Same body as msgListBody.
	 */
	public static HttpEntity msgReadBody(String id, String appId) throws JSONException, IOException {
		RequestParams requestParams = basicBody();
		requestParams.put("appId", appId);
		requestParams.put("id", id);
		return requestParams.getEntity(null);
	}

	/**
	 * Session fields plus shihuaICId.
	 */
	public static HttpEntity unbindCard(String shihuaICId) throws JSONException, IOException {
		RequestParams requestParams = basicBody();
		requestParams.put("shihuaICId", shihuaICId);
		return requestParams.getEntity(null);
	}

	/**
	 * Sends the card, ID number and name. bindCardBody repeats these three and adds mob and code.
	 */
	public static HttpEntity bindCardBeforeBody(String cardNo, String idNo, String name) throws JSONException, IOException {
		RequestParams requestParams = basicBody();
		requestParams.put("cardNo", cardNo);
		requestParams.put("idNo", idNo);
		requestParams.put("name", name);
		return requestParams.getEntity(null);
	}

	/**
	 * The same three identity fields as bindCardBeforeBody, plus mob and the SMS code.
	 */
	public static HttpEntity bindCardBody(String cardNo, String idNo, String name, String mob, String code) throws JSONException, IOException {
		RequestParams requestParams = basicBody();
		requestParams.put("cardNo", cardNo);
		requestParams.put("idNo", idNo);
		requestParams.put("name", name);
		requestParams.put("mob", mob);
		requestParams.put("code", code);
		return requestParams.getEntity(null);
	}

	/**
	 * Session fields plus name and cardNo.
	 */
	public static HttpEntity addBankCardBody(String name, String cardNo) throws JSONException, IOException {
		RequestParams requestParams = basicBody();
		requestParams.put("name", name);
		requestParams.put("cardNo", cardNo);
		return requestParams.getEntity(null);
	}

	/**
	 * Session fields plus cardNo.
	 */
	public static HttpEntity bankCardStatusBody(String cardNo) throws JSONException, IOException {
		RequestParams requestParams = basicBody();
		requestParams.put("cardNo", cardNo);
		return requestParams.getEntity(null);
	}

	/**
	 * Session fields plus orderSn.
	 */
	public static HttpEntity refreshOrderStatusBody(String orderSn) throws JSONException, IOException {
		RequestParams requestParams = basicBody();
		requestParams.put("orderSn", orderSn);
		return requestParams.getEntity(null);
	}

	/**
	 * Delegates with false, so the all field is omitted.
	 */
	public static HttpEntity myIcCardBody() throws JSONException, IOException {
		return myIcCardBody(false);
	}

	/**
	 * all="1" is added only when isAll is true; false leaves the key out rather than sending "0".
	 */
	public static HttpEntity myIcCardBody(boolean isAll) throws JSONException, IOException {
		RequestParams requestParams = basicBody();
		if (isAll) {
			requestParams.put("all", "1");
		}
		return requestParams.getEntity(null);
	}

	/**
	 * Session fields plus content and mob.
	 */
	public static HttpEntity complainBody(String content, String mob) throws JSONException, IOException {
		RequestParams requestParams = basicBody();
		requestParams.put("content", content);
		requestParams.put("mob", mob);
		return requestParams.getEntity(null);
	}


	/**
	 * Sends the alias under the bracketed UserModel[alias] key.
	 */
	public static HttpEntity modAlias(String alias) throws JSONException, IOException {
		RequestParams requestParams = basicBody();
		requestParams.put("UserModel[alias]", alias);
		return requestParams.getEntity(null);
	}

	/**
	 * Takes the key of an already uploaded image, not the image itself, under UserModel[imgKey].
	 */
	public static HttpEntity modHeadPhoto(String imgKey) throws JSONException, IOException {
		RequestParams requestParams = basicBody();
		requestParams.put("UserModel[imgKey]", imgKey);
		return requestParams.getEntity(null);
	}

	/**
	 * Same keys as payDownBody.
	 */
	public static HttpEntity unFrozenPointBody(String orderSn, String payStatus) throws JSONException, IOException {
		RequestParams requestParams = basicBody();
		requestParams.put("orderSn", orderSn);
		requestParams.put("payStatus", payStatus);
		return requestParams.getEntity(null);
	}

	/**
	 * Does not take a location argument. It reads lat and lng from ShihuaUtil.sLocationSharedPref,
	 * defaulting to "" when absent, and runs them through gaodeToBaidu before sending.
	 */
	public static HttpEntity getCouponBody(String siteSaleId, String city) throws JSONException, IOException {
		LatLngData baiduPoint = TransBaiduGaodePoint.gaodeToBaidu(ShihuaUtil.sLocationSharedPref.getString("lat", ""),
				ShihuaUtil.sLocationSharedPref.getString("lng", ""));
		RequestParams requestParams = basicBody();
		requestParams.put("siteSaleId", siteSaleId);
		requestParams.put("city", city);
		requestParams.put("lat", baiduPoint.getLatitude());
		requestParams.put("lng", baiduPoint.getLongitude());
		return requestParams.getEntity(null);
	}

	/**
	 * Parameter names and wire keys do not line up one to one. shihuaCarTypeId goes to name,
	 * shihuaCarModelId to shihuaCarBrandId, shihuaCarModeId to shihuaCarBrandTypeId and
	 * shihuaCarYearId to shihuaCarDisplacementId. version is fixed to "1".
	 */
	public static HttpEntity carInfoBody(String shihuaCarTypeId, String shihuaCarModelId, String shihuaCarModeId, String shihuaCarYearId) throws JSONException, IOException {
		RequestParams requestParams = basicBody();
		requestParams.put("name", shihuaCarTypeId);
		requestParams.put("shihuaCarBrandId", shihuaCarModelId);
		requestParams.put("shihuaCarBrandTypeId", shihuaCarModeId);
		requestParams.put("shihuaCarDisplacementId", shihuaCarYearId);
		requestParams.put("version", "1");
		return requestParams.getEntity(null);
	}

	/**
	 * Maps each argument to a different wire key: perItemPrice to price, oilItemTime to date,
	 * carItemMileage to road, oilItemPrice to fee, oilItemQuantity to volume, the two tank states
	 * to oiltankFullStatus and oiltankEmptyStastus, and mileageSacle to LastRecord.
	 */
	public static HttpEntity oilRecordBody(String oilItemTime, String carItemMileage, String oilItemPrice, String perItemPrice, String oilItemQuantity, String oilTankStatusHigh, String oilTankStatusLow, String mileageSacle) throws JSONException, IOException {
		RequestParams requestParams = basicBody();
		requestParams.put("price", perItemPrice);
		requestParams.put("date", oilItemTime);
		requestParams.put("road", carItemMileage);
		requestParams.put("fee", oilItemPrice);
		requestParams.put("volume", oilItemQuantity);
		requestParams.put("oiltankFullStatus", oilTankStatusHigh);
		requestParams.put("oiltankEmptyStastus", oilTankStatusLow);
		requestParams.put("LastRecord", mileageSacle);
		return requestParams.getEntity(null);
	}

	/**
	 * Same app and type values as getAppUpdateBody, but as strings and without the version field.
	 */
	public static HttpEntity appUpdateInfo() throws JSONException, IOException {
		RequestParams requestParams = basicBody();
		requestParams.put("app", "1");
		requestParams.put("type", "2");
		return requestParams.getEntity(null);
	}

	/**
	 * 进入我的微洗车页面需要的数据
	 */
	public static HttpEntity washCardTicketBody(String url) throws IOException {
		RequestParams requestParams = basicBody();
		requestParams.put("url", url);
		return requestParams.getEntity(null);
	}

	/**
	 * Sends the value under "cezToken", while clearDataWhenLogout stores the same kind of value in
	 * preferences under "ceztoken". The two keys differ in case.
	 */
	public static HttpEntity isLoginBody(String ceztoken) throws IOException {
		RequestParams requestParams = basicBody();
		requestParams.put("cezToken", ceztoken);
		return requestParams.getEntity(null);
	}

	/**
	 * 清除登录状态需要的数据
	 */
	private static void clearDataWhenLogout() {
		// Runs the parent class's logout first, then clears the fields this class owns.
		com.synovel.data.Protocol.logout();
		//清除本地的token
		Config.SERVER_TOKEN = "";
		//清除账户信息
		SharePreferenceUtil.put(Utils.appContext, "ceztoken", "");
		// Clears the stored token and mobile in SettingsManager as well as in Config and shared
		// preferences, so a later app start does not reload the old session.
		SettingsManager.getInstance().setServerToken("");
		SettingsManager.getInstance().setUserMobilePhone("");
		// Posted last, so subscribers handling LoggedOutEvent already see the cleared token and
		// settings.
		EventDispatcher.post(new LoggedOutEvent());
	}

	/**
	 * Convenience overload that passes false for isShowWaitProgress.
	 */
	public static void logoutForJumpShop(Context context, String shopUrl) {
		logoutForJumpShop(context, shopUrl, false);
	}

	/**
	 * @param shopUrl shopUrl 为url来源
	 */
	public static void logoutForJumpShop(final Context context, final String shopUrl, boolean isShowWaitProgress) {
		// Clears the session locally without calling LOGOUT_URL, then hands off to
		// LoginRedirectFactory with the shop URL. isShowWaitProgress is not read on this path.
		clearDataWhenLogout();
		LoginRedirectFactory.getInstance().goLinMallRedirect(context, shopUrl);
	}

	public static void logoutQuickly(final Context context) {
		// Clears local state before any network call, so the user is logged out on the device even
		// if the server request later fails. If the context is an AccountInfoActivity, it is
		// finished.
		clearDataWhenLogout();
		if (context instanceof AccountInfoActivity) {
			((AccountInfoActivity) context).finish();
		}

		MyHttpResponseHandler uHandler = new MyHttpResponseHandler() {
			@Override
			protected void onMySuccess(JSONObject respnose) {
				super.onMySuccess(respnose);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
			}
		};
		// basicEntity runs after clearDataWhenLogout, so this request body carries the
		// already-cleared token. Failures are ignored, because the handler's onFailure does
		// nothing.
		Utils.httpPost(Protocol.LOGOUT_URL, Protocol.basicEntity(), uHandler);
	}

	/**
	 * Chooses what logout does after a successful server response: open the login screen, finish
	 * an AccountInfoActivity, or nothing more than clearing the session.
	 */
	public enum LogoutWithExtraAction {
		START_LOGIN_ACTIVITY,
		FINISH_LOGOUT_ACTIVITY,
		DO_NOTHING
	}

	public static void logout(final Context context, final LogoutWithExtraAction logoutWithExtraAction, final Action action) {
		// Unlike logoutQuickly, this path builds the request with the current token and clears
		// local state only after the server answers with success. A failed request leaves the
		// session intact.
		MyHttpResponseHandler mHandler = new MyHttpResponseHandler() {
			@Override
			protected void onMySuccess(JSONObject response) {
				super.onMySuccess(response);
				// Clears before the switch, so the login screen or any caller action already sees
				// a logged-out state.
				clearDataWhenLogout();
				switch (logoutWithExtraAction) {
					case START_LOGIN_ACTIVITY:
						// The optional action runs only for START_LOGIN_ACTIVITY, with true, and
						// before LoginActivity is started. The other cases never call it.
						if (action != null) {
							action.onAction(true);
						}
						Utils.startActivity(context, LoginActivity.class);
						break;
					case FINISH_LOGOUT_ACTIVITY:
						if (context instanceof AccountInfoActivity) {
							((AccountInfoActivity) context).finish();
						}
						break;
					case DO_NOTHING:
					default:
						break;
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				// Only a toast is shown here; no local data is cleared, so the user stays logged
				// in and can retry.
				Utils.showToast("退出失败，请确认网络是否畅通，再重试");
			}
		};
		// The same handler object is passed in both handler positions of httpPostWithProgress.
		Utils.httpPostWithProgress(Protocol.LOGOUT_URL, Protocol.basicEntity(), mHandler, mHandler);
	}

	/**
	 * Same as the three-argument logout with no follow-up action.
	 */
	public static void logout(final Context context, final LogoutWithExtraAction logoutWithExtraAction) {
		logout(context, logoutWithExtraAction, null);
	}

	/**
	 * Appends the app, device and language markers to the given user agent.
	 */
	public static String customizeUA(String userAgent) {
		// Spaces in the model name become hyphens, so the model stays one UA token. For example,
		// "Pixel 7" becomes devType/Pixel-7.
		String devType = DeviceInfoUtils.getDeviceModel().replace(' ', '-');
		String systemVersion = DeviceInfoUtils.getPlatform();
		// Worked example: "Mozilla/5.0" becomes "Mozilla/5.0
		// scApp-android-<PROJECT_NAME>/<BUILD_VERSION> companyKey/<key> lang/<language>
		// unionPay/3.1.0 devType/Pixel-7 systemVersion/<platform>". BUILD_VERSION and COMPANY_KEY
		// come from com.solretra.app.Config, while basicBody reads the unqualified
		// Config.COMPANY_KEY.
		userAgent += " scApp-android-"+ Config.PROJECT_NAME +"/" + com.solretra.app.Config.BUILD_VERSION + " companyKey/" + com.solretra.app.Config.COMPANY_KEY + " lang/" + Locale.getDefault().getLanguage() +
				" unionPay/3.1.0" + " devType/" + devType + " systemVersion/" + systemVersion;
		return userAgent;
	}

	/**
	 * The picture count is sent under the key limit.
	 */
	public static HttpEntity getVerifyPicBody(String picCount) throws IOException {
		RequestParams requestParams = basicBody();
		requestParams.put("limit", picCount);
		return requestParams.getEntity(null);
	}


	/**
	 * Overload of StationList keyed by city instead of distance and paging. The coordinates are
	 * converted with gaodeToBaidu first, and cityCode is left out when empty.
	 */
	public static HttpEntity StationList(String currentCityCode,
										 String deviceSn, String latitude, String longitude) throws JSONException, IOException {
		LatLngData baiduPoint = TransBaiduGaodePoint.gaodeToBaidu(latitude, longitude);

		RequestParams requestParams = basicBody();
		if (!TextUtils.isEmpty(currentCityCode)) {
			requestParams.put("cityCode", currentCityCode);
		}
		if (!TextUtils.isEmpty(deviceSn)) {
			// A non-empty deviceSn replaces the _uuid that basicBody already put, because
			// RequestParams keeps one value per key. When deviceSn is empty, Config.UUID stays.
			requestParams.put("_uuid", deviceSn);
		}

		requestParams.put("lat", baiduPoint.getLatitude());
		requestParams.put("lng", baiduPoint.getLongitude());
		return requestParams.getEntity(null);
	}

	/**
	 * Sends only the shared session fields.
	 */
	public static HttpEntity getOilPrice() throws JSONException, IOException {
		return (basicBody().getEntity(null));
	}

	/**
	 * userDeviceId is sent under deviceUserId, together with timeAmplitude and nozzleNo.
	 */
	public static HttpEntity getOilOrderBody(String userDeviceId, String timeAmplitude, String nozzleNo) throws IOException {
		RequestParams requestParams = basicBody();
		requestParams.put("deviceUserId", userDeviceId);
		requestParams.put("timeAmplitude", timeAmplitude);
		requestParams.put("nozzleNo", nozzleNo);
		return requestParams.getEntity(null);
	}

	/**
	 * backupFromIndex is sent as limit and nextId as page.
	 */
	public static HttpEntity getWarnTip(String backupFromIndex, String nextId) throws IOException {
		RequestParams requestParams = basicBody();
		requestParams.put("limit", backupFromIndex);
		requestParams.put("page", nextId);
		return requestParams.getEntity(null);
	}

	/**
	 * userDeviceId is sent under the key deviceUserId.
	 */
	public static HttpEntity getGunNo(String userDeviceId) throws IOException {
		RequestParams requestParams = basicBody();
		requestParams.put("deviceUserId", userDeviceId);
		return requestParams.getEntity(null);
	}

	/**
	 * The companyKey argument goes out as washCompanyKey, so it does not clash with the companyKey
	 * that basicBody adds.
	 */
	public static HttpEntity machineBody(String deviceSn, String companyKey) throws IOException {
		RequestParams requestParams = basicBody();
		requestParams.put("deviceSn", deviceSn);
		requestParams.put("washCompanyKey", companyKey);
		return requestParams.getEntity(null);
	}

	/**
	 * Converts the coordinates with gaodeToBaidu before sending them as lat and lng, next to
	 * deviceSn and orderSn.
	 */
	public static HttpEntity stopDeviceBody(String deviceSn, String orderSn, String latitude, String longitude) throws IOException {
		LatLngData baiduPoint = TransBaiduGaodePoint.gaodeToBaidu(latitude, longitude);
		RequestParams requestParams = basicBody();
		requestParams.put("deviceSn", deviceSn);
		requestParams.put("orderSn", orderSn);
		requestParams.put("lat", baiduPoint.getLatitude());
		requestParams.put("lng", baiduPoint.getLongitude());
		return requestParams.getEntity(null);
	}

	/**
	 * Starts from an empty RequestParams with a fixed limit of 10. The int page offset is stored
	 * as its decimal string.
	 */
	public static HttpEntity washCouponBody(int pageOffset, String deviceSn, String companyKey) throws JSONException, IOException {
		RequestParams requestParams = new RequestParams();
		requestParams.put("deviceSn", deviceSn);
		requestParams.put("washCompanyKey", companyKey);
		requestParams.put("page", pageOffset);
		requestParams.put("limit", 10);
		return requestParams.getEntity(null);
	}

	/**
	 * Converts the coordinates as stopDeviceBody does, but sends no session fields, because it
	 * starts from an empty RequestParams.
	 */
	public static HttpEntity useCodeBody(String couponNo, String code, String companyKey, String deviceSn, String latitude, String longitude) throws JSONException, IOException {
		RequestParams requestParams = new RequestParams();
		LatLngData baiduPoint = TransBaiduGaodePoint.gaodeToBaidu(latitude, longitude);
		requestParams.put("washCouponNo", couponNo);
		requestParams.put("code", code);
		requestParams.put("washCompanyKey", companyKey);
		requestParams.put("deviceSn", deviceSn);
		requestParams.put("lat", baiduPoint.getLatitude());
		requestParams.put("lng", baiduPoint.getLongitude());
		return requestParams.getEntity(null);
	}

	/**
	 * transactionSn is sent under the key payType, and deviceId under deviceSn. There are no
	 * session fields.
	 */
	public static HttpEntity salePayBody(String companyKey, String deviceId, String couponSaleNo, String washCouponTemplateNo, String saleMoney, String transactionSn) throws JSONException, IOException {
		RequestParams requestParams = new RequestParams();
		requestParams.put("washCompanyKey", companyKey);
		requestParams.put("deviceSn", deviceId);
		requestParams.put("washCouponSaleNo", couponSaleNo);
		requestParams.put("washCouponTemplateNo", washCouponTemplateNo);
		requestParams.put("saleMoney", saleMoney);
		requestParams.put("payType", transactionSn);
		return requestParams.getEntity(null);
	}

	/**
	 * randomStr is sent as saleOrderSn, so whatever order number the caller holds goes in that
	 * argument.
	 */
	public static HttpEntity saleQueryBody(String randomStr, String companyKey) throws IOException {
		RequestParams requestParams = basicBody();
		requestParams.put("saleOrderSn", randomStr);
		requestParams.put("washCompanyKey", companyKey);
		return requestParams.getEntity(null);
	}

	/**
	 * isAvailable is sent as available, with a fixed limit of 10.
	 */
	public static HttpEntity queryWashCouponBody(int page, String isAvailable) throws IOException {
		RequestParams requestParams = basicBody();
		requestParams.put("available", isAvailable);
		requestParams.put("page", page);
		requestParams.put("limit", 10);
		return requestParams.getEntity(null);
	}

	/**
	 * deviceSn is sent as washCouponTemplateNo and endTime as oilStationName. The coordinates are
	 * converted with gaodeToBaidu, and limit is fixed at 10.
	 */
	public static HttpEntity queryWashStoreBody(int page, String deviceSn, String endTime, String latitude, String longitude) throws IOException {
		LatLngData baiduPoint = TransBaiduGaodePoint.gaodeToBaidu(latitude, longitude);
		RequestParams requestParams = basicBody();
		requestParams.put("washCouponTemplateNo", deviceSn);
		requestParams.put("oilStationName", endTime);
		requestParams.put("lat", baiduPoint.getLatitude());
		requestParams.put("lng", baiduPoint.getLongitude());
		requestParams.put("page", page);
		requestParams.put("limit", 10);
		return requestParams.getEntity(null);
	}

	/**
	 * shihuaICId is sent as cardId. The body starts empty, so no session fields are included.
	 */
	public static HttpEntity availableCount(String deviceUserId, String oilType, String payMoney, String shihuaICId, String payWay) throws IOException {
		RequestParams requestParams = new RequestParams();
		requestParams.put("deviceUserId", deviceUserId);
		requestParams.put("oilType", oilType);
		requestParams.put("payMoney", payMoney);
		requestParams.put("cardId", shihuaICId);
		requestParams.put("payWay", payWay);
		return requestParams.getEntity(null);
	}

	/**
	 * Session fields plus orderSn.
	 */
	public static HttpEntity getEvaluateBody(String orderSn) throws JSONException, IOException {
		RequestParams requestParams = basicBody();
		requestParams.put("orderSn", orderSn);
		return requestParams.getEntity(null);
	}
}
