/*
 * Alipay order response with no members of its own; all of them are inherited from
 * WxPayOrderMessageData.
 */
package com.synovel.shop.data.bean;

public class AliPayOrderMessage extends com.synovel.shop.data.entity.WxPayOrderMessageData {
}
