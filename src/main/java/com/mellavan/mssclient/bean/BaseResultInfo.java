/*
 * Common base for the wallet server's JSON replies; each subclass adds its own data field.
 */
package com.mellavan.mssclient.bean;

//钱包服务器应答：retCode 为 1 表示成功
public class BaseResultInfo {

    /**
     * This is an int, so it reads 0 when the reply omits it.
     */
    private int retCode;
    private String msg;

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
