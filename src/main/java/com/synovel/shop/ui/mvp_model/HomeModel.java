/*
 * Declares the home screen's data calls. Each reports through a ModelResult and returns a
 * ModelCancel. The getOld methods answer from earlier cached results.
 */
package com.synovel.shop.ui.mvp_model;

import com.synovel.shop.interface_.ModelCancel;
import com.synovel.shop.interface_.ModelResult;

public interface HomeModel extends Model{
    ModelCancel getTodayOilPrice(ModelResult modelResult);

    ModelCancel getOldOilPrice(ModelResult modelResult);


    ModelCancel getOldHomeBannerData(ModelResult modelResult);

    /**
     * The card number is passed on to the request body.
     */
    ModelCancel getHomeBannerData(String cardNo, ModelResult modelResult);

    ModelCancel getMallData(ModelResult modelResult);

   ModelCancel getTaoBaoData(ModelResult modelResult);

}
