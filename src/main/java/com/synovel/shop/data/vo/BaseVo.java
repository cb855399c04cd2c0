/*
 * Generic holder of one value of type T, which stays null until setData.
 */
package com.synovel.shop.data.vo;

public class BaseVo<T> {
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
