/*
 * Holds one isSuccess flag, set at construction and publicly mutable.
 */
package com.synovel.shop.data.event;

public class UpdateStationEvent {
    public boolean isSuccess;

    public UpdateStationEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
