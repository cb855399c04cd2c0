/*
 * An empty class whose instances carry no data of their own.
 */
package com.synovel.shop.data.event;

public class SliderItemRefreshEvent {
}
