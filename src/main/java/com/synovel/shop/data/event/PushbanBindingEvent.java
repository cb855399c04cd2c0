/*
 * Carries no data; its class alone is the whole message.
 */
package com.synovel.shop.data.event;

public class PushbanBindingEvent {
    //不需要任何的初始化数据，我们只要这么一个事件就好了
}
