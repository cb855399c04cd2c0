/*
 * Declares the calls a presenter uses for oil-card and account-service data. Each call reports
 * through a ModelResult and returns a ModelCancel that can stop the pending work.
 */
package com.synovel.shop.ui.mvp_model;

import com.synovel.shop.interface_.ModelCancel;
import com.synovel.shop.interface_.ModelResult;

public interface FromWebToPageModel extends Model {

    /**
     * 查询是否可以申请加油卡
     */
    ModelCancel getOilCardState(ModelResult modelResult);

    /**
     * The implementation answers from locally stored preferences, calling back before it returns,
     * instead of making a request.
     */
    ModelCancel getLocalApplyCardState(ModelResult modelResult);

    /**
     * 是否拥有待完成的加油卡订单
     */
    ModelCancel haveOilCardUnDoneOrder(ModelResult modelResult);

    /**
     * 获取加油支付方式
     */
    ModelCancel getOilChargePayWayList(ModelResult modelResult);

    ModelCancel getIcCardChargeMessageByYL(ModelResult modelResult);

    /**
     * 获取惠信钱包账号
     *
     * @return 返回accessToken
     */
    ModelCancel getHxMallSn(ModelResult modelResult);

    /**
     * 开通服务权限
     */
    ModelCancel grantAuthority(ModelResult modelResult);

    /**
     * @return 返回accessToken
     */
    ModelCancel getStoreMallSn(ModelResult modelResult);

}
