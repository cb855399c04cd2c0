/*
 * Callback for scroll changes on an ObservableScrollView, giving the new and previous x and y
 * offsets.
 */
package com.synovel.shop.ui.view;

public interface ScrollViewListener {

    void onScrollChanged(ObservableScrollView scrollView,
                         int x, int y, int oldx, int oldy);

}
