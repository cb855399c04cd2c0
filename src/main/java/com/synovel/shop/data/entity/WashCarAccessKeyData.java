/*
 * Wraps a single accessKey string under a data field, read as getData().getData() style chaining:
 * getData().getAccessKey(); getData() is null when nothing was set.
 */
package com.synovel.shop.data.entity;

public class WashCarAccessKeyData {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private String accessKey;

        public String getAccessKey() {
            return accessKey;
        }
    }
}
