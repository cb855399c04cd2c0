/*
 * RecyclerView callbacks for item clicks and long presses, each given the item position.
 */
package com.synovel.shop.interface_;

/**
 * 所有recycleView设置点击事件。
 */

public interface OnItemEvents {

	void onItemClickListenter(int position);

	void onItemLongPressedListener(int position);
}
