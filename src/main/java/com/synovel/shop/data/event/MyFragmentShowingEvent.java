/*
 * Declares nothing, so an instance tells a receiver only its own type.
 */
package com.synovel.shop.data.event;

public class MyFragmentShowingEvent {
    //不需要文字。。。直接定义一个空类就好
}
