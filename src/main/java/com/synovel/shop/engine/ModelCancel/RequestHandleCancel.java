/*
 * Wraps a network RequestHandle so callers can stop the request through the ModelCancel interface.
 */
package com.synovel.shop.engine.ModelCancel;

import com.loopj.android.http.RequestHandle;
import com.synovel.shop.interface_.ModelCancel;

/**
 * 终止联网对象
 */

public class RequestHandleCancel implements ModelCancel {
    private RequestHandle modelCancel;

    public RequestHandleCancel(RequestHandle request){
        this.modelCancel = request;
    }

    @Override
    public void cancel() {
        // Passing true lets a request that is already running be interrupted, not only one still
        // waiting to start.
        modelCancel.cancel(true);
    }
}
