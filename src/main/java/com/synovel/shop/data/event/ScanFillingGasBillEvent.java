/*
 * An empty type: it has no fields, so nothing beyond its class is conveyed.
 */
package com.synovel.shop.data.event;

public class ScanFillingGasBillEvent {
    //没有需要传输的数据，直接定义空类
}
