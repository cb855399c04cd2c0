/*
 * Declares no fields, so an instance conveys nothing beyond its class.
 */
package com.synovel.shop.data.event;

public class IcReviewFinishedEvent {
    //不需要提供任何参数
}
