/*
 * Exposes a ticket's code, status and time through getters only, so renaming a field changes which
 * key fills it.
 */
package com.synovel.shihua.mall.model;

/**
 * 服务订单的消费码，由Gson按字段名填充。
 */
public class TicketModel {
    private String code;
    private String status;
    private String time;

    public String getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }
}
