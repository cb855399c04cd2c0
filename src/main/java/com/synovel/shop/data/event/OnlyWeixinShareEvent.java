/*
 * Carries a jsonOptions string and a showSharePnel flag. The one-argument constructor keeps the
 * flag's initializer value of true, while the two-argument one overrides it with the value given.
 */
package com.synovel.shop.data.event;

public class OnlyWeixinShareEvent {
    public String jsonOptions;
    public boolean showSharePnel = true;

    public OnlyWeixinShareEvent(String jsonOptions) {
        this.jsonOptions = jsonOptions;
    }

    public OnlyWeixinShareEvent(String jsonOptions, boolean showSharePnel) {
        this.jsonOptions = jsonOptions;
        this.showSharePnel = showSharePnel;
    }
}
