/*
 * Handle for stopping an asynchronous operation; it is implemented both as a no-op and as a
 * network-request wrapper.
 */
package com.synovel.shop.interface_;

/**
 * 终止异步操作对象
 */

public interface ModelCancel {

    void cancel();
}
