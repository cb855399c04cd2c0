/*
 * Listener with separate callbacks for changes to fueling options and to fuel type.
 */
package com.synovel.shop.interface_;

/**
 * 加油配置选项变化监听接口
 */

public interface OilParamsChange {

    void onOilParamsChange();

    void onOilTypeChange();

}
