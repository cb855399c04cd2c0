/*
 * Adds nothing to WxPayData; it gives the same six fields a separate type name.
 */
package com.synovel.shop.data.entity;

public class WxPrePayMessageData extends WxPayData {
}
