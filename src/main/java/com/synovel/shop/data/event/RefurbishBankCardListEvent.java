package com.synovel.shop.data.event;

/**
 * Description: 刷新绑卡列表
 */
public class RefurbishBankCardListEvent {
}
