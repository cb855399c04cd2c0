package com.synovel.shop.data.event;

/**
 * Description: 关闭引导界面的事件
 */
public class CloseBGuideEvent {
    // 无需字段
}
