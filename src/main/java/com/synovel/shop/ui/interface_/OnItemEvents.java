/*
 * Callback contract for click and long-press events on an item, identified by its position.
 */
package com.synovel.shop.ui.interface_;

public interface OnItemEvents {
    void onItemClickListenter(int position);
    void onItemLongPressedListener(int position);
}
