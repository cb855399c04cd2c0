package com.synovel.shop.ui.adapter;

/**
 * Load-more for swipe lists.
 */
public class SwipeToLoadHelper {

    /**
     * Called when the list is scrolled to its end and should load the next page.
     */
    public interface LoadMoreListener {
        void onLoad();
    }
}
