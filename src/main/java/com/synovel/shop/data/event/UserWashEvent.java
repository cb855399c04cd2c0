/*
 * No fields or constructors, so only the class identifies an instance.
 */
package com.synovel.shop.data.event;

public class UserWashEvent {
}
