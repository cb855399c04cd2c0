/*
 * Event carrying the Activity classes to close, kept as the varargs array given.
 */
package com.synovel.data;

import android.app.Activity;

public class CloseActivitiesEvent {

    public Class<? extends Activity>[] activities;

    public CloseActivitiesEvent(Class<? extends Activity>... activities) {
        this.activities = activities;
    }
}
