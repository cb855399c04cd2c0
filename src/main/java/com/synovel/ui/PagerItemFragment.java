/*
 * Lets a pager tell a fragment whether it is the page now visible.
 */
package com.synovel.ui;

public interface PagerItemFragment {
    void setVisibleInPager(boolean visibile);
}
