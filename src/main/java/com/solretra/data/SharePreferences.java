/*
 * String constants naming stored settings, plus one privacy agreement version value; nothing here
 * reads or writes storage itself.
 */
package com.solretra.data;

public class SharePreferences {
    /**
     * The string value is what matters, not the constant name: changing a value makes data saved
     * under the old string unreachable through this constant.
     */
    public static final String HOME_SETTING = "home_setting_v1";
    public static final String PAGE_PREFERENCE_NAME = "brand_page_data";
    public static final String HOME_SETTING_VERSION = "home_setting_version";
    public static final String ALLOW_POSITION = "allow_positioning";
    public static final String LOCATION_CITY = "location_city";
    public static final String LOCATION_CITY_POST_CODE = "location_city_post_code";
    public static final String PASSWORD_NUMBER = "password_number";
    public static final String OPEN_NOTICE = "open_notice";
    public static final String START_ADVERTISE = "start_advertise";
    public static final String BANNER_ADVERTISE = "banner_advertise";
    public static final String IS_FIRST_LAUNCH = "is_first_launch";
    public static final String UPDATE_DATE = "update_date";
    public static final String IC_PRECHARGE_PAY_TYPE_SELECT = "ic_precharge_pay_type_select";
    public static final String USER_NAME = "user_name";
    public static final String PRIVACY_CHECK = "privacy_check";
    public static final String SKIP_CODE = "skip_code";
    public static final String NEW_USER_INFO= "new_user_info";
    public static final String IS_FIRST_ENTER = "is_first_enter";
    public static final String PASSWORD_REMEMBER ="password_remember";
    /**
     * Unlike its neighbours, this holds a number in string form rather than a snake_case name.
     */
    public static final String PRIVACY_VERSION ="2";//隐私权限协议的版本


    public static final String MYFRAGMENT_SCOMMONUSERINFO ="myfragment_scommonuserinfo";
    public static final String MYFRAGMENT_SADDITIONUSERINFO ="myfragment_sadditionuserinfo";



    public static final String CEZTOKEN = "ceztoken";
    public static final String OPEN_DEVELOP_MODE = "open_develop_mode";
    public static final String OPEN_SIGNATURE_VERIFICATION = "open_signature_verification";


    public static final String WX_PAY_ORDER_SN = "wx_pay_order_sn";
    public static final String WX_PAY_ORDER_MESSAGE = "wx_pay_order_message";
    /**
     * The value carries a _v1 suffix, so it differs from a plain new_shop_first_msg entry.
     */
    public static final String SHOP_FIRST_MSG = "new_shop_first_msg_v1";

    public static final String UNINSTALL_PACKAGES="uninstall_packages";
    public static final String VERIFY_PICTURE="verify_picture";
    public static final String YL_PAY_ORDER_MESSAGE = "yl_pay_order_message";
    
    /**
     * Separate strings from HOME_SETTING and HOME_SETTING_VERSION, so both pairs can be stored
     * side by side.
     */
    public static final String NEW_HOME_SETTING = "new_home_setting";
    public static final String NEW_HOME_SETTING_VERSION = "new_home_setting_version";




}
