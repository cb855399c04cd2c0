/*
 * Callback that receives a LocationResultMessage from location handling.
 */
package com.synovel.shop.interface_;

import com.synovel.shop.data.bean.LocationResultMessage;

/**
 * 定位结果处理。
 */

public interface LocationResult {
    void callBack(LocationResultMessage result);
}
