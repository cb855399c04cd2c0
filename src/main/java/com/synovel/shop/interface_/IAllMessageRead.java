/*
 * Callback invoked when all messages are read; it passes no data.
 */
package com.synovel.shop.interface_;

/**
 * 是否全部已递
 */

public interface IAllMessageRead {

    void isAllRead();
}
