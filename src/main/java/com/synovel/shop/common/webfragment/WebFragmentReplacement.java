/*
 * Event carrying the URL that should replace the current web fragment.
 */
package com.synovel.shop.common.webfragment;

import java.io.Serializable;

public class WebFragmentReplacement implements Serializable {
    public String url;

    public WebFragmentReplacement(String url) {
        this.url = url;
    }
}
