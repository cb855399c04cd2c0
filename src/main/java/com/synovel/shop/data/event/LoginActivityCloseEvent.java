/*
 * Has no fields or constructors, so only its type carries meaning.
 */
package com.synovel.shop.data.event;

public class LoginActivityCloseEvent {
}
