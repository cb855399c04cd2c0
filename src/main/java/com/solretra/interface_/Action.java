package com.solretra.interface_;

/**
 * 执行操作回调。
 */
public interface Action {

	/**
	 * 执行操作
	 */
	void onAction(boolean isSuccess);
}
