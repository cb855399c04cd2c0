/*
 * An abstract pager adapter over Integer items that supports infinite swiping; subclasses report
 * the real item count through getSize.
 */
package com.synovel.shop.ui.adapter;

import com.synovel.shop.common.widget.viewpager.view.InfinitePagerAdapter;

/**
 * 支持无限滑动的Adapter
 */

public abstract class BaseInfiniteAdapter extends InfinitePagerAdapter<Integer> {


    public BaseInfiniteAdapter(Integer size) {
        super(size);
    }

    /**
     * 真实的大小
     */
    public abstract int getSize();
}
