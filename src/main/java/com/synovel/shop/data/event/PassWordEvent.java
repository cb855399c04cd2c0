/*
 * Holds passWord in a public String field that any code holding the object can read.
 */
package com.synovel.shop.data.event;

public class PassWordEvent {
    public String passWord;

    public PassWordEvent(String passWord) {
        this.passWord = passWord;
    }
}
