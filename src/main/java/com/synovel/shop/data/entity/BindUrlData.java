/*
 * Wraps one string field; its getter returns null until the setter runs.
 */
package com.synovel.shop.data.entity;

/**
 * 绑卡获取地址信息
 */
public class BindUrlData {
    private String bindUrl;

    public String getBindUrl() {
        return bindUrl;
    }

    public void setBindUrl(String bindUrl) {
        this.bindUrl = bindUrl;
    }
}
