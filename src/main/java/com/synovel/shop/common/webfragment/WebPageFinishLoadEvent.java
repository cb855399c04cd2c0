/*
 * Marker event posted when a page below the first finishes loading.
 */
package com.synovel.shop.common.webfragment;

public class WebPageFinishLoadEvent {
    
}
