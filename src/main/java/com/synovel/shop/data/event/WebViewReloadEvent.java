/*
 * An empty class: it exists only as a type, with no state to read.
 */
package com.synovel.shop.data.event;

public class WebViewReloadEvent {
    //不需要任何其他的参数，直接使用对象做类型传递即可，不需要重新定义字段
    //它就好像一个空实现，直接丢过去做判断类型就好了。
}
