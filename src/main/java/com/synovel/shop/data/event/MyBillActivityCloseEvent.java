package com.synovel.shop.data.event;

/**
 * Marker event; every instance is interchangeable because it holds no state.
 */
public class MyBillActivityCloseEvent {
    // no data body
}
