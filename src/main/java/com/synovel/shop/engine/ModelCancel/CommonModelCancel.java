/*
 * A ModelCancel whose cancel does nothing, for operations with nothing to stop.
 */
package com.synovel.shop.engine.ModelCancel;

import com.synovel.shop.interface_.ModelCancel;

public class CommonModelCancel implements ModelCancel{
    @Override
    public void cancel() {

    }
}
