/*
 * Carries nothing but its type; the default constructor is the only way to build it.
 */
package com.synovel.shop.data.event;

public class WebViewActivityCloseEvent {
    //空类，无需数据，使用构造对象后直接传送
}
