/*
 * Callback that reports whether GPS was switched on or off.
 */
package com.synovel.shop.interface_;

public interface GPS_Interface {

	void gpsSwitchState(boolean isOpen);
}
