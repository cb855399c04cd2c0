/*
 * Enum of the supported goods sort orders, each carrying the exact text sent to the server to
 * select that order.
 */
package com.synovel.shihua.mall.model;

/**
 * 商品排序方式，value是请求参数orderBy的值。
 */
public enum OrderType {
    PRICE_ASC("price asc"),
    PRICE_DESC("price desc"),
    BUY_COUNT_DESC("buy_count desc");

    private String value;

    OrderType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
