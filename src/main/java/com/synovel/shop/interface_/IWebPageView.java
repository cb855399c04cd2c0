/*
 * Lets a web page loader update a progress bar with a value and hide it.
 */
package com.synovel.shop.interface_;

/**
 * 网页 进度条。
 */

public interface IWebPageView {

    void startProgress(int newProgress);

    void hindProgressBar();
}
