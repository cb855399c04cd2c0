/*
 * Declares no members, so instances differ only by their type.
 */
package com.synovel.shop.data.event;

public class ShowHomeActivityEvent {
    //不需要数据的空类
}
