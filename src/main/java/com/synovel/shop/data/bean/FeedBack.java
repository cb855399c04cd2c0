/*
 * Holds one value read by Gson, which maps the opendevelopmode key onto openDevelopMode through
 * SerializedName.
 */
package com.synovel.shop.data.bean;

import com.google.gson.annotations.SerializedName;

/**
 *用来接受反馈的状态
 */

public class FeedBack {


    /**
     * opendevelopmode : 0
     */

    @SerializedName("opendevelopmode")
    private String openDevelopMode;

    public String getOpenDevelopMode() {
        return openDevelopMode;
    }

    public void setOpenDevelopMode(String openDevelopMode) {
        this.openDevelopMode = openDevelopMode;
    }
}
