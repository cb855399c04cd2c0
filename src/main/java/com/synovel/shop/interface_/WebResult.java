/*
 * Generic network callback that passes typed data and a success flag.
 */
package com.synovel.shop.interface_;

/**
 * 处理网络请求数据类型
 */

public interface WebResult<T> {

    void resultCallBack(T data, boolean isSuccess);
}
