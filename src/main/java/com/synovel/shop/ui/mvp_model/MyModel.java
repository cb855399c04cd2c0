/*
 * Declares the user profile, coupon, IC card, union pay and mall-token operations; each returns a
 * ModelCancel, and all but saveUserInfoNew report through a ModelResult callback.
 */
package com.synovel.shop.ui.mvp_model;

import com.synovel.shop.interface_.ModelCancel;
import com.synovel.shop.interface_.ModelResult;

public interface MyModel extends Model {

    /**
     * isLoading chooses between httpPostWithProgress and plain httpPost in the implementation.
     */
    ModelCancel getMyUserInfo(ModelResult result, boolean isLoading);

    /**
     * 保存用户信息至本地文件
     */
    ModelCancel saveUserInfoNew(String myUserInfoNew);

    ModelCancel getMyAdditionUserInfo(ModelResult result, boolean isLoading);

    ModelCancel getMyReChargeCouponData(ModelResult result);

    ModelCancel getMyRefuelCoupon(ModelResult result);

    ModelCancel getMyIcCardData(ModelResult result);

    ModelCancel getAllMyIcCardData(ModelResult result);

    ModelCancel getUnionPayData(ModelResult result);

    ModelCancel getUnionBankCardData(ModelResult result);

    ModelCancel getLinMallToken(String jumpTarget, ModelResult result);

}
