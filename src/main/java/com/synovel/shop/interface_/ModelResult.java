/*
 * Network callback that passes the raw response text, a success flag and a message.
 */
package com.synovel.shop.interface_;

/**
 * 处理网络请求数据
 */

public interface ModelResult {

    void resultCallBack(String data, boolean isSuccess, String msg);
}
