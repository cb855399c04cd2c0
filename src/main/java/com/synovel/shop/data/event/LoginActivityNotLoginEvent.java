/*
 * An empty class: instances hold no state, and only the class identifies them.
 */
package com.synovel.shop.data.event;

public class LoginActivityNotLoginEvent {
}
