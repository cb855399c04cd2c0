package com.synovel.shop.data.event;

/**
 * Description: 用户登录事件
 */
public class LoggedInEvent {
}
