/*
 * Callback that receives an AMap location fix.
 */
package com.synovel.shop.interface_;

import com.amap.api.location.AMapLocation;

/**
 * 获取定位地址。
 */

public interface LocationAction {

    void onAction(AMapLocation location);
}
